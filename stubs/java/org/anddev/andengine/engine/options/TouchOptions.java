/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.engine.options;

/** Touches always run on the device's one thread here, which is also the update thread. */
public class TouchOptions {
    public TouchOptions setRunOnUpdateThread(boolean pRunOnUpdateThread) { return this; }
}
