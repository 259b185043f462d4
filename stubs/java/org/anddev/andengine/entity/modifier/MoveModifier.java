/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveModifier extends EntityModifier {
    private final float mFromX, mToX, mFromY, mToY;

    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
        super(pDuration);
        mFromX = pFromX; mToX = pToX; mFromY = pFromY; mToY = pToY;
    }

    @Override
    protected void onSetValue(Entity pEntity, float pPercentageDone) {
        pEntity.setPosition(span(mFromX, mToX, pPercentageDone), span(mFromY, mToY, pPercentageDone));
    }
}
