/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.audio.sound;

/** A sound effect; playing it counts the plays at the manager's volume. */
public class Sound {
    private final SoundManager mSoundManager;
    private float mVolume = 1;
    private int mPlayCount;

    Sound(SoundManager pSoundManager) { mSoundManager = pSoundManager; }

    public void play() { if (mSoundManager.getMasterVolume() * mVolume > 0) mPlayCount++; }
    public void setVolume(float pVolume) { mVolume = pVolume; }
}
