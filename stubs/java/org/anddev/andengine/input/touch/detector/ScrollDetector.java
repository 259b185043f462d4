/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/** Reports the distance a finger moved since the last report, once it has moved past a trigger distance. */
public class ScrollDetector {
    public interface IScrollDetectorListener {
        void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
    }

    private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;
    private final IScrollDetectorListener mListener;
    private boolean mTriggered;
    private float mLastX, mLastY;

    public ScrollDetector(IScrollDetectorListener pListener) { mListener = pListener; }

    protected float getX(TouchEvent pTouchEvent) { return pTouchEvent.getX(); }
    protected float getY(TouchEvent pTouchEvent) { return pTouchEvent.getY(); }

    public boolean onTouchEvent(TouchEvent pTouchEvent) {
        float x = getX(pTouchEvent), y = getY(pTouchEvent);
        switch (pTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
                mLastX = x; mLastY = y; mTriggered = false;
                mListener.onScroll(this, pTouchEvent, 0, 0);
                return true;
            case TouchEvent.ACTION_MOVE:
            case TouchEvent.ACTION_UP:
                float dx = x - mLastX, dy = y - mLastY;
                if (!mTriggered && Math.abs(dx) < TRIGGER_SCROLL_MINIMUM_DISTANCE && Math.abs(dy) < TRIGGER_SCROLL_MINIMUM_DISTANCE) {
                    dx = 0; dy = 0;
                    if (pTouchEvent.getAction() == TouchEvent.ACTION_MOVE) return true;
                } else {
                    mTriggered = true; mLastX = x; mLastY = y;
                }
                mListener.onScroll(this, pTouchEvent, dx, dy);
                return true;
            // Any other action, ACTION_CANCEL included, is refused in this stub, whereas AndEngine
            // handles a cancel like a release.
            default:
                return false;
        }
    }
}
