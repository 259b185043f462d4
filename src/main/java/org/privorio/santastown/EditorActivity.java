/*
 * Runs the level editor, a scene that is not playable, where entities are added, selected, scaled,
 * rotated and deleted, and saved to or loaded from numbered level files. Startup follows the
 * engine lifecycle: onLoadEngine builds camera, HUD and engine, and onLoadResources reads textures
 * and fonts and builds the editor panel. Then onLoadScene calls LoadLevel to add the background,
 * the physics world, the side walls and touch handling. Entities live in the inherited id-keyed
 * map, and mSelectedEntity holds the one shown in red, or -1 for none. Touch input runs on the
 * update thread, so dialog work is posted to the UI thread.
 */
package org.privorio.santastown;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;

import java.util.Map.Entry;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.santastown.editor.EditorConstants;
import org.privorio.santastown.editor.EditorCreateElement;
import org.privorio.santastown.editor.EditorPanel;
import org.privorio.santastown.entities.BaseEntity;
import org.privorio.santastown.entities.EntityFactory;
import org.privorio.santastown.levelloader.LevelValues;
import org.privorio.santastown.levelloader.MyLevelLoader;
import org.privorio.santastown.textures.EntityTextureContainer;
import org.privorio.santastown.textures.TextureData;
import org.privorio.santastown.textures.TextureDataContainer;

public class EditorActivity extends BaseActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener {
    
    public PhysicsWorld mPhysicsWorld;      
    public EditorPanel mEditorPanel;
    

    
    private int mSelectedEntity;    // momentan selektierte entity
    private int mLoadedLevel;       // welches level ist geladen? Falls -1 noch nichts geladen...
    
    private MyLevelLoader mMyLevelLoader = new MyLevelLoader();  // um levels aus files zu laden
    
    private boolean mPinchZooming;
    private float mCurrentDistanceX;
    /**
     * Signed horizontal gap, first finger x minus second finger x, taken when zoom started; the
     * scale is measured against it.
     */
    private float mInitialDistanceX;
    /**
     * Y of the first finger when a second finger went down, used as the rotation baseline; 0 means
     * no rotation gesture is under way.
     */
    private int mPinchRotating;
    /**
     * True from a finger going down until the first move, so only a plain tap deselects.
     */
    private boolean mReadyToUnselect;
    
    
    //=========================================
    @Override
    public EntityTextureContainer getTextureContainer() {
        return mEntityTextureContainer;
    }
    
    @Override
    public TextureDataContainer getTextureDataContainer() {
        return mTextureDataContainer;
    }


    //=========================================
    public Engine getGameEngine() {
        return getEngine();
    }

    @Override
    public Scene getScene() {
        return mScene;
    }

    //=========================================
    public PhysicsWorld getPhysicsWorld() {
        return mPhysicsWorld;
    }

    @Override
    public Camera getCamera() {
        return mCamera;
    }

    @Override
    public HUD getHUD() {
        return mHUD;
    }

