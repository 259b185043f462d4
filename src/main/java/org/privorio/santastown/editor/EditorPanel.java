/*
 * Builds the editor's on-screen controls on the activity's HUD: a grey left strip with eleven
 * element buttons that scrolls vertically when dragged, plus open, save and delete buttons on the
 * right and a hidden pause label. Dragging and tapping share mLeftPanelMoved. The strip sets it
 * when a move goes past 10 pixels, and each button clears it on touch-down and adds an element on
 * release only if it is still false. Button handlers cast the activity to EditorActivity, so the
 * panel must be given an EditorActivity.
 */
package org.privorio.santastown.editor;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.santastown.BaseActivity;
import org.privorio.santastown.EditorActivity;
import org.privorio.santastown.FontManager;
import org.privorio.santastown.GameConstants;

public class EditorPanel {


	private ArrayList<EditorButton> buttons = new ArrayList<EditorButton>();
	/**
	 * Y of the previous event in a drag, so each move shifts the strip by the change since then.
	 */
	private float mTouchY;
	private final int MAX_LEFT_PANEL_HEIGHT = 1000;
	private boolean mLeftPanelMoved;
	
    private BaseActivity mActivity;
    /**
     * Current vertical offset of the strip, kept between CAMERA_HEIGHT minus 1000 and 0.
     */
    private float leftPanelPossitionY;
	
	public EditorPanel(BaseActivity activity){
    	mActivity = activity;
    	leftPanelPossitionY = 0;
    }
    
    public void createMenuScene(){
    	
        Rectangle leftPanel = new Rectangle(0, 0, 80,MAX_LEFT_PANEL_HEIGHT){
        	
        	@Override
        	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        		
        		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
        			mTouchY = pSceneTouchEvent.getY();
        		}else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE){
        			float mTouchOffsetY = pSceneTouchEvent.getY()-mTouchY;
        			
        			
                    // The 10-pixel test applies to each move's own delta, not to the total since
                    // touch-down.
                    if(Math.abs(mTouchOffsetY)>10){
                    	mLeftPanelMoved = true;
                    }
                    
                    leftPanelPossitionY += mTouchOffsetY;
        			
        			// Clamp so the strip's bottom never rises above the screen's bottom and its
        			// top never drops below 0; a 50-pixel downward drag at offset 0 leaves it at
        			// 0.
        			if(leftPanelPossitionY<GameConstants.CAMERA_HEIGHT - MAX_LEFT_PANEL_HEIGHT){
        				leftPanelPossitionY = GameConstants.CAMERA_HEIGHT - MAX_LEFT_PANEL_HEIGHT;
        			}
        			if(leftPanelPossitionY > 0){
        				leftPanelPossitionY=0;
        			}
        			
        			setPosition(0, leftPanelPossitionY);
        			
        			// Rebasing here keeps the next delta relative to this event.
        			mTouchY = pSceneTouchEvent.getY();
        			
        			// Only moves are consumed; down and up return false.
        			return true;
        		}
        		return false;
        	}
        };
        
        leftPanel.setColor(0.5f, 0.5f, 0.5f, 0.8f);
        mActivity.getHUD().attachChild(leftPanel);
        // Registered so drags reach the override above; the child buttons are registered
        // separately below.
        mActivity.getHUD().registerTouchArea(leftPanel);       
        
        // IDs 1 to 11 match the type numbers in EditorCreateElement; 5, 9 and 10 reuse the btnTmp
        // texture.
        buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnPlayer"), 1));
        buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnBox2"), 2));
        buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnPole1"), 3));
        buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnBox1"), 4));
        buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnTmp"), 5));
        buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnGrass1"), 6));
        buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnGrass2"), 7));
        buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnGrass3"), 8));
        buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnTmp"), 9));
        buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnTmp"), 10));
        buttons.add(new EditorButton(mActivity.getTextureContainer().GetTextureByName("btnBarrel"), 11));        
                
        for (EditorButton button : buttons){
        
	        // Copied into a final local so the anonymous sprite below can use it.
	        final int buttonID = button.mID;
	        
	        // The ID sets the slot with y = (ID-1)*60+20, so ID 1 sits at 20 and ID 11 at 620
	        // inside the 1000-pixel strip.
	        Sprite backMenuItem = new Sprite(16, (button.mID-1)*60+20,button.mTextureRegion){
	        	 @Override
	             public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	             	
	 		        // A new touch starts as a tap; only a later panel move can turn it into a
	 		        // scroll.
	 		        if( pSceneTouchEvent.getAction() ==  TouchEvent.ACTION_DOWN){
	 		        	mLeftPanelMoved = false;
	 		        }
	             	
	             	boolean handled = false;	             	
	 		        // Adding on release, not on press, lets a drag that starts on a button scroll
	 		        // without adding an element.
	 		        if( pSceneTouchEvent.getAction() ==  TouchEvent.ACTION_UP &&  mLeftPanelMoved == false){	 		
	 		        	((EditorActivity)mActivity).AddNewElement(buttonID);
	 		        	handled = true;
	 		        }
	             	
	                 return handled;
	             }              
	        };
	        // As a child of the strip the button moves with setPosition, while its own
	        // registration lets it receive touches.
	        leftPanel.attachChild(backMenuItem);
	        mActivity.getHUD().registerTouchArea(backMenuItem);
        }
        
        // Opens the level selector in open mode on release.
        Sprite openMenuItem = new Sprite(730, 10,mActivity.getTextureContainer().GetTextureByName("btnOpen")){
        	 @Override
             public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
             	
             	boolean handled = false;	             	
 		        if( pSceneTouchEvent.getAction() ==  TouchEvent.ACTION_UP ){	 		
 		        	((EditorActivity)mActivity).OpenLevelSelector(EditorConstants.EDITOR_OPEN_LEVEL);
 		        	handled = true;
 		        }
             	
                 return handled;
             }              
        };
        
        mActivity.getHUD().attachChild(openMenuItem);
        mActivity.getHUD().registerTouchArea(openMenuItem);       
        
        
        // Same as the open button, but in save mode.
        Sprite saveMenuItem = new Sprite(730, 80,mActivity.getTextureContainer().GetTextureByName("btnSave")){
        	 @Override
             public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
             	
             	boolean handled = false;	             	
 		        if( pSceneTouchEvent.getAction() ==  TouchEvent.ACTION_UP ){	 		
 		        	((EditorActivity)mActivity).OpenLevelSelector(EditorConstants.EDITOR_SAVE_LEVEL);
 		        	handled = true;
 		        }
             	
                 return handled;
             }              
        };
        
        mActivity.getHUD().attachChild(saveMenuItem);
        mActivity.getHUD().registerTouchArea(saveMenuItem);            
        
        
        Sprite binMenuItem = new Sprite(730, 320,mActivity.getTextureContainer().GetTextureByName("btnBin")){
       	 @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	
            	boolean handled = false;	             	
		        // Deletes whatever the activity has selected, on release.
		        if( pSceneTouchEvent.getAction() ==  TouchEvent.ACTION_UP ){	 		
		        	((EditorActivity)mActivity).DeleteSelectedEntity();
		        	handled = true;
		        }
            	
                return handled;
            }              
       };
        
       mActivity.getHUD().attachChild(binMenuItem);
       mActivity.getHUD().registerTouchArea(binMenuItem);               

       // Shown by the Back and Menu keys.
       mActivity.pauseText = new Text(350, 200, FontManager.mAdvertFontBig, "Pause");
       mActivity.pauseText.setVisible(false);
       mActivity.getHUD().attachChild(mActivity.pauseText);

    }
	
}
