/*
 * Update runs each frame. It emits drops at a fixed rate from the sprite's centre toward the aim
 * point that ChangeDirection sets. It then ages every drop and detaches those outside the map,
 * older than DROP_LIFETIME, or reported by ParticleCollider as having hit something. The target
 * sprite is made only outside editor mode, so ChangeDirection needs CreateScene with editorMode
 * false first.
 */
package org.privorio.santastown.entities;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.privorio.santastown.BaseActivity;
import org.privorio.santastown.ParticleCollider;
import org.privorio.santastown.levelloader.LevelValues;

/**
 * The sprinkler: it sprays drops from its centre toward the target the player aims at. A drop
 * ends when it hits something, leaves the map or has flown for two seconds.
 */
public class PlayerEntity extends BaseEntity {
	private static final float DROPS_PER_SECOND = 20;
	private static final float DROP_SPEED = 350;
	private static final float DROP_LIFETIME = 2;

	public Sprite mTargetSprite;
	private float mAimX, mAimY;
	private float mDropTime;
	private List<Particle> mDrops = new ArrayList<Particle>();
	/**
	 * Parallel to mDrops: index i holds the age in seconds of drop i, and both lists are always
	 * added to and removed from together.
	 */
	private List<Float> mDropAges = new ArrayList<Float>();

	public PlayerEntity(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void CreateScene(float pX, float pY, float pRotation, float pScale, String pTexture, boolean editorMode) {
		super.CreateScene(pX, pY, pRotation, pScale, pTexture, editorMode);
		if (!editorMode) {
			mTargetSprite = new Sprite(0, 0, mActivity.getTextureContainer().GetTextureByName("txTarget"));
			mActivity.getScene().attachChild(mTargetSprite);
			// Starting aim: at the sprite's horizontal centre, 100 pixels above its top edge.
			ChangeDirection(pX + mSprite.getWidth() / 2, pY - 100);
		}
	}

	// aim the water at a scene point
	public void ChangeDirection(float pX, float pY) {
		mAimX = pX;
		mAimY = pY;
		// Centres the target sprite on the aim point.
		mTargetSprite.setPosition(pX - mTargetSprite.getWidth() / 2, pY - mTargetSprite.getHeight() / 2);
	}

	public void Update(float pSecondsElapsed) {
		float startX = mSprite.getX() + mSprite.getWidth() / 2;
		float startY = mSprite.getY() + mSprite.getHeight() / 2;

		float distance = (float) Math.hypot(mAimX - startX, mAimY - startY);

		mDropTime += pSecondsElapsed;
		// Time accumulator: at 20 drops per second a 0.12 s frame emits two drops (2 x 0.05 s) and
		// keeps 0.02 s for the next frame.
		while (mDropTime >= 1 / DROPS_PER_SECOND) {
			mDropTime -= 1 / DROPS_PER_SECOND;
			// An aim within one pixel of the centre gives no direction; the time is still used up,
			// so drops do not pile up for later.
			if (distance < 1)
				continue;
			Particle drop = new Particle(startX, startY, mActivity.getTextureContainer().GetTextureByName("txWater"));
			// The velocity has length DROP_SPEED along the unit vector toward the aim point.
			drop.getPhysicsHandler().setVelocity(DROP_SPEED * (mAimX - startX) / distance, DROP_SPEED * (mAimY - startY) / distance);
			mActivity.getScene().attachChild(drop);
			mDrops.add(drop);
			mDropAges.add(0f);
		}

		// Walks backwards because drops are removed inside the loop.
		for (int i = mDrops.size() - 1; i >= 0; i--) {
			Particle drop = mDrops.get(i);
			float age = mDropAges.get(i) + pSecondsElapsed;
			mDropAges.set(i, age);
			boolean outside = drop.getX() < 0 || drop.getY() < 0 || drop.getX() > LevelValues.mMapWidth || drop.getY() > LevelValues.mMapHeight;
			// The || short-circuits, so the collision check runs only for drops that are still
			// inside the map and young enough.
			if (outside || age > DROP_LIFETIME || ParticleCollider.CheckCollision(drop, pSecondsElapsed)) {
				mActivity.getScene().detachChild(drop);
				mDrops.remove(i);
				mDropAges.remove(i);
			}
		}
	}
}
