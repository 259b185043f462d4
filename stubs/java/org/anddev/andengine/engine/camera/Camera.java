/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;

public class Camera {
    private float mMinX, mMinY;
    private final float mWidth, mHeight;
    private HUD mHUD;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mMinX = pX; mMinY = pY; mWidth = pWidth; mHeight = pHeight;
    }

    public float getMinX() { return mMinX; }
    public float getMinY() { return mMinY; }

    public void setCenter(float pCenterX, float pCenterY) {
        mMinX = pCenterX - mWidth / 2; mMinY = pCenterY - mHeight / 2;
    }

    public void offsetCenter(float pX, float pY) { mMinX += pX; mMinY += pY; }

    public HUD getHUD() { return mHUD; }

    /**
     * Null is accepted here, whereas AndEngine calls setCamera on the HUD unchecked, so null
     * throws.
     */
    public void setHUD(HUD pHUD) {
        mHUD = pHUD;
        if (pHUD != null) pHUD.setCamera(this);
    }
}
