/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.audio.music;

/** A music track that is playing or not. */
public class Music {
    private boolean mPlaying, mLooping;
    private float mVolume = 1;

    public void play() { mPlaying = true; }
    public void pause() { mPlaying = false; }
    public void resume() { mPlaying = true; }
    public void setLooping(boolean pLooping) { mLooping = pLooping; }
    public void setVolume(float pVolume) { mVolume = pVolume; }
}
