/*
 * Shows floating text and end-of-level popups over a game scene through one shared instance.
 * CreateText builds white text centred horizontally and rising from y 400 to 150, and stores it
 * and its move modifier in the instance. ShowText just fades that text out over 8 seconds.
 * ShowPopup waits for the 1-second rise to finish, then pauses the game and opens a child scene
 * with menu, reload and next buttons. Reload and next remove the floating text and hand the popup
 * type back to the BaseActivity.
 */
package org.privorio.santastown;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLES20;
import android.view.MotionEvent;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class PopupWindow {
	private static PopupWindow instance;
	/**
	 * Popup kinds; the value given to ShowPopup is passed unchanged to FirePopupResetButton or
	 * FirePopupNextButton.
	 */
	public static int POPUP_PAUSE = 1,
			POPUP_LEVEL_FAILED = 2,
			POPUP_LEVEL_COMPLETE = 3;
	private Text mText;
	private MoveModifier mMoveModifier;
	
	public static PopupWindow getInstance() {
		if (instance == null)
			instance = new PopupWindow();
		return instance;
	}

	/**
	 * Dropping the instance makes the next getInstance build a fresh one.
	 */
	public static void delInstance() {
		instance = null;
	}
	private int CreateText(String text, float time) {
		mText = new Text(260, 400, FontManager.mAdvertFontBig, text);
		
		// Half the camera width minus half the text width; the width is truncated before halving,
		// so 201.6 becomes 201 and then 100.
		int textPosX = GameConstants.CAMERA_WIDTH/2 - (int)mText.getWidth()/2;
		mText.setColor(1, 1, 1);
		mText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Moves straight up at a fixed x, from y 400 to 150 over the given number of seconds.
		mMoveModifier = new MoveModifier(time, textPosX, textPosX, 400, 150);
		mText.registerEntityModifier(mMoveModifier);
		return textPosX;
	}
	public void ShowText(final BaseActivity baseActivity, String text) {
		CreateText(text, 3);
		// Fades from fully opaque to invisible over 8 seconds, while the rise lasts only 3.
		mText.registerEntityModifier(new AlphaModifier(8, 1, 0));
		baseActivity.getScene().attachChild(mText);
	}
	public void ShowPopup(final BaseActivity baseActivity, final Activity activity, String text, final int type) {
		final int textPosX = CreateText(text, 1);
		// Registered on the modifier CreateText just stored, so the buttons appear only after the
		// text has finished rising.
		mMoveModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
					baseActivity.PauseGame();
					// The game is paused before the buttons are built, so the scene behind them
					// stops while the popup is open.
					ShowButtons(baseActivity, activity, text, type, textPosX);
			}
		});
		
		baseActivity.getScene().attachChild(mText);
		
	}
	private void ShowButtons(final BaseActivity baseActivity, final Activity activity, String text, final int type, int textPosX){
		// A CameraScene draws in screen coordinates, so the popup stays in place whatever the game
		// camera is showing.
		CameraScene mLevelComplete = new CameraScene(baseActivity.mCamera);

		// The origin of a 520-wide box centred on screen, 139 px above the centre; the three
		// buttons sit 150 px apart at its x offsets 60, 210 and 360.
		int x = GameConstants.CAMERA_WIDTH/2 - 260;
		int y = GameConstants.CAMERA_HEIGHT/2 - 139;
		
		Sprite completeMenu = new Sprite(x + 60, y + 128,
				baseActivity.getTextureContainer().GetTextureByName("txMenuComplete")){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
			    // Leaves the game on touch-down: the sound manager instance is dropped, and the
			    // main menu is started in place of this activity.
			    if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN){
			    	SoundManager.getInstance().mMenuClickSound.play();
			    	SoundManager.delInstance();
			    	activity.startActivity(new Intent(activity, MainMenuActivity.class));
			    	activity.finish();
			    }
			    // Each button returns true for any action, consuming every touch that lands on it.
			    return true;
			}
        };
        
        Sprite completeReload = new Sprite(x + 210, y + 128,
	  			baseActivity.getTextureContainer().GetTextureByName("txReloadComplete")){
		
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
			    if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN){
			    	SoundManager.getInstance().mMenuClickSound.play();
			    	// Removes the rising text and its modifier from the game scene before the
			    	// activity resets the level.
			    	baseActivity.getScene().unregisterEntityModifier(mMoveModifier);
			    	baseActivity.getScene().detachChild(mText);
			    	baseActivity.FirePopupResetButton(type);
			    }
			    return true;
			}
	        
        };
        
        Sprite completeNext = new Sprite(x + 360, y + 128,
          			baseActivity.getTextureContainer().GetTextureByName("txNextComplete")){
			
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
				    if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN){
				    	SoundManager.getInstance().mMenuClickSound.play();
				    	baseActivity.getScene().unregisterEntityModifier(mMoveModifier);
				    	baseActivity.getScene().detachChild(mText);
				    	baseActivity.FirePopupNextButton(type);
				    }
				    return true;
				}
		        
        };
        
        completeMenu.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        completeReload.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        completeNext.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        
        // Each button fades from 0 to 1 over 1 second while shrinking from 1.3x to normal size
        // over 0.5 seconds.
        completeMenu.registerEntityModifier(new AlphaModifier(1, 0, 1));
        completeReload.registerEntityModifier(new AlphaModifier(1, 0, 1));
        completeNext.registerEntityModifier(new AlphaModifier(1, 0, 1));
        
        completeMenu.registerEntityModifier(new ScaleModifier(0.5f, 1.3f, 1));
        completeReload.registerEntityModifier(new ScaleModifier(0.5f, 1.3f, 1));
        completeNext.registerEntityModifier(new ScaleModifier(0.5f, 1.3f, 1));
        
        // This local text shadows the field: a second copy placed at the rising text's final spot,
        // y 150, on the popup scene itself.
        Text mText = new Text(textPosX, 150, FontManager.mAdvertFontBig, text);
        
        Sprite rect = new Sprite(0, 0,
        		baseActivity.getTextureContainer().GetTextureByName("txBackground"));
        
        // Attached first, so the backdrop is drawn beneath the buttons and the text.
        mLevelComplete.attachChild(rect);
        
        mLevelComplete.registerTouchArea(completeMenu);
        mLevelComplete.registerTouchArea(completeReload);
        mLevelComplete.registerTouchArea(completeNext);
        
       
        mLevelComplete.attachChild(completeMenu);
        mLevelComplete.attachChild(completeReload);
        mLevelComplete.attachChild(completeNext);
        mLevelComplete.attachChild(mText);
        
        // With its background off, the popup scene draws only its sprites, and the game shows
        // through elsewhere.
        mLevelComplete.setBackgroundEnabled(false);

        // In AndEngine the three flags are modal draw, update and touch: the game scene is still
        // drawn but stops updating and receives no touches while the popup is open.
        baseActivity.mScene.setChildScene(mLevelComplete, false, true, true);
        // Hides the game HUD so its controls neither show nor take touches behind the popup.
        baseActivity.mHUD.setVisible(false);
	}
}
