package org.privorio.santastown.enemies;

/**
 * One enemy of a level file: its kind (bug, orge or orc), where it enters and how many seconds
 * after the start.
 */
public class EnemyData {
	public String mType;
	public float mX, mY, mDelay;

	public EnemyData(String pType, float pX, float pY, float pDelay) {
		mType = pType;
		mX = pX;
		mY = pY;
		mDelay = pDelay;
	}
}
