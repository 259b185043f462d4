/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in scene coordinates, with the MotionEvent it came from. */
public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;

    private final float mX, mY;
    private final MotionEvent mMotionEvent;

    public TouchEvent(float pX, float pY, MotionEvent pMotionEvent) { mX = pX; mY = pY; mMotionEvent = pMotionEvent; }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public int getAction() { return mMotionEvent.getAction(); }
    public MotionEvent getMotionEvent() { return mMotionEvent; }
}
