/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Root of the scene graph. A touch goes to the child scene first, then to the registered touch
 * areas that contain it (or to the one a bound touch went down on), then to the touch listener.
 */
public class Scene extends Entity {
    public interface ITouchArea {
        boolean contains(float pX, float pY);
        boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }

    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
    }

    public interface IOnAreaTouchListener {
        boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }

    private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
    private IOnSceneTouchListener mOnSceneTouchListener;
    private boolean mFrontToBack, mTouchAreaBindingEnabled, mChildSceneModalUpdate, mChildSceneModalTouch;
    private ITouchArea mBoundTouchArea;
    private Scene mChildScene;
    private ColorBackground mBackground;

    public Scene() { super(0, 0); }

    public void setBackground(ColorBackground pBackground) { mBackground = pBackground; }
    public ColorBackground getBackground() { return mBackground; }
    public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
    public void setTouchAreaBindingEnabled(boolean pEnabled) { mTouchAreaBindingEnabled = pEnabled; }
    public void setOnAreaTouchTraversalFrontToBack() { mFrontToBack = true; }
    public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
    public void unregisterTouchArea(ITouchArea pTouchArea) { mTouchAreas.remove(pTouchArea); if (mBoundTouchArea == pTouchArea) mBoundTouchArea = null; }

    /**
     * pModalDraw is ignored in this stub, as nothing is drawn; in AndEngine it decides whether the
     * parent scene is still drawn beneath its child scene.
     */
    public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        mChildScene = pChildScene; mChildSceneModalUpdate = pModalUpdate; mChildSceneModalTouch = pModalTouch;
    }
    public void clearChildScene() { mChildScene = null; }
    public boolean hasChildScene() { return mChildScene != null; }
    public Scene getChildScene() { return mChildScene; }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        Scene childScene = mChildScene;
        if (childScene == null || !mChildSceneModalUpdate) super.onUpdate(pSecondsElapsed);
        if (childScene != null) childScene.onUpdate(pSecondsElapsed);
    }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        if (mChildScene != null && (mChildScene.onSceneTouchEvent(pSceneTouchEvent) || mChildSceneModalTouch)) return true;
        int action = pSceneTouchEvent.getAction();
        float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
        if (mBoundTouchArea != null && action != TouchEvent.ACTION_DOWN) {
            ITouchArea bound = mBoundTouchArea;
            if (action == TouchEvent.ACTION_UP) mBoundTouchArea = null;
            if (onAreaTouchEvent(pSceneTouchEvent, bound)) return true;
        }
        List<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
        for (int i = 0; i < areas.size(); i++) {
            ITouchArea area = areas.get(mFrontToBack ? areas.size() - 1 - i : i);
            if (area.contains(x, y) && onAreaTouchEvent(pSceneTouchEvent, area)) {
                if (action == TouchEvent.ACTION_DOWN && mTouchAreaBindingEnabled) mBoundTouchArea = area;
                return true;
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }

    private static boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, ITouchArea pArea) {
        float[] at = pArea instanceof Entity ? ((Entity) pArea).getSceneCoordinates() : new float[2];
        return pArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - at[0], pSceneTouchEvent.getY() - at[1]);
    }
}
