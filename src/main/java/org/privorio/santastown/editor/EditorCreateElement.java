package org.privorio.santastown.editor;

import org.privorio.santastown.BaseActivity;
import org.privorio.santastown.entities.BaseEntity;
import org.privorio.santastown.entities.GroundEntity;
import org.privorio.santastown.entities.PlantEntity;
import org.privorio.santastown.entities.PlayerEntity;

public class EditorCreateElement {
	
    /**
     * Maps a panel button ID to a new entity placed at (100, 300). Types 1, 2 and 6 get their own
     * entity and texture. Unlisted types get a ground entity with the ball texture.
     */
    public static BaseEntity CreateElement(BaseActivity mActivity, int pType, int pID) {
    	
    	int mPosX = 100;
        int mPosY = 300;
    	BaseEntity mElement = null;
    	
        if (pType == 1) {
        	mElement = new PlayerEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txBall", true);
        }else if (pType == 2) {
        	mElement = new PlantEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txPlant", true);
        } else if (pType == 3
        		||pType == 4
        		||pType == 5) {
        	// no element is created for these types
        } else if (pType == 6) {
        	mElement = new GroundEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txGrass1", true);
        } else if (pType == 7
        		||pType == 8
        		||pType == 10
        		||pType == 11) {
        	// no element is created for these types
        } else {        
        	mElement = new GroundEntity(mActivity);
        	mElement.CreateScene(mPosX, mPosY, 0.0f, 1.0f, "txBall", true);
        }
        
        // The caller's pID becomes the entity's ID.
        mElement.setID(pID);
        
        return mElement;
    }
}
