/*
 * Pairs a panel button's texture with the element type ID that EditorPanel sends when the button
 * is tapped.
 */
package org.privorio.santastown.editor;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class EditorButton {
	public TextureRegion mTextureRegion;
	public int mID;
	
    EditorButton(TextureRegion pTextureRegion, int pID){
    	mTextureRegion = pTextureRegion;
    	mID = pID;
    }
}
