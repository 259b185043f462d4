/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

/** The view the engine draws on; here it hands its touches to the engine. */
public class RenderSurfaceView extends View {
    private Engine mEngine;

    public RenderSurfaceView(Context pContext) { super(pContext); }
    public RenderSurfaceView(Context pContext, AttributeSet pAttrs) { super(pContext, pAttrs); }

    public void setEGLConfigChooser(boolean pNeedDepth) { }
    public void setRenderer(Engine pEngine) { mEngine = pEngine; }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) { return mEngine != null && mEngine.onTouch(pEvent); }
}
