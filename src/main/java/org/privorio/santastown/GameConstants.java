package org.privorio.santastown;

/**
 * Game-wide constants. The camera size sets the scene coordinate space, which is kept at an
 * 800:480 ratio on any screen.
 */
public class GameConstants
{
	public static String PREF_NAME = "org.privorio.mrganjaman";

	// ====================================================
	// GAME CONSTANTS - user constant
	// ====================================================
    
	// size of camera
	public static int CAMERA_WIDTH = 800;
    public static int CAMERA_HEIGHT = 480;
    
	// maximal score of level
	public static int MAX_SCORE = 99999;
}
