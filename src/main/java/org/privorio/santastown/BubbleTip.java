/*
 * Shows short-lived coloured text labels that rise and fade out of the scene. Initialize stores
 * the activity once, and Add builds a label and attaches it to that activity's scene.
 * UpdateBubbles is called with the elapsed time; it ages every label and detaches the ones that
 * have expired. The list and the activity are static, so all callers share one set of labels.
 */
package org.privorio.santastown;

import android.graphics.Color;
import android.opengl.GLES11;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.text.Text;

public class BubbleTip {
    
    public Text mSprite;
    private int mX, mY;
    private float mPoc; 
    public boolean mOld;
    
    private static BaseActivity mActivity;
    private static List<BubbleTip> bubbles = new ArrayList<BubbleTip>();
    
    static public void Initialize(BaseActivity pActivity) {
        mActivity = pActivity;
    }
    
    /**
     * Initialize must have run first, and the advert font must exist, because the constructor uses
     * both.
     */
    static public void Add(int pX, int pY, String pText, int pColor) {
        BubbleTip bt = new BubbleTip(pX, pY, pText, pColor);
        bubbles.add(bt);
    }

    static public void RemoveBubbles() {
        bubbles.clear();
    }

    
    static public void UpdateBubbles(float pSecondsElapsed) { 
        // Removing with i-- keeps the index on the element that slid into the freed slot, so no
        // label is skipped.
        for (int i=0;i<bubbles.size(); ++i) {
            BubbleTip bt = bubbles.get(i);
            bt.Update(pSecondsElapsed);
            
            if (bt.mOld) {
                mActivity.getScene().detachChild(bt.mSprite);
                bubbles.remove(i--);
            }
        }
    }
    
    
    public BubbleTip(int pX, int pY, String pText, int pColor){
        mX = pX;
        mY = pY;
        
        mSprite = new Text(pX, pY, FontManager.mAdvertFont, pText);
        // Only the red, green and blue channels of the packed colour are used; the alpha modifier
        // below sets the alpha.
        mSprite.setColor(Color.red(pColor) / 255f, Color.green(pColor) / 255f, Color.blue(pColor) / 255f);
        mOld = false;
        mPoc = 0;
        
        mSprite.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);    
        // Over 5 seconds the text stays horizontally centred on pX while it rises 80 pixels from
        // pY.
        mSprite.registerEntityModifier(new MoveModifier(5,mX - (mSprite.getWidth()/2),mX - (mSprite.getWidth()/2),mY,mY -80));
       
        
        mSprite.registerEntityModifier(new AlphaModifier(5,1,0));

        
        
        mActivity.getScene().attachChild(mSprite);
        
    }
    
    private void Remove() {
        mActivity.getScene().detachChild(mSprite);
    }
    
    private void Update(float pSecondsElapsed) {
        // At 0.3 per second mPoc passes 1 after about 3.33 seconds, so a label is removed while
        // its 5-second fade still has alpha near 0.33.
        mPoc += 0.3f * pSecondsElapsed;
        if (mPoc > 1) 
            mOld = true;
    }
}
