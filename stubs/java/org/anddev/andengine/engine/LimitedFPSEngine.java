/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;

/** The device steps every engine at a fixed rate, so the limit needs no work of its own. */
public class LimitedFPSEngine extends Engine {
    public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) { super(pEngineOptions); }
}
