/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
    private final int mMaximumLength;

    public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
        super(pX, pY, pFont, pText);
        mMaximumLength = pCharactersMaximum;
    }

    /** Characters past the maximum length are cut off. */
    public void setText(String pText) { setTextInternal(pText.length() > mMaximumLength ? pText.substring(0, mMaximumLength) : pText); }
}
