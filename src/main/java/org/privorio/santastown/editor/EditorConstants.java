/*
 * Editor settings: step sizes, a pinch-zoom distance threshold, and the open and save modes passed
 * to the level selector.
 */
package org.privorio.santastown.editor;

public class EditorConstants {
	public static int EDITOR_STEP					= 2; 
	public static int EDITOR_SCALE_STEP				= 5; 
	public static final int EDITOR_OPEN_LEVEL				= 0; 
	public static final int EDITOR_SAVE_LEVEL				= 1; 
	public static float EDITOR_TRIGGER_PINCHZOOM_MINIMUM_DISTANCE = 20.0f; 
}
