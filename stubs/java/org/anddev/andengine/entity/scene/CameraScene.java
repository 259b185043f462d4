/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

/** A scene in camera coordinates: touches are taken back from scene coordinates. */
public class CameraScene extends Scene {
    private Camera mCamera;
    private boolean mBackgroundEnabled = true;

    public CameraScene(Camera pCamera) { mCamera = pCamera; }

    public void setCamera(Camera pCamera) { mCamera = pCamera; }
    public void setBackgroundEnabled(boolean pEnabled) { mBackgroundEnabled = pEnabled; }
    public boolean isBackgroundEnabled() { return mBackgroundEnabled; }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        return super.onSceneTouchEvent(new TouchEvent(pSceneTouchEvent.getX() - mCamera.getMinX(), pSceneTouchEvent.getY() - mCamera.getMinY(), pSceneTouchEvent.getMotionEvent()));
    }
}
