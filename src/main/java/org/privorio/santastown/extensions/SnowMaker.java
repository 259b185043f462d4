/*
 * Create places FLAKES sprites at random points of the camera area, each with its own fall speed
 * of 30 to 90 pixels per second. It then registers a scene update handler that moves each flake
 * down and wraps it back to the top. The lists live only in that handler's closure, and each
 * Create call adds another set of flakes and another handler.
 */
package org.privorio.santastown.extensions;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.privorio.santastown.BaseActivity;
import org.privorio.santastown.GameConstants;
import org.privorio.santastown.Helpers;

/**
 * Snow flakes that fall over the scene and start again at the top once they leave the bottom.
 */
public class SnowMaker {
	private static final int FLAKES = 40;
	private static SnowMaker instance;

	public static SnowMaker getInstance() {
		if (instance == null)
			instance = new SnowMaker();
		return instance;
	}

	public void Create(BaseActivity activity) {
		final List<Sprite> flakes = new ArrayList<Sprite>();
		final List<Integer> speeds = new ArrayList<Integer>();
		for (int i = 0; i < FLAKES; i++) {
			// randInt includes both ends, so a flake can start exactly on the right or bottom
			// edge.
			Sprite flake = new Sprite(Helpers.randInt(0, GameConstants.CAMERA_WIDTH), Helpers.randInt(0, GameConstants.CAMERA_HEIGHT),
					activity.getTextureContainer().GetTextureByName("txSnow"));
			activity.getScene().attachChild(flake);
			flakes.add(flake);
			speeds.add(Helpers.randInt(30, 90));
		}

		activity.getScene().registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				for (int i = 0; i < flakes.size(); i++) {
					Sprite flake = flakes.get(i);
					float y = flake.getY() + speeds.get(i) * pSecondsElapsed;
					// Only the vertical position changes; a flake keeps its random x for good.
					if (y > GameConstants.CAMERA_HEIGHT)
						y = -flake.getHeight();
					flake.setPosition(flake.getX(), y);
				}
			}

			@Override
			public void reset() {
			}
		});
	}
}
