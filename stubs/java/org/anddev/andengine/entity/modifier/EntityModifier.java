/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

/** Runs from one value to another over its duration, then finishes and tells its listeners. */
public abstract class EntityModifier implements IModifier<IEntity> {
    private final float mDuration;
    private float mSecondsElapsed;
    private final List<IModifierListener<IEntity>> mListeners = new ArrayList<IModifierListener<IEntity>>();

    protected EntityModifier(float pDuration) { mDuration = pDuration; }

    public void addModifierListener(IModifierListener<IEntity> pListener) { mListeners.add(pListener); }

    protected abstract void onSetValue(Entity pEntity, float pPercentageDone);

    protected static float span(float pFrom, float pTo, float pPercentageDone) { return pFrom + (pTo - pFrom) * pPercentageDone; }

    /** Returns true once finished. */
    public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
        if (mSecondsElapsed == 0) for (IModifierListener<IEntity> listener : mListeners) listener.onModifierStarted(this, pEntity);
        mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
        onSetValue(pEntity, mSecondsElapsed / mDuration);
        if (mSecondsElapsed < mDuration) return false;
        for (IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mListeners)) listener.onModifierFinished(this, pEntity);
        return true;
    }
}
