/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

/** Scene fixed to the camera, drawn over the scene and touched first. */
public class HUD extends CameraScene {
    public HUD() { super(null); setBackgroundEnabled(false); }
}
