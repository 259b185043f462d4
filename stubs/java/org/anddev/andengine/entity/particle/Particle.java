/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A sprite that moves by its own velocity. */
public class Particle extends Sprite {
    private final PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);

    public Particle(float pX, float pY, TextureRegion pTextureRegion) {
        super(pX, pY, pTextureRegion);
        registerUpdateHandler(mPhysicsHandler);
    }

    public PhysicsHandler getPhysicsHandler() { return mPhysicsHandler; }
}
