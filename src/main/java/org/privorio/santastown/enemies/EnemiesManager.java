/*
 * Keeps the level's enemies in two static lists that every call shares. LoadEnemy resets them and
 * copies the level's enemy data into the waiting list. Each frame UpdateEnemies advances a shared
 * clock, turns every waiting entry whose delay has passed into an Enemy in the scene, then updates
 * each live enemy and deletes those whose Update returns false.
 */
package org.privorio.santastown.enemies;

import java.util.ArrayList;
import java.util.List;

import org.privorio.santastown.BaseActivity;

/**
 * Brings the level's enemies in when their delay has passed and takes away those that left.
 */
public class EnemiesManager {
	private static List<EnemyData> mWaiting = new ArrayList<EnemyData>();
	private static List<Enemy> mEnemies = new ArrayList<Enemy>();
	private static float mTime;

	public static void LoadEnemy(BaseActivity activity) {
		// Clearing first keeps a reloaded level from spawning its enemies twice and restarts the
		// clock at zero.
		clearEnemys();
		mWaiting.addAll(activity.enemyData);
	}

	public static void UpdateEnemies(BaseActivity activity, float pSecondsElapsed) {
		mTime += pSecondsElapsed;
		// Walks backwards so remove(i) does not shift entries the loop has yet to visit.
		for (int i = mWaiting.size() - 1; i >= 0; i--) {
			EnemyData data = mWaiting.get(i);
			if (data.mDelay <= mTime) {
				Enemy enemy = new Enemy(activity, data.mType);
				// The texture name is "tx" plus the type with a capital first letter, so type
				// "bug" uses "txBug".
				enemy.CreateScene(data.mX, data.mY, 0, 1, "tx" + Character.toUpperCase(data.mType.charAt(0)) + data.mType.substring(1), false);
				mEnemies.add(enemy);
				mWaiting.remove(i);
			}
		}
		// Also walks backwards, since entries are removed during the loop.
		for (int i = mEnemies.size() - 1; i >= 0; i--) {
			if (!mEnemies.get(i).Update(pSecondsElapsed)) {
				mEnemies.get(i).DeleteEntity();
				mEnemies.remove(i);
			}
		}
	}

	public static List<Enemy> GetEnemyElements() {
		return mEnemies;
	}

	public static void clearEnemys() {
		mWaiting.clear();
		mEnemies.clear();
		mTime = 0;
	}
}
