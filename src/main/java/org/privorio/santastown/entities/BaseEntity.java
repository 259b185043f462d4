/*
 * Each entity owns one sprite. CreateScene builds it from a named texture, attaches it to the
 * activity's scene and, in editor mode, also registers it as a touch area. DeleteEntity undoes
 * both. GetCollideRect turns the sprite's position and size into a rectangle for the overlap tests
 * of other entities.
 */
package org.privorio.santastown.entities;

import android.graphics.Rect;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.santastown.BaseActivity;
import org.privorio.santastown.EditorActivity;

/**
 * An element of a level: one sprite in the scene. In the editor a touch selects it and a one
 * finger move drags it; other touches go on to the scene, which pinches.
 */
public class BaseEntity {
	public Sprite mSprite;
	public String mTextureName;
	/**
	 * Key of this entity in activity.mEntity, set through setID; the editor touch handler passes
	 * it to SetSelectedEntity.
	 */
	public int mID;
	protected BaseActivity mActivity;

	public BaseEntity(BaseActivity activity) {
		mActivity = activity;
	}

	public void CreateScene(float pX, float pY, float pRotation, float pScale, String pTexture, boolean editorMode) {
		mTextureName = pTexture;
		if (editorMode) {
			mSprite = new Sprite(pX, pY, mActivity.getTextureContainer().GetTextureByName(pTexture)) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Returning false lets a two finger touch pass on to the scene instead of
					// being taken by this sprite.
					if (pSceneTouchEvent.getMotionEvent().getPointerCount() > 1)
						return false;
					// Down selects; move puts the sprite's centre under the finger, so a 64-wide
					// sprite touched at x 300 goes to x 268.
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
						((EditorActivity) mActivity).SetSelectedEntity(mID);
					else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
						setPosition(pSceneTouchEvent.getX() - getWidth() / 2, pSceneTouchEvent.getY() - getHeight() / 2);
					return true;
				}
			};
			// Only editor sprites take touches; in play mode the sprite is drawn but not
			// touchable.
			mActivity.getScene().registerTouchArea(mSprite);
		} else {
			mSprite = new Sprite(pX, pY, mActivity.getTextureContainer().GetTextureByName(pTexture));
		}
		// Rotation and scale are applied after construction, so both modes get the same values
		// from the level data.
		mSprite.setRotation(pRotation);
		mSprite.setScale(pScale);
		mActivity.getScene().attachChild(mSprite);
	}

	public void setID(int pID) {
		mID = pID;
	}

	public void SetColor(float pRed, float pGreen, float pBlue) {
		mSprite.setColor(pRed, pGreen, pBlue);
	}

	public void SetScale(float pScale) {
		mSprite.setScale(pScale);
	}

	public void SetRotation(float pRotation) {
		mSprite.setRotation(pRotation);
	}

	public void DeleteEntity() {
		mActivity.getScene().unregisterTouchArea(mSprite);
		mActivity.getScene().detachChild(mSprite);
	}

	public Rect GetCollideRect() {
		// The int casts truncate the float coordinates, and rotation is not taken into account.
		return new Rect((int) mSprite.getX(), (int) mSprite.getY(), (int) (mSprite.getX() + mSprite.getWidth()), (int) (mSprite.getY() + mSprite.getHeight()));
	}
}
