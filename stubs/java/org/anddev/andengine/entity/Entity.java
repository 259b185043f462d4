/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.EntityModifier;
import org.anddev.andengine.input.touch.TouchEvent;

/** A node of the scene graph: position relative to its parent, colour, scale, rotation, children. */
public class Entity implements IEntity {
    protected float mX, mY, mWidth, mHeight;
    private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1, mRotation, mScale = 1;
    private boolean mVisible = true;
    private int mZIndex;
    private Entity mParent;
    private final List<Entity> mChildren = new ArrayList<Entity>();
    private final List<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity(float pX, float pY) { mX = pX; mY = pY; }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
    public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
    public void setColor(float pRed, float pGreen, float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) { setColor(pRed, pGreen, pBlue); mAlpha = pAlpha; }
    public float getRed() { return mRed; }
    public float getGreen() { return mGreen; }
    public float getBlue() { return mBlue; }
    public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
    public float getAlpha() { return mAlpha; }
    public void setScale(float pScale) { mScale = pScale; }
    public float getScaleX() { return mScale; }
    public void setRotation(float pRotation) { mRotation = pRotation; }
    public float getRotation() { return mRotation; }
    public void setVisible(boolean pVisible) { mVisible = pVisible; }
    public boolean isVisible() { return mVisible; }
    public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
    /**
     * Ignores both arguments, as nothing is drawn. AndEngine uses them to blend the entity when
     * drawing.
     */
    public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) { }
    public Entity getParent() { return mParent; }

    public List<Entity> getChildren() { return mChildren; }
    public void attachChild(Entity pEntity) { pEntity.mParent = this; mChildren.add(pEntity); }
    /**
     * Leaves the detached child's parent set, so getSceneCoordinates still adds the old parent's
     * position. AndEngine clears the parent on detach.
     */
    public boolean detachChild(Entity pEntity) { return mChildren.remove(pEntity); }
    public void detachChildren() { mChildren.clear(); }
    public void sortChildren() {
        Collections.sort(mChildren, new Comparator<Entity>() {
            @Override
            public int compare(Entity a, Entity b) { return Integer.compare(a.mZIndex, b.mZIndex); }
        });
    }

    public void registerEntityModifier(EntityModifier pModifier) { mEntityModifiers.add(pModifier); }
    public boolean unregisterEntityModifier(EntityModifier pModifier) { return mEntityModifiers.remove(pModifier); }
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
    public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

    public void onUpdate(float pSecondsElapsed) {
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) handler.onUpdate(pSecondsElapsed);
        for (EntityModifier modifier : new ArrayList<EntityModifier>(mEntityModifiers)) {
            if (modifier.onUpdate(pSecondsElapsed, this)) mEntityModifiers.remove(modifier);
        }
        for (Entity child : new ArrayList<Entity>(mChildren)) child.onUpdate(pSecondsElapsed);
    }

    /** Position in scene coordinates: its own plus those of its parents. */
    public float[] getSceneCoordinates() {
        float[] parent = mParent == null ? new float[2] : mParent.getSceneCoordinates();
        return new float[] { parent[0] + mX, parent[1] + mY };
    }

    /** Scaled around its centre, rotation left aside. */
    public boolean contains(float pX, float pY) {
        float[] at = getSceneCoordinates();
        return Math.abs(pX - at[0] - mWidth / 2) <= mWidth * Math.abs(mScale) / 2
                && Math.abs(pY - at[1] - mHeight / 2) <= mHeight * Math.abs(mScale) / 2;
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { return false; }
}
