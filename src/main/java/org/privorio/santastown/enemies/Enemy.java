/*
 * Each frame Update takes the offset from the enemy sprite's corner to the plant sprite's corner.
 * An enemy not yet hit walks along that offset at SPEED, or drains the score while its rectangle
 * overlaps the plant's. A hit enemy runs sideways away from the plant at RUN_SPEED until it leaves
 * the map, and Update then returns false. OnParticleCollide marks the first hit and plays a scream
 * chosen by type, which starts the run.
 */
package org.privorio.santastown.enemies;

import org.anddev.andengine.entity.particle.Particle;
import org.anddev.andengine.audio.sound.Sound;
import org.privorio.santastown.BaseActivity;
import org.privorio.santastown.IParticleCollideListener;
import org.privorio.santastown.SoundManager;
import org.privorio.santastown.entities.BaseEntity;
import org.privorio.santastown.entities.EntityFactory;
import org.privorio.santastown.extensions.ScoreSystem;
import org.privorio.santastown.levelloader.LevelValues;

/**
 * An enemy walks to the plant and, once there, eats the score away. A drop of water makes it
 * scream and run off the map, and it is gone.
 */
public class Enemy extends BaseEntity implements IParticleCollideListener {
	private static final float SPEED = 40;
	private static final float RUN_SPEED = 160;
	private static final float EAT_PER_SECOND = 3;

	public String mType;
	public boolean mHit;

	public Enemy(BaseActivity activity, String type) {
		super(activity);
		mType = type;
	}

	// returns false once the enemy has run off the map
	public boolean Update(float pSecondsElapsed) {
		float x = mSprite.getX(), y = mSprite.getY();
		float dx = EntityFactory.mPlantEntity.mSprite.getX() - x;
		float dy = EntityFactory.mPlantEntity.mSprite.getY() - y;
		float distance = (float) Math.hypot(dx, dy);

		if (mHit) {
			// Runs away from the plant: with the plant to the right (dx > 0) it moves left,
			// otherwise right.
			float direction = dx > 0 ? -1 : 1;
			mSprite.setPosition(x + direction * RUN_SPEED * pSecondsElapsed, y);
			// True while any part of the sprite is within 0..mMapWidth; a 32-wide sprite at x -40
			// ends at -8, so it is gone.
			return mSprite.getX() + mSprite.getWidth() > 0 && mSprite.getX() < LevelValues.mMapWidth;
		}

		if (GetCollideRect().intersect(EntityFactory.mPlantEntity.GetCollideRect())) {
			// The drain scales with frame time: at 3 per second a 0.02 s frame takes away 0.06.
			ScoreSystem.getInstance().AddScore(-EAT_PER_SECOND * pSecondsElapsed);
		} else if (distance > 0) {
			// The offset is scaled to length SPEED * time: dx 30 and dy 40 give distance 50, so a
			// 0.5 s frame moves 12 and 16.
			mSprite.setPosition(x + SPEED * pSecondsElapsed * dx / distance, y + SPEED * pSecondsElapsed * dy / distance);
		}
		return true;
	}

	@Override
	public boolean OnParticleCollide(Particle particle, float pSecondsElapsed) {
		// Only the first drop counts; later drops on a fleeing enemy return false.
		if (mHit)
			return false;
		mHit = true;
		// The bug scream is the default for any type other than orge and orc.
		Sound scream = SoundManager.getInstance().mBugScream1Sound;
		if ("orge".equals(mType))
			scream = SoundManager.getInstance().mOrgeScream1Sound;
		else if ("orc".equals(mType))
			scream = SoundManager.getInstance().mOrcScream1Sound;
		scream.play();
		return true;
	}
}
