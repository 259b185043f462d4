/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
    public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

    private final Camera mCamera;
    private final TouchOptions mTouchOptions = new TouchOptions();

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mCamera = pCamera;
    }

    public Camera getCamera() { return mCamera; }
    public TouchOptions getTouchOptions() { return mTouchOptions; }
    /**
     * Ignored here. In AndEngine this decides whether the engine's sound manager exists.
     */
    public EngineOptions setNeedsSound(boolean pNeedsSound) { return this; }
    public EngineOptions setNeedsMusic(boolean pNeedsMusic) { return this; }
}
