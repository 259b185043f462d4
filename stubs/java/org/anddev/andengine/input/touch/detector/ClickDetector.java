/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/** Reports a release that follows its press within 200 ms. */
public class ClickDetector {
    public interface IClickDetectorListener {
        void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent);
    }

    private static final long TRIGGER_CLICK_MAXIMUM_MILLISECONDS = 200;
    private final IClickDetectorListener mListener;

    public ClickDetector(IClickDetectorListener pListener) { mListener = pListener; }

    public boolean onTouchEvent(TouchEvent pTouchEvent) {
        if (pTouchEvent.getAction() != TouchEvent.ACTION_UP) return pTouchEvent.getAction() == TouchEvent.ACTION_DOWN;
        long held = pTouchEvent.getMotionEvent().getEventTime() - pTouchEvent.getMotionEvent().getDownTime();
        if (held > TRIGGER_CLICK_MAXIMUM_MILLISECONDS) return false;
        mListener.onClick(this, pTouchEvent);
        return true;
    }
}
