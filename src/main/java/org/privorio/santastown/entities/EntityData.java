package org.privorio.santastown.entities;

/**
 * One entity of a level file: its class name, position, rotation, scale and texture.
 */
public class EntityData {
	public String mType;
	public float mX, mY, mRotation, mScale;
	public String mTexture;

	public EntityData(String pType, float pX, float pY, float pRotation, float pScale, String pTexture) {
		mType = pType;
		mX = pX;
		mY = pY;
		mRotation = pRotation;
		mScale = pScale;
		mTexture = pTexture;
	}
}
