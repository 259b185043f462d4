package org.privorio.santastown;

import android.graphics.Rect;

import org.anddev.andengine.entity.particle.Particle;

/*
 * Interfaces for particle collisions
 */
public interface IParticleCollideListener
{
	/*
	 * Method return collide Rectangle
	 */
	public Rect GetCollideRect();
	
	/*
	 * Return true where particle system have collide detected (for next removing from system)
	 */
	public boolean OnParticleCollide(final Particle particle, final float pSecondsElapsed);
}
