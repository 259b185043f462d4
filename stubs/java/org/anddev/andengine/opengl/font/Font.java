/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A typeface at a size; nothing draws glyphs, so a character is taken as 0.55 of the size wide. */
public class Font {
    private final float mSize;

    public Font(BitmapTextureAtlas pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) { mSize = pSize; }

    public int getLineHeight() { return (int) Math.ceil(mSize * 1.2f); }
    public int getStringWidth(String pText) { return (int) (pText.length() * mSize * 0.55f); }
}
