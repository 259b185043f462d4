/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;

/** Moves its entity by its velocity on every update. */
public class PhysicsHandler implements IUpdateHandler {
    private final Entity mEntity;
    private float mVelocityX, mVelocityY;

    public PhysicsHandler(Entity pEntity) { mEntity = pEntity; }

    public void setVelocity(float pX, float pY) { mVelocityX = pX; mVelocityY = pY; }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
    }

    @Override
    public void reset() { }
}
