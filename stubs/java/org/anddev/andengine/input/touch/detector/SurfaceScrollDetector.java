/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/** Measures on the surface, so a camera moved by the scroll does not feed back into it. */
public class SurfaceScrollDetector extends ScrollDetector {
    public SurfaceScrollDetector(IScrollDetectorListener pListener) { super(pListener); }

    @Override
    protected float getX(TouchEvent pTouchEvent) { return pTouchEvent.getMotionEvent().getX(); }
    @Override
    protected float getY(TouchEvent pTouchEvent) { return pTouchEvent.getMotionEvent().getY(); }
}
