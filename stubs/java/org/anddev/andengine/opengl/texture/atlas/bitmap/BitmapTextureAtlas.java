/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

/** A texture that regions are placed on. */
public class BitmapTextureAtlas {
    private final int mWidth, mHeight;

    public BitmapTextureAtlas(int pWidth, int pHeight) { this(pWidth, pHeight, TextureOptions.DEFAULT); }
    public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) { mWidth = pWidth; mHeight = pHeight; }
}
