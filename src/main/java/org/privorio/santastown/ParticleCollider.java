/*
 * Routes particle hits to game objects. Initialize copies the entities of a BaseActivity that
 * implement IParticleCollideListener into a static list, and it appends, so ClearEntities should
 * run before re-initializing. CheckCollision truncates the particle's position to whole pixels and
 * tests it against each listener's rectangle and then each enemy's. The first handler that returns
 * true ends the search with true; a hit whose handler returns false lets the search go on.
 */
package org.privorio.santastown;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.particle.Particle;
import org.privorio.santastown.enemies.EnemiesManager;
import org.privorio.santastown.enemies.Enemy;
import org.privorio.santastown.entities.BaseEntity;

public class ParticleCollider {
	private static List<BaseEntity> collideEntities = new ArrayList<BaseEntity>();
	
	public static void ClearEntities(){
		collideEntities.clear();
	}
	public static void Initialize(BaseActivity baseActivity) {
		for (BaseEntity entity : baseActivity.mEntity.values()) {
			if (entity instanceof IParticleCollideListener)
				collideEntities.add(entity);
		}
	}
	public static boolean CheckCollision(Particle particle, float pSecondsElapsed) {
		int particleX = (int)particle.getX();
		int particleY = (int)particle.getY();
		Rect rect; 
			
		for (int i = 0; i < collideEntities.size(); i++) {
			rect = ((IParticleCollideListener)collideEntities.get(i)).GetCollideRect();
			// Android Rect.contains includes the left and top edges but excludes the right and
			// bottom ones, and an empty rectangle contains nothing.
			if (rect.contains(particleX, particleY)){
				if (((IParticleCollideListener)collideEntities.get(i)).OnParticleCollide(particle, pSecondsElapsed) == true)
					return true;
			}
		}
		
		for (int i = 0; i < EnemiesManager.GetEnemyElements().size(); i++) {
			Enemy enemy = EnemiesManager.GetEnemyElements().get(i);
			rect = enemy.GetCollideRect();
			if (rect.contains(particleX, particleY)){
				if (enemy.OnParticleCollide(particle, pSecondsElapsed) == true)
					return true;
			}
		}
		
		return false;
	}
}
