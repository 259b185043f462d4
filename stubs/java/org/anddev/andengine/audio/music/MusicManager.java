/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.audio.music;

/** Holds the master volume of all music. */
public class MusicManager {
    private float mMasterVolume = 1;

    public void setMasterVolume(float pMasterVolume) { mMasterVolume = pMasterVolume; }
    public float getMasterVolume() { return mMasterVolume; }
}
