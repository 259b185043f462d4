/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class AlphaModifier extends EntityModifier {
    private final float mFrom, mTo;

    public AlphaModifier(float pDuration, float pFrom, float pTo) { super(pDuration); mFrom = pFrom; mTo = pTo; }

    @Override
    protected void onSetValue(Entity pEntity, float pPercentageDone) { pEntity.setAlpha(span(mFrom, mTo, pPercentageDone)); }
}
