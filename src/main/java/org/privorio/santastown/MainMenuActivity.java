/*
 * Shows the level-select menu: a grid of level buttons on a scene that scrolls vertically, with a
 * fixed bottom panel, an exit button and the total score on the camera's HUD. All images go into
 * one texture atlas. onLoadScene then builds the grid and installs an update handler that snaps
 * the scroll to a row once dragging stops. Scene touches feed the scroll detector, which moves the
 * camera and background together through mCurrentY. A tap on an unlocked button starts
 * GameActivity for that level and closes the menu.
 */
package org.privorio.santastown;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;
import org.privorio.santastown.extensions.ScoreSystem;

/**
 * The activity is its own scene-touch, scroll and click listener, so the detectors created in
 * onLoadScene report back here.
 */
public class MainMenuActivity extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, ClickDetector.IClickDetectorListener {
	/* Protected */
	protected HUD mHUD;
	protected Camera mCamera;
	protected static int FONT_SIZE = 64;
	protected static int LEVEL_COLUMNS = 5;
	protected static int LEVEL_ROWS = 4;
	/**
	 * Evaluates to 5 * 4 = 20. These fields are not final, so they initialize in textual order.
	 * LEVELS must stay above mGameMessageCounter, or that array would be allocated with length 2.
	 * GameActivity indexes it with the level, 1 to LEVELS + 1.
	 */
	protected static int LEVELS = LEVEL_COLUMNS * LEVEL_ROWS;
	protected static int LEVEL_PADDING_X = 154;
	protected static int LEVEL_PADDING_Y = 120;

	/* Public */
	public static int mMaxLevelReached = 1;
	public static int[] mGameMessageCounter = new int[LEVELS + 2];
	
