/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/** A line of text, as wide as its font measures it. */
public class Text extends Entity {
    private final Font mFont;
    private String mText;

    public Text(float pX, float pY, Font pFont, String pText) {
        super(pX, pY);
        mFont = pFont;
        setTextInternal(pText);
    }

    public Text(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign) { this(pX, pY, pFont, pText); }

    public String getText() { return mText; }

    protected void setTextInternal(String pText) {
        mText = pText;
        mWidth = mFont.getStringWidth(pText);
        mHeight = mFont.getLineHeight();
    }
}
