/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {
    protected float mSecondsElapsed;
    protected int mFrames;

    public float getFPS() { return mFrames / mSecondsElapsed; }

    @Override
    public void onUpdate(float pSecondsElapsed) { mFrames++; mSecondsElapsed += pSecondsElapsed; }

    @Override
    public void reset() { mFrames = 0; mSecondsElapsed = 0; }
}
