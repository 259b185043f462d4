/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

/** Keeps the fonts that are loaded. */
public class FontManager {
    private final List<Font> mFonts = new ArrayList<Font>();

    public void loadFont(Font pFont) { if (!mFonts.contains(pFont)) mFonts.add(pFont); }
    public void loadFonts(Font... pFonts) { for (Font font : pFonts) loadFont(font); }
}
