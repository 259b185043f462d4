/*
 * Shared base for the editor and game activities, built on AndEngine's BaseGameActivity lifecycle.
 * It owns the texture containers, the entity list and the id-keyed entity map that subclasses
 * fill. It also declares the accessors and level controls every subclass must supply. Preferences
 * open in onCreate, onLoadResources loads the background texture, and onLoadScene creates the
 * scene and hands the subclass's HUD to the engine camera. Subclasses call LoadBackground once the
 * scene exists, so the background is attached first and sits beneath later children.
 */
package org.privorio.santastown;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.privorio.santastown.enemies.EnemyData;
import org.privorio.santastown.entities.BaseEntity;
import org.privorio.santastown.entities.EntityData;
import org.privorio.santastown.textures.EntityTextureContainer;
import org.privorio.santastown.textures.TextureDataContainer;

/**
 * Basis Activity für Editor und Spiel 
 *
 */
public abstract class BaseActivity extends BaseGameActivity {
    
    
    public TextureDataContainer mTextureDataContainer = new TextureDataContainer();
    public EntityTextureContainer mEntityTextureContainer = new EntityTextureContainer();
    
    public List<EntityData> entityData = new ArrayList<EntityData>();
    /**
     * Live entities keyed by their integer id; the editor gives a new entity one past the highest
     * key, so ids stay unique but gaps are not refilled.
     */
    public HashMap<Integer, BaseEntity> mEntity = new HashMap<Integer, BaseEntity>();
    
    public List<EnemyData> enemyData = new ArrayList<EnemyData>();
    
    abstract public TextureDataContainer getTextureDataContainer();
    abstract public EntityTextureContainer getTextureContainer();
    abstract public Scene getScene();
    abstract public Camera getCamera();
    abstract public HUD getHUD();
    
    abstract public void LoadLevel();
    abstract public void PauseGame();
    abstract public void ResumeGame();
    abstract public void ResetLevel();
    
    public long mGameStartTime;
    public boolean mBallMoved;
    
    // Szene
    public Scene mScene;
    public Camera mCamera;
    public HUD mHUD;
    
    public float mTouchOffsetX;
    public SurfaceScrollDetector mScrollDetector;
    
    public ChangeableText levelCompleteText;
    public Text pauseText;
    public boolean gameEnd;
    
    // Prefs
    public SharedPreferences mPrefs;
    
    //=================================
    public void EndActivity() {
        finish();
    }
    
    //=================================
    abstract public void FirePopupResetButton(int type);
    abstract public void FirePopupNextButton(int type);
        
    @Override
    public void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        
        // Opened with MODE_PRIVATE under the name in GameConstants, so only this app reads or
        // writes these settings.
        mPrefs = getSharedPreferences(GameConstants.PREF_NAME, Context.MODE_PRIVATE);
    }
    
    //=================================
    @Override
    public void onLoadResources() {

        // Asset names given to the texture region factory are resolved under gfx/ from here on,
        // for every later caller of the factory as well.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    
        /* Create the bitmap texture atlas for the background. */
        final BitmapTextureAtlas mBackgroundTextureAtlas = new BitmapTextureAtlas(1024, 512, TextureOptions.DEFAULT); 
        // The region covers the image placed at the atlas origin, so the image has to fit within
        // the 1024x512 atlas.
        mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackgroundTextureAtlas, this, "background_layer_back.png", 0, 0);
       
          
        // The region can only be drawn once its atlas has been handed to the texture manager here.
        this.mEngine.getTextureManager().loadTexture(mBackgroundTextureAtlas);
      
    }
    
    //=================================
    private TextureRegion mBackgroundTextureRegion;    
    private Sprite mBackground;
    
    /**
     * Needs onLoadResources to have built the region and onLoadScene to have created mScene.
     */
    protected void LoadBackground() {
        this.mBackground = new Sprite(0, 0, this.mBackgroundTextureRegion);
        this.mScene.attachChild(this.mBackground);  

    }
    
    @Override
    public Scene onLoadScene() {
        // The subclass must create mHUD before this runs, because the engine camera is given mHUD
        // just below.
        this.mScene = new Scene();
        // Touch areas are tested from the topmost entity down, so a touch lands on whatever is
        // drawn in front.
        this.mScene.setOnAreaTouchTraversalFrontToBack();
        
        // ====== Setup Heads Up Display
        getEngine().getCamera().setHUD(mHUD);
        
        return this.mScene;
    }
}
