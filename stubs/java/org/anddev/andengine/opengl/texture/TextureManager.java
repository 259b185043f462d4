/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Keeps the atlases that are loaded. */
public class TextureManager {
    private final List<BitmapTextureAtlas> mTextures = new ArrayList<BitmapTextureAtlas>();

    public boolean loadTexture(BitmapTextureAtlas pTexture) { return !mTextures.contains(pTexture) && mTextures.add(pTexture); }
    public void loadTextures(BitmapTextureAtlas... pTextures) { for (BitmapTextureAtlas texture : pTextures) loadTexture(texture); }
}
