package org.privorio.santastown.hud;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.santastown.BaseActivity;
import org.privorio.santastown.SoundManager;

/**
 * HUD button that switches sound on and off. The "off" sprite shows over it while sound is off.
 */
public class SoundControl {
	private static Sprite mButton;

	public static void Create(final BaseActivity activity) {
		// a reloaded level detaches the HUD's children, but their touch areas stay registered
		if (mButton != null)
			activity.getHUD().unregisterTouchArea(mButton);

		final Sprite soundOff = new Sprite(0, 0, activity.getTextureContainer().GetTextureByName("txSoundOff"));
		mButton = new Sprite(740, 10, activity.getTextureContainer().GetTextureByName("txSoundOn")) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					SoundManager.getInstance().SwitchSound();
					soundOff.setVisible(!SoundManager.getInstance().mSoundEnabled);
				}
				return true;
			}
		};
		mButton.attachChild(soundOff);

		SoundManager.getInstance().SetSoundVolFromPref();
		soundOff.setVisible(!SoundManager.getInstance().mSoundEnabled);

		activity.getHUD().attachChild(mButton);
		activity.getHUD().registerTouchArea(mButton);
	}
}
