/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Holds the gravity; the editor puts no bodies in it. */
public class PhysicsWorld {
    private final Vector2 mGravity;

    public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) { mGravity = pGravity; }

    public Vector2 getGravity() { return mGravity; }

    /** Nothing native to free here. */
    public void dispose() { }
}
