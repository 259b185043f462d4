/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.opengl.texture.region;

/** A part of an atlas: the image it came from and its size. */
public class TextureRegion {
    private final String mSource;
    private final int mWidth, mHeight;

    public TextureRegion(String pSource, int pWidth, int pHeight) { mSource = pSource; mWidth = pWidth; mHeight = pHeight; }

    public String getSource() { return mSource; }
    public int getWidth() { return mWidth; }
    public int getHeight() { return mHeight; }
}
