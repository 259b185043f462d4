/*
 * Turns an editor panel button's type number into a new scene entity. The type picks the entity
 * class and texture name, each entity gets the same starting spot, and the caller's ID is stored
 * on it. The type numbers match the IDs that EditorPanel gives its buttons.
 */
package org.privorio.santastown.editor;

import org.privorio.santastown.BaseActivity;
import org.privorio.santastown.entities.BaseEntity;
import org.privorio.santastown.entities.GroundEntity;
import org.privorio.santastown.entities.PlantEntity;
import org.privorio.santastown.entities.PlayerEntity;

public class EditorCreateElement {
	
    /**
     * Maps a panel button ID to a new entity placed at (100, 300). Types 1 and 2 get their own
     * entity; 3, 4, 6, 7, 8 and 11 get a ground entity with the button's texture. Unlisted types
     * (the "tmp" buttons) get a ground entity with the ball texture.
     */
    public static BaseEntity CreateElement(BaseActivity mActivity, int pType, int pID) {
    	
    	// Every new element starts at this fixed point, so elements added one after another start
    	// at the same place.
    	int mPosX = 100;
        int mPosY = 300;
    	BaseEntity mElement = null;
    	
        // Every branch, including the final else, assigns mElement, so the setID call below never
        // sees null.
        if (pType == 1) {
        	mElement = new PlayerEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txBall", true);
        }else if (pType == 2) {
        	mElement = new PlantEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txPlant", true);
        } else if (pType == 3) {
        	mElement = new GroundEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txPole1", true);
        } else if (pType == 4) {
        	mElement = new GroundEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txBox1", true);
        } else if (pType == 6) {
        	mElement = new GroundEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txGrass1", true);
        } else if (pType == 7) {
        	mElement = new GroundEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txGrass2", true);
        } else if (pType == 8) {
        	mElement = new GroundEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txGrass3", true);
        } else if (pType == 11) {
        	mElement = new GroundEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txBarrel", true);
        } else {        
        	mElement = new GroundEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txBall", true);
        }
        
        // pID is stored separately from pType, so the type only shapes the entity.
        mElement.setID(pID);
        
        return mElement;
    }
}
