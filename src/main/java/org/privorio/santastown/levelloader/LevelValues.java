package org.privorio.santastown.levelloader;

/**
 * Values of the loaded level, as its file gives them.
 */
public class LevelValues {
	public static int mMapWidth = 800;
	public static int mMapHeight = 480;
	public static String mTipTitle = "";
	public static String mTipMessage = "";
	public static int mStartScore = 60;	// score at the start, drains by one per second
	public static int mEndScore = 100;		// plant score that completes the level
}
