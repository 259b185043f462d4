/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.entity.util;

/** Counts like FPSCounter; the device prints no log of it. */
public class FPSLogger extends FPSCounter { }