	/* Private */
	private float mCurrentY = 0;
	/**
	 * Holds the level picked by the last tap, or -1 when none was picked or the level is locked;
	 * loadLevel ignores -1.
	 */
	private int iLevelClicked = -1;
	/**
	 * Finger-down position, shared by every level button and compared on release to tell a tap
	 * from a drag.
	 */
	private Vector2 mIsNotMoved = new Vector2();
	private int mBottomPanelPosY;
	private SurfaceScrollDetector mScrollDetector;
	private ClickDetector mClickDetector;
	/**
	 * Largest allowed scroll offset; mCurrentY is kept between 0 and this value.
	 */
	private int limitScrollY;
	private Scene mScene;
	/**
	 * True while a finger is down or after snapping has settled; false lets the update handler
	 * keep snapping.
	 */
	private boolean mScrolling;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mBackgroundTextureRegion;
	private Sprite mBackground;
	private TextureRegion mBottonTextureRegion;
	private TextureRegion mStarTextureRegion;
	private TextureRegion mMenuExitTextureRegion;
	private TextureRegion mLockTextureRegion;
	private TextureRegion mLevelButtonTextureRegion;
	
	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Read from the "game" preferences under "level", defaulting to 1 so only level 1 is open
		// on a first run; it is set before onLoadScene builds the buttons that test it.
		mMaxLevelReached = this.getSharedPreferences("game", MODE_PRIVATE).getInt("level", 1);
		// Starts loading an interstitial early so one may be ready when displayInterstitial is
		// called later.
		MyInterstitialAd.load(this);
	}
	@Override
	public void onLoadResources() {
		FontManager.CreateMenuFonts(this);
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Every region shares this 1024x1024 atlas, so the offsets below must not overlap: the
		// background at the origin, the bottom panel at y 480, and the small images stacked in the
		// column at x 800.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024,TextureOptions.DEFAULT);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "background_layer_back.png", 0, 0);
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		this.mBottonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu_botton.png", 0, 480);
		this.mMenuExitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu_exit.png", 800, 0);
		this.mLevelButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "level_butt.png", 800, 100);
		this.mLockTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "lock.png", 800, 250);
		this.mStarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "star.png", 800, 350);
		
		// Must come after all regions are placed so the uploaded texture contains them.
		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		// Loads the menu sounds, including the click used by the exit and level buttons.
		SoundManager.getInstance().LoadMenuSounds(this, this);
	}
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		this.mHUD = new HUD();
		EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mCamera);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		// Touch callbacks run on the update thread, the same thread as the update handler, so
		// mCurrentY and mScrolling are only touched from one thread.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(engineOptions);
	}
	@Override
	public Scene onLoadScene() {
		this.mScene = new Scene();
		this.mScene.setBackground(new ColorBackground(1, 1, 1));
		
		// HUD children are drawn relative to the camera, so the panel, exit button and score stay
		// put while the camera scrolls.
		this.getEngine().getCamera().setHUD(mHUD);
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mClickDetector = new ClickDetector(this);
		this.mScene.setOnSceneTouchListener(this);
		// With binding on, a touch area that receives ACTION_DOWN also gets the later move and up
		// events of that touch, which the tap check in the level buttons relies on.
		this.mScene.setTouchAreaBindingEnabled(true);
		
		// Screen y of the panel's top edge; everything below it is covered by the panel.
		this.mBottomPanelPosY = GameConstants.CAMERA_HEIGHT - this.mBottonTextureRegion.getHeight();
		// Grid height is 4 * 120 = 480 px; the limit is how far that exceeds the visible space
		// above the panel, for example 80 px if the panel top is at 400.
		this.limitScrollY = LEVEL_ROWS * LEVEL_PADDING_Y - this.mBottomPanelPosY;
		
		this.mBackground = new Sprite(0, 0, this.mBackgroundTextureRegion);
		this.mScene.attachChild(this.mBackground);
		
		Sprite botton = new Sprite(0, this.mBottomPanelPosY, this.mBottonTextureRegion);
		this.mHUD.attachChild(botton);
		
		CreateLevelBoxes();
		
		Sprite exitMenuItem = new Sprite (723, 414, this.mMenuExitTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean res = true;
		    	// Acts only on release; other actions return false so they are not consumed.
		    	if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP){
		    		SoundManager.getInstance().mMenuClickSound.play();
					finish();
				}
		    	else
		    		res = false;
		    	
		    	return res;
			}
		};
		this.mHUD.attachChild(exitMenuItem);
		this.mHUD.registerTouchArea(exitMenuItem);
		
		// The total is taken from ScoreSystem for levels up to mMaxLevelReached and sits on the
		// HUD, so it does not scroll.
		Text textLeft = new Text(10, 447, FontManager.mAdvertFont, "Total score: " + ScoreSystem.getInstance().GetLevelsScore(this, mMaxLevelReached), HorizontalAlign.LEFT);
		textLeft.setColor(0.17f, 0.58f, 0.49f);
		this.mHUD.attachChild(textLeft);
		
		SoundManager.getInstance().SetSoundVolFromPref();
		
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// snap the scrolled list to the nearest row once the finger is lifted
				if (!mScrolling) {
					// Distance past the last row boundary; under 6 px counts as settled, so
					// snapping stops after this frame.
					float mod = Math.abs(mCurrentY % LEVEL_PADDING_Y);
					if(mod < 6)
						mScrolling = true;
	
					// LEVEL_PADDING_Y/2 is integer division, giving 60.
					mod -= LEVEL_PADDING_Y/2;
					
					float absY = (int)(mCurrentY/LEVEL_PADDING_Y)*LEVEL_PADDING_Y + mod;
					// The net step is mCurrentY += (mod - 60) / 10, so an offset under half a row
					// pulls back toward the row start and one over half pushes on to the next row.
					// For example, 130 has mod 10 and moves to 130 + (10 - 60) / 10 = 125.
					mCurrentY = absY + LEVEL_PADDING_Y/2 + mod/10;
					
					if(mCurrentY < 0)
						mCurrentY = 0; 
					// At the bottom limit the offset is pinned and snapping stops.
					if (mCurrentY >= limitScrollY) {
						mCurrentY = limitScrollY;
						mScrolling = true;
					}

					// The camera centre is the screen centre shifted down by the scroll offset.
					mCamera.setCenter(GameConstants.CAMERA_WIDTH / 2, GameConstants.CAMERA_HEIGHT / 2 + mCurrentY);
				}
				ShakeBackground();
			}
		});
		
		return this.mScene;
	}
	@Override
	public void onLoadComplete() {
	}
	@Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Both detectors see every event, and returning true consumes it so nothing else on the
		// scene handles it.
		this.mClickDetector.onTouchEvent(pSceneTouchEvent);
        this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
        return true;
    }
	/**
	 * Left empty; taps on level buttons are detected in each button's onAreaTouched.
	 */
	@Override
	public void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent) {
		
	}
	@Override
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,float pDistanceX, float pDistanceY) {
		// A finger going down pauses snapping; lifting it lets the update handler snap again.
		if (pTouchEvent.getAction() == MotionEvent.ACTION_DOWN)
			mScrolling = true;
		if (pTouchEvent.getAction() == MotionEvent.ACTION_UP)
			mScrolling = false;
		
        // Movement is applied only when the new offset stays within 0..limitScrollY; a step that
        // would overshoot is dropped whole, not clamped. Dragging upward gives a negative
        // pDistanceY, which raises mCurrentY and moves the view down the grid.
        if (!((mCurrentY - pDistanceY < 0) || (mCurrentY - pDistanceY > limitScrollY))){
        	mCamera.offsetCenter(0, -pDistanceY);
        	mCurrentY -= pDistanceY;
        	ShakeBackground();
        }
	}
	/**
	 * Lays out LEVELS buttons row by row: level n goes in column (n-1)%5 and row (n-1)/5, at x =
	 * 30 + 154*column and y = 15 + 120*row. Level 7, for example, sits at (184, 135).
	 */
	private void CreateLevelBoxes() {
		int iLevel = 1;
		int startX = 30;
		int levelPos = startX;
		int levelPosY = 15;
		int starCount;
		
		for (int i = 0; i < LEVEL_ROWS; i++) {
			for (int j = 0; j < LEVEL_COLUMNS; j++) {
				// A final copy of the level number, captured by the button's touch handler.
				final int levelToLoad = iLevel;
				
				Sprite level = new Sprite(levelPos, levelPosY, this.mLevelButtonTextureRegion){
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						boolean res = false;
						
						// ignore touches that fall under the bottom panel
						if(pSceneTouchEvent.getY() < mBottomPanelPosY + 30 + mCamera.getMinY()){

							// Records where the touch began, for the tap test on release.
							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
								mIsNotMoved.x = pSceneTouchEvent.getX();
								mIsNotMoved.y = pSceneTouchEvent.getY();
							}
							
							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
								// A release within 5 px of the down point counts as a tap;
								// anything farther is treated as a scroll and ignored here.
								if(mIsNotMoved.dst(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) < 5){
									// A locked level yields -1, so loadLevel does nothing.
									if (levelToLoad > mMaxLevelReached)
										iLevelClicked = -1;
									else {
										SoundManager.getInstance().mMenuClickSound.play();
										iLevelClicked = levelToLoad;
									}
									loadLevel(iLevelClicked);
									res = true;
								}
							}
						}

				    	return res;
					}
				};
				
				mScene.attachChild(level);
				// Locked buttons get a padlock and are never registered as touch areas, so they
				// receive no touches.
				if(iLevel > mMaxLevelReached){
					Sprite lock = new Sprite(1,8,this.mLockTextureRegion);
					level.attachChild(lock);
				}
				else{
					Text text = new Text(0, 0, FontManager.mAdvertFontBig, String.valueOf(iLevel));	
					text.setColor(1,1,1);
					text.setScale(1.2f);
					// Centres the number on x 47 within the button, using its width after scaling.
					text.setPosition(47 - text.getWidth()/2, 29);
					level.attachChild(text);  
					mScene.registerTouchArea(level);
				}
				
				starCount = 0;
				int levelScore = ScoreSystem.getInstance().GetLevelScore(this, iLevel);
				// Stars come from the score's distance below MAX_SCORE: within 20000 gives 3,
				// within 40000 gives 2, within 60000 gives 1, and anything lower gives 0.
				if (levelScore > GameConstants.MAX_SCORE - 20000)
					starCount = 3;
				else
				if (levelScore > GameConstants.MAX_SCORE - 40000)
					starCount = 2;
				else
				if (levelScore > GameConstants.MAX_SCORE - 60000)
					starCount = 1;
				
				// Fills star slots from the bottom up, at y offsets 65, 39 and 13 for slots 3, 2
				// and 1. With starCount 2 only slots 3 and 2 are drawn, and with 0 the loop does
				// not run.
				for (int star = 3; star > 3-starCount; star--) {
					Sprite stars = new Sprite(levelPos + 112, levelPosY - 13 + star*26, mStarTextureRegion);
					mScene.attachChild(stars);
				}
				iLevel++;
				levelPos+=LEVEL_PADDING_X;
				
				// Stops once LEVELS buttons exist, so a LEVELS smaller than the grid leaves the
				// later cells empty.
				if (iLevel > LEVELS)
					break;
			}
			if (iLevel > LEVELS)
				break;
			levelPosY += LEVEL_PADDING_Y;
			levelPos = startX;
		}
	}
	private void ShakeBackground(){
		// Setting the background's y to the scroll offset keeps it still on screen while the grid
		// scrolls past.
		this.mBackground.setPosition(0, mCurrentY); 
	}
	private void loadLevel(final int iLevel) {
		if (iLevel != -1)
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent intent= new Intent(MainMenuActivity.this, GameActivity.class);
					// The chosen level is passed to GameActivity as the "level" extra.
					intent.putExtra("level", iLevel);
					startActivity(intent);
					// Finishing keeps the menu off the back stack; a fresh menu is started when
					// the player returns.
					finish();
					iLevelClicked = -1;
				}
			});
	}
}
