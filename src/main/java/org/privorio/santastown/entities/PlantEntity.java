package org.privorio.santastown.entities;

import org.anddev.andengine.entity.particle.Particle;
import org.privorio.santastown.BaseActivity;
import org.privorio.santastown.IParticleCollideListener;

/**
 * The plant to water: each drop that hits it raises its score by one.
 */
public class PlantEntity extends BaseEntity implements IParticleCollideListener {
	private int mScore;

	public PlantEntity(BaseActivity activity) {
		super(activity);
	}

	public int GetScore() {
		return mScore;
	}

	@Override
	public boolean OnParticleCollide(Particle particle, float pSecondsElapsed) {
		mScore++;
		return true;
	}
}