    //=========================================
    @Override
    public Engine onLoadEngine() {
        
        // ====== Setup Camera
        this.mCamera = new Camera(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
        // Created here because BaseActivity.onLoadScene passes mHUD to the camera, and onLoadScene
        // runs after onLoadEngine.
        this.mHUD = new HUD();
     
        // ====== Setup Engine Options
        final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT), this.mCamera);
        // Touch events are delivered on the engine's update thread, not the UI thread, which is
        // why OpenLevelSelector posts its dialog work with runOnUiThread.
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);    

        // Caps engine updates at 50 per second.
        return new LimitedFPSEngine(engineOptions, 50); 
    }
    
    @Override
    public void onLoadResources() {
        // Loads the background texture from the base class before the editor's own resources.
        super.onLoadResources();
        
        
        // Editor ist quasi nur ein "Level", das nicht spielbar ist.
        LevelValues.mMapWidth = GameConstants.CAMERA_WIDTH;
        LevelValues.mMapHeight = GameConstants.CAMERA_HEIGHT;
        
        
        /* Lade Fonts */
        FontManager.CreateMenuFonts(this);
        
        LoadLevelResources();
        
        mEditorPanel = new EditorPanel(this);
        mEditorPanel.createMenuScene();
    }

    //=========================================
    private void LoadLevelResources() {
        
        // Every texture described in textures.xml is registered in the entity texture container
        // under its mName.
        mTextureDataContainer.ReadTextureData(this, "textures.xml");
        
        TextureData data;
        for (Entry<String, TextureData> e : mTextureDataContainer.GetAllTextureData().entrySet()) {
            data = e.getValue();
            getTextureContainer().Add(this, data.mName, data);
        }
    
        // -1 marks that nothing is selected.
        mSelectedEntity = -1;
    }
    
    //=========================================
    @Override
    public void onLoadComplete() {

    }

    //=========================================
    @Override
    public Scene onLoadScene() {
        super.onLoadScene();
        // -1 means the layout is not tied to a level file yet, so the first save asks for a slot.
        mLoadedLevel = -1;
        LoadLevel();
        return this.mScene;
    }

    //=========================================
    @Override
    public void LoadLevel() {
        // The background goes first so it is attached beneath the walls; the same sequence
        // rebuilds the scene after LoadLevel(int) detaches everything.
        LoadBackground();
        
        CreatePhysicsWorld();
        
        CreateGround();

        RegisterHandlers();
    }
    
    @Override
    public void ResetLevel() {

    }
    
    //=========================================
    @Override
    public void PauseGame() {
        // Halts engine updates until ResumeGame starts the engine again.
        getEngine().stop();
    }

    //=========================================
    @Override
    public void ResumeGame() {
        getEngine().start();
    }

    //=========================================
    private void CreatePhysicsWorld() {

        // The FPS logger is registered on the engine, not the scene, which is why LoadLevel(int)
        // clears the engine's handlers before this runs again.
        getEngine().registerUpdateHandler(new FPSLogger());

        // Gravity of 9.8 along positive y, which points down the screen; true lets resting bodies
        // sleep.
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.8f), true);
    }

    //=========================================
    private void CreateGround() {
        
        // Only the left and right edges get a wall, each a 2-pixel white line the full map height;
        // they are scene graphics only, with no physics bodies.
        final int wallThickness = 2;
        
        // Links
        final Line linel = new Line(0,0,0,LevelValues.mMapHeight,wallThickness);
        linel.setColor(1,1,1);
        this.mScene.attachChild(linel);
       

        
        // Rechts
        final Line liner = new Line(LevelValues.mMapWidth, 0, LevelValues.mMapWidth, LevelValues.mMapHeight,wallThickness);
        liner.setColor(1,1,1);
        this.mScene.attachChild(liner);

    }

    
    
    //=========================================
    private void RegisterHandlers() {
        
        final FPSCounter fpsCounter = new FPSCounter();
        // Registered again on every LoadLevel; LoadLevel(int) clears engine handlers first, so
        // counters do not pile up on reload.
        getEngine().registerUpdateHandler(fpsCounter);
        
        this.mScene.setOnAreaTouchTraversalFrontToBack();
        this.mScene.setOnSceneTouchListener(this);
        // With binding on, a touch area that received a down keeps getting that finger's moves and
        // up, even after the finger leaves it.
        this.mScene.setTouchAreaBindingEnabled(true);
        
        this.mScene.registerUpdateHandler(new IUpdateHandler() {
                @Override
                public void reset(){

                }
                
                //=========================================
                @Override
                public void onUpdate(final float pSecondsElapsed) {
                }
        });
    }

    //=========================================
    @Override
    public void FirePopupResetButton(int type) {

        
    }
    
    //=========================================
    @Override
    public void FirePopupNextButton(int type) {

        // Closes whatever popup child scene is showing.
        mScene.clearChildScene();
    }
    
    
    
    //=========================================
    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        boolean processed = true;
        // Menu shows the pause text only when no popup is open; Back closes an open popup and
        // hides the text, or else shows it. Both branches use pauseText, so it has to be assigned
        // before the first key press.
        if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (!this.mScene.hasChildScene()) 
                pauseText.setVisible(true);

        } else if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if(mScene.hasChildScene()) {
                mScene.clearChildScene();
                pauseText.setVisible(false);
            } else {
                pauseText.setVisible(true);
            }
        } else {
            // Other keys get the default handling, and its result says whether the key was
            // consumed.
            processed = super.onKeyDown(pKeyCode, pEvent);
        }
        return processed;
    }
    
    //=========================================
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

        // Reports every area touch as handled without acting on it.
        return true;
    }
    
    //================================================
    //================================================
    //================================================
    
    public void AddNewElement(int entType) {
        // Neues Element mit der nächsten freien id anlegen und selektieren
        
        int id = 0;
        
        // The new id is one past the highest key, or 0 for an empty map: with keys 0, 3 and 5 it
        // becomes 6, and ids 1 and 2 are not reused.
        for (int e: mEntity.keySet()) {
            if (e >= id) id = e+1;
        }
        
        BaseEntity ent = EditorCreateElement.CreateElement(this,entType,id);
        mEntity.put(id, ent);
        
        // Selecting the new entity shows it in red and makes it the target of the next pinch
        // gestures.
        SetSelectedEntity(id);
    }
    
   public void DeleteSelectedEntity() {
       if (mSelectedEntity>-1) {
           if (mEntity.containsKey(mSelectedEntity)) {
                // The id is copied first because UnSetSelectedEntity resets mSelectedEntity to -1;
                // unselecting also sets the entity back to white before it is deleted.
                int selectedEntity = mSelectedEntity;                  
                UnSetSelectedEntity();                            // aus selected entity löschen
                mEntity.get(selectedEntity).DeleteEntity();
                mEntity.remove(selectedEntity);                   // das entity selbst mit Löschen
           }
       }
   }
    
   public void SetSelectedEntity(int entityIndex) {
       // Negative ids are ignored; any other id has to be a key in mEntity, because its entity is
       // recoloured without a check.
       if (entityIndex>-1) {
           // The previous selection is set back to white first, so at most one entity is red.
           UnSetSelectedEntity();
           mSelectedEntity = entityIndex;
           
           mEntity.get(mSelectedEntity).SetColor(1, 0, 0); 
       }
   }
   
   public void UnSetSelectedEntity() {
       if (mSelectedEntity>-1) {
           // Tolerates an id whose entity is already gone from the map and still clears the
           // selection.
           if (mEntity.containsKey(mSelectedEntity)) {
               mEntity.get(mSelectedEntity).SetColor(1, 1, 1);
           }
           mSelectedEntity = -1;
       }
   }
    
    /**
     * hier kann man beliebig "dran rum basteln" und das Level bearbeiten. Bsp.: ein Element anfassen und verschieben
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

        final MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();

        // Masking strips the pointer index from multi-touch actions, so a second finger's down and
        // up match the pointer cases.
        switch(pSceneTouchEvent.getAction() & MotionEvent.ACTION_MASK) {
            case TouchEvent.ACTION_DOWN:
                // Set on every down, cleared by a move and checked on release to clear the selection.
                mReadyToUnselect = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case TouchEvent.ACTION_UP:
                // Lifting any finger ends both pinch gestures; a release with no move since the
                // last down also drops the selection.
                this.mPinchZooming = false;
                this.mPinchRotating = 0;
                
                if (mReadyToUnselect) UnSetSelectedEntity();

                
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if(!this.mPinchZooming) {
                    // The gap is signed, so zoom only starts when the first finger lies to the
                    // right of the second by more than the minimum.
                    this.mInitialDistanceX = motionEvent.getX(0) - motionEvent.getX(1);
                    if(this.mInitialDistanceX > EditorConstants.EDITOR_TRIGGER_PINCHZOOM_MINIMUM_DISTANCE) {
                        this.mPinchZooming = true;
                    }
                }
                // The first finger's y becomes the rotation baseline unless one is already set; a
                // y that truncates to 0 leaves it unset.
                if (this.mPinchRotating==0) this.mPinchRotating = (int)motionEvent.getY(0);
                break;
            case TouchEvent.ACTION_MOVE:
                // Any move cancels the pending deselect, so dragging never clears the selection.
                mReadyToUnselect = false;
                if (mSelectedEntity > -1) {
                    if(this.mPinchZooming) {

                        this.mCurrentDistanceX = (motionEvent.getX(0) - motionEvent.getX(1));

                        if(this.mCurrentDistanceX > EditorConstants.EDITOR_TRIGGER_PINCHZOOM_MINIMUM_DISTANCE) {
                            // Scale is relative to the starting gap: a gap of 200 at start and 300
                            // now gives 1.5; while the gap is at or below the minimum, the last
                            // scale stays.
                            if (mSelectedEntity>-1) mEntity.get(mSelectedEntity).SetScale(this.mCurrentDistanceX / mInitialDistanceX);
                        }
                    } 
                    
                    if (this.mPinchRotating>0) {
                        // Rotation is how far the first finger has risen since the second finger
                        // touched: a baseline of 400 and a current y of 350 give 50.
                        mEntity.get(mSelectedEntity).SetRotation(this.mPinchRotating - (motionEvent.getY(0)));
                    }
                    
                    
                }
            default:
                break;
        }    
        
        return true;    
    }
        
    //==============================
    public void LoadLevel(int aLevelNum) {
        
        // Removes everything, including background, walls, handlers and the physics world. LoadLevel
        // below re-attaches those beneath the entities and registers and creates them again.
        mScene.detachChildren();
        mScene.clearUpdateHandlers();
        getEngine().clearUpdateHandlers();
        mPhysicsWorld.dispose();
        
        // Recorded before loading so that a later save through the save dialog writes back to this
        // level.
        mLoadedLevel = aLevelNum;                               // level "laden"
        mMyLevelLoader.LoadLevelFromFile(this, mLoadedLevel);   // level datei laden
        LoadLevel();
        // Runs only after LoadLevel has rebuilt the scene and created a new physics world, since
        // the old world was disposed above.
        EntityFactory.CreateEntitiesFromData(this, true);                  // alle entitäten anzeigen
    }
    
    public void SaveLevel(int aLevelNum) {
        // Writes the current entity map to the given slot without changing mLoadedLevel.
        mMyLevelLoader.SaveLevelToFile(this, aLevelNum,mEntity);
    }
    
    /**
     * Nachdem ein Popup aufgerufen wurde (z.B. Level Load) zum Starten des Load
     */
    @Override
    protected Dialog onCreateDialog(int pID) {
        // Open shows the load selector. Save writes straight to the loaded level when there is one
        // and then returns the super result; otherwise it shows the save selector.
        switch(pID) {
            case EditorConstants.EDITOR_OPEN_LEVEL:
                return UserInterface.ShowLevelSelector(this, "Load level", pID);
            case EditorConstants.EDITOR_SAVE_LEVEL:
                // mLoadedLevel stays -1 until LoadLevel(int) runs, so saving a fresh layout always
                // asks for a slot.
                if (mLoadedLevel > -1) {
                    mMyLevelLoader.SaveLevelToFile(this, mLoadedLevel, mEntity);
                } else {
                    return UserInterface.ShowLevelSelector(this, "Save level", pID);
                }

        }
        return super.onCreateDialog(pID);    
    }
    
    /**
     * Methode, die aufgerufen wird um ein Level-Auswahl Popup anzuzeigen
     * @param type  Load oder Save?
     */
    public void OpenLevelSelector(final int type) {
        // Dialogs have to be shown from the UI thread, while this activity's touch handling runs
        // on the update thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A dialog kept from an earlier call would skip onCreateDialog's direct save.
                removeDialog(type);
                showDialog(type);
            }
        });
    }
    

}
