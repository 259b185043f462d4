/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.audio.sound;

/** Holds the master volume of all sounds. */
public class SoundManager {
    private float mMasterVolume = 1;

    public void setMasterVolume(float pMasterVolume) { mMasterVolume = pMasterVolume; }
    public float getMasterVolume() { return mMasterVolume; }
}
