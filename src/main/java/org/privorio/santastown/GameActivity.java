/*
 * Runs one level of the game inside an activity. onCreate reads the level number from the
 * launching intent, the texture data and the level file. onLoadEngine builds a 50-FPS engine that
 * stays stopped until LoadLevel starts it. onLoadScene calls ResetLevel, which empties the shared
 * static helpers, rebuilds the background, entities and HUD, and registers the per-frame main
 * loop. That loop checks for completion against the plant score and for failure against the score
 * system, and otherwise drains the score over time. Popup buttons, key presses and touches act on
 * the same gameEnd flag, mLevel and static singletons.
 */
package org.privorio.santastown;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.input.touch.TouchEvent;
import org.privorio.santastown.enemies.EnemiesManager;
import org.privorio.santastown.entities.EntityFactory;
import org.privorio.santastown.extensions.ScoreSystem;
import org.privorio.santastown.extensions.SnowMaker;
import org.privorio.santastown.hud.SoundControl;
import org.privorio.santastown.levelloader.LevelValues;
import org.privorio.santastown.levelloader.MyLevelLoader;
import org.privorio.santastown.textures.EntityTextureContainer;
import org.privorio.santastown.textures.TextureData;
import org.privorio.santastown.textures.TextureDataContainer;

public class GameActivity extends BaseActivity implements Scene.IOnSceneTouchListener
{
// ====================================================
// VARIABLES
// ====================================================
	private ChangeableText scoreText;
	/**
	 * Read from the intent extra "level"; the value MainMenuActivity.LEVELS+1 selects the closing
	 * info screen instead of a playable level.
	 */
	private int mLevel;								// a current level
	private MyLevelLoader mMyLevelLoader;			// load level to arrays
	/**
	 * Set by ClearLevel and cleared by the main loop right after it shows the "Start level" popup,
	 * so the popup appears once per reset.
	 */
	private boolean showLevelInfo;
	/**
	 * Stays 0 until the first main-loop frame starts the water and Santa sounds; ResetLevel sets
	 * it back to 0 so a restarted level plays them again.
	 */
	private int firstStart;
	/**
	 * Created lazily on the first info-screen frame and reused on every later frame.
	 */
	private LastAnimated mLastAnimated;				// closing screen animation

// ====================================================
// STATES
// ====================================================
    @Override
    protected void onResume()
    {
    	super.onResume();
    	    	
    	// ResumeGame also clears gameEnd and restarts the engine, so the main loop runs its game
    	// logic again after the activity returns.
    	ResumeGame();
    }
	
    @Override
    protected void onPause()
    {
    	super.onPause();
    	    	
    	// Sets gameEnd and stops the engine so no frame updates run while the activity is in the
    	// background.
    	PauseGame();
    }

// ====================================================
// GETTERS
// ====================================================
	@Override
	public EntityTextureContainer getTextureContainer()
	{
		return this.mEntityTextureContainer;
	}

	@Override
	public TextureDataContainer getTextureDataContainer()
	{
		return this.mTextureDataContainer;
	}

	public Engine getGameEngine()
	{
		return this.getEngine();
	}

	@Override
	public Scene getScene()
	{
		return this.mScene;
	}
	
	@Override
	public Camera getCamera()
	{
		return this.mCamera;
	}

	@Override
	public HUD getHUD()
	{
		return this.mHUD;
	}
	
// ====================================================
// METHODS
// ====================================================
	
	@Override
	public void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
					
		// get level id from intent
		mLevel = getIntent().getExtras().getInt("level");
		
		// get texture params
		this.mTextureDataContainer.ReadTextureData(this, "textures.xml");
		
		// load level from file
		this.mMyLevelLoader = new MyLevelLoader();
        // Runs before the engine builds the scene, so the data for mLevel is ready when
        // onLoadScene calls ResetLevel.
        this.mMyLevelLoader.LoadLevelFromFile(this, mLevel);
        
        // for ads layout purpose
        super.setContentView(R.layout.main_top);
        
		// The render view comes from the inflated layout rather than from code, so it shares the
		// screen with the banner ad; it must get the engine as its renderer before drawing.
		this.mRenderSurfaceView = this.findViewById(R.id.rendersurfaceview);
		this.mRenderSurfaceView.setEGLConfigChooser(false);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		// banner ad
		AdView adView = findViewById(R.id.ad);
	    // The emulator and one listed device are registered as test devices so they receive test
	    // ads.
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)		// For testing
	        .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")		// For testing (device id)
	        .build();
	    adView.loadAd(adRequest);
	    
	    // Intestitial ad
	    MyInterstitialAd.displayInterstitial();
	}

	@Override
	public Engine onLoadEngine()
	{
		// The camera covers the fixed 800x480 virtual area from GameConstants;
		// RatioResolutionPolicy scales it to the screen while keeping that aspect ratio.
		this.mCamera = new Camera(0, 0, GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT);
		this.mHUD = new HUD();

		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(GameConstants.CAMERA_WIDTH, GameConstants.CAMERA_HEIGHT), this.mCamera);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		// Touch events are delivered on the update thread, so onSceneTouchEvent and the main loop
		// do not run at the same time on player state.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
				
		// At most 50 updates per second, so a frame normally advances pSecondsElapsed by about
		// 0.02 s or more.
		final Engine engine = new LimitedFPSEngine(engineOptions, 50);
		// The engine stays frozen until LoadLevel calls start once the level is built.
		engine.stop();		// freeze engine
		return engine;
	}

	@Override
	public void onLoadResources()
	{
		super.onLoadResources();

		FontManager.CreateGameFonts(this);
		// The sounds loaded here are played by the main loop's first frame and by the popups.
		SoundManager.getInstance().LoadSounds(this, this);
	}

	@Override
	public void onLoadComplete()
	{
	}

	@Override
	public Scene onLoadScene()
	{
		// The base class creates mScene, which ResetLevel then clears and fills.
		super.onLoadScene();
		
		// build the level
		ResetLevel();
				
		BubbleTip.Initialize(this);
		
		return this.mScene;
	}

	@Override
	public void LoadLevel()
	{
		// Cleared so the main loop runs its game logic for the freshly built level.
		gameEnd = false;
		
		// load from TextureDataContainer and add into EntityTextureContainer a TextureData's item where mLoad >= 1
		for (final TextureData textureData : mTextureDataContainer.GetAllTextureData().values())
		{
			// Only textures whose mLoad is above zero go into the entity texture container; the
			// rest stay in the data container unloaded.
			if (textureData.mLoad > 0)
			{				
				getTextureContainer().Add(this, textureData.mName, textureData);
			}
		}
		
		// create HUD`s items
		CreateHUDs();	
		
		// create other entities
		EntityFactory.CreateEntitiesFromData(this, false);
		
		// helper static class for particle collisions
		ParticleCollider.Initialize(this);
		
		// register all local handlers
		RegisterHandlers();
		
		// display tip message if exists
		if (!"".equals(LevelValues.mTipMessage) && MainMenuActivity.mGameMessageCounter[mLevel] < 2)
		{
			// Shown only when the level has a tip and it has been shown fewer than 2 times for
			// this level: with a counter of 0 or 1 it shows and increments, and at 2 it is
			// skipped.
			UserInterface.ShowTip(this, LevelValues.mTipTitle, LevelValues.mTipMessage);
			MainMenuActivity.mGameMessageCounter[mLevel]++;
		}
		
		// spawn new enemys
		EnemiesManager.LoadEnemy(this);
		
		// sart game
		getEngine().start();
		
		// Sorts the scene children by z-index once all entities are attached.
		mScene.sortChildren();		// for first run
	}

	// create HUD`s items
	private void CreateHUDs()
	{	
		// create score HUD
		scoreText = new ChangeableText(650, 450, FontManager.mAdvertFont, "Score:", "Score: XXXX".length());
		// The text was created with capacity "Score: XXXX".length() = 11 characters, room for a
		// score of up to four digits.
		scoreText.setColor(0.9f, 0.9f, 0.6f);
		scoreText.setScale(1.2f);
		// Attached to the HUD rather than the scene, so it stays fixed on screen.
		this.mHUD.attachChild(scoreText);
		
		// add a sound button
		SoundControl.Create(this);
	}
		
	// call for clear level
	public void ClearLevel()
	{		
		// Makes the next main-loop frame show the "Start level" popup.
		showLevelInfo = true;
		
		// clear static singleton
		ScoreSystem.delInstance();
		// The score and popup singletons are deleted, so the next getInstance call creates fresh
		// ones for the new level.
		PopupWindow.delInstance();

		// The entity list, particle collider and enemy manager are emptied so nothing from the
		// previous level is updated or collided.
		mEntity.clear();
		ParticleCollider.ClearEntities();
		EnemiesManager.clearEnemys();
		
		// Removes every handler, including the FPS counter and the main loop; LoadLevel registers
		// them again, so a restart never runs two main loops.
		this.getEngine().clearUpdateHandlers();
		this.mScene.clearUpdateHandlers();
		
		getScene().detachChildren();
		mHUD.detachChildren();
	}
		
	// reset game state
	@Override
	public void ResetLevel()
	{
	    // ClearLevel must run first so the background and entities built next are the only
	    // children of the scene and HUD.
	    ClearLevel();
	    LoadBackground();
		// LoadLevel also starts the engine, so the snow and start time below are set while the
		// engine is already running.
		LoadLevel();
        
		// create a falling snow
		SnowMaker.getInstance().Create(this);
		
		// set game start time		
		mGameStartTime = Ticker.getTime();
		
		// Restarts the one-time sound setup in the main loop.
		firstStart = 0;
	}
			
	// freeze game to background
	@Override
	public void PauseGame()
	{	
		gameEnd = true;
		
		getEngine().stop();

		// Any exception from pausing the water sound is ignored so the pause itself still
		// completes.
		try{
			if (SoundManager.getInstance().mWaterSound != null)
				SoundManager.getInstance().mWaterSound.pause();	
		}
		catch (Exception ex)
		{
			
		}
	}
	
	// unfreeze from background
	@Override
	public void ResumeGame()
	{				
		gameEnd = false;
		getEngine().start();
		
		// Same as in PauseGame: a failure to resume the sound is ignored.
		try{
			if (SoundManager.getInstance().mWaterSound != null)
				SoundManager.getInstance().mWaterSound.resume();
		}
		catch (Exception ex)
		{
			
		}
	}

// ====================================================
// HANDLING
// ====================================================

	// register all fly loop handlers
	private void RegisterHandlers()
	{			
		/**
		 * FPS counter
		 */
		final FPSCounter fpsCounter = new FPSCounter();
		// Registered on the engine rather than the scene.
		this.getEngine().registerUpdateHandler(fpsCounter);
		
		mScene.setOnSceneTouchListener(this);

		// Keeps a touch bound to the area it started on while the finger moves.
		mScene.setTouchAreaBindingEnabled(true);

		/**
		 * Main loop
		 */
		mScene.registerUpdateHandler(new IUpdateHandler()
		{	
			@Override
			public void onUpdate(float pSecondsElapsed)
			{				
				// Runs once per reset: starts the looping water sound at 0.4 volume and plays the
				// Santa sound.
				if (firstStart == 0)
				{
					SoundManager.getInstance().mWaterSound.setLooping(true);
					SoundManager.getInstance().mWaterSound.setVolume(0.4f);
					SoundManager.getInstance().mWaterSound.play();
					
					SoundManager.getInstance().mSantaSound.play();
						
					firstStart = 1;
				}
				
				// Skipped on the info screen, which has no level number to announce.
				if (showLevelInfo && mLevel != MainMenuActivity.LEVELS+1)
				{					
					PopupWindow.getInstance().ShowText(GameActivity.this, "Start level "+ mLevel);

					showLevelInfo = false;
				}
				
				// Popups above still run after a level ends, but player, enemy and score updates
				// stop.
				if (gameEnd) return;

				// update player
				EntityFactory.mPlayerEntity.Update(pSecondsElapsed);				
					
				// update bubble
				BubbleTip.UpdateBubbles(pSecondsElapsed);

				// Completion is tested before failure, so a frame where the plant score reaches
				// mEndScore counts as complete even if the score has dropped below 1.
				boolean LevelComplete = true;
				boolean LevelFailed = false;
									
				// check level complete
				if (EntityFactory.mPlantEntity.GetScore() < LevelValues.mEndScore)
				{
					// For example, with mEndScore 10 a plant score of 9 keeps the level running
					// and a score of 10 completes it.
					LevelComplete = false;
				}
				
				// check level failed
				if (ScoreSystem.getInstance().GetScore() < 1)
				{				
					// The score drains by elapsed time in the last branch below, so a score of 30
					// with no other change falls below 1 after a little over 29 seconds.
					LevelFailed = true;
				}
					
				if (LevelComplete)
				{							
					// The best score is saved on every completion, before the branch choice.
					ScoreSystem.getInstance().SaveBestScore(GameActivity.this, mLevel);
										
					// Finishing the last regular level skips the popup and opens the info screen
					// as level LEVELS+1 in a new activity.
					if (mLevel == MainMenuActivity.LEVELS)
					{
						mLevel++;
						ClearLevel();
						Intent intent = new Intent(GameActivity.this, GameActivity.class);
						intent.putExtra("level", mLevel);
						GameActivity.this.startActivity(intent);
						GameActivity.this.finish();
					}
					else
					{
						gameEnd = true;
						SoundManager.getInstance().mFinishSound.play();
						
						PopupWindow.getInstance().ShowPopup(GameActivity.this, GameActivity.this, "Congratulation", PopupWindow.POPUP_LEVEL_COMPLETE);
										
						// save to game settings
						SharedPreferences settings = getSharedPreferences("game", MODE_PRIVATE);
						// The stored level is only raised, never lowered: with 3 stored, finishing
						// level 2 writes nothing and finishing level 3 writes 4.
						if (settings.getInt("level", 1) < mLevel+1)
						{	
							settings.edit().putInt("level", mLevel+1).commit();
						}
					}
				}
				else if (LevelFailed)
				{
					gameEnd = true;
					SoundManager.getInstance().mFailedSound.play();
					PopupWindow.getInstance().ShowPopup(GameActivity.this, GameActivity.this, "Failed", PopupWindow.POPUP_LEVEL_FAILED);
				}
				else if (mLevel == MainMenuActivity.LEVELS+1) // for simple info screen
				{
					// The closing animation plays first; "Game finished" shows once it is done.
					if (mLastAnimated == null)
						mLastAnimated = new LastAnimated(EntityFactory.mPlayerEntity);
					// Returns true once the closing animation has run more than 10 seconds; only
					// then does the "Game finished" popup appear.
					if (mLastAnimated.Update(pSecondsElapsed))
					{
						gameEnd = true;
						PopupWindow.getInstance().ShowPopup(GameActivity.this, GameActivity.this, "Game finished", PopupWindow.POPUP_LEVEL_COMPLETE);
					}
				}
				else
				{
					// The score falls by one point per elapsed second.
					ScoreSystem.getInstance().AddScore(-pSecondsElapsed);
					
					// update enemys
					EnemiesManager.UpdateEnemies(GameActivity.this, pSecondsElapsed);
				
					// The label shows the rounded score, for example 41.6 becomes "Score: 42".
					scoreText.setText("Score: "+ Math.round(ScoreSystem.getInstance().GetScore()));
				}				
			}
			
			@Override
			public void reset()
			{				
			}
		});
	}	

// ====================================================
// EVENTS
// ====================================================
	@Override
	public void FirePopupResetButton(int type)
	{
		// The HUD is shown again, the level is rebuilt in the same activity, and then the popup's
		// child scene is removed.
		mHUD.setVisible(true);
		ResetLevel();
		mScene.clearChildScene();
	}
	
	@Override
	public void FirePopupNextButton(int type)
	{
		mHUD.setVisible(true);
		gameEnd = false;

		// new level
		if (type == PopupWindow.POPUP_LEVEL_COMPLETE || type == PopupWindow.POPUP_LEVEL_FAILED)
		{
			// Beyond LEVELS means the info screen, whose popup returns to the main menu.
			if (mLevel > MainMenuActivity.LEVELS)	// last level for main menu
			{
				startActivity(new Intent(this, MainMenuActivity.class)); // Load the menu
				finish();
			}
			else
			{
				if (type == PopupWindow.POPUP_LEVEL_COMPLETE)
				{
					// Only a completed level advances; after a failure the same level number is
					// passed on, so the level restarts in a new activity.
					mLevel++;
				}

				ClearLevel();
				mScene.clearChildScene();
				Intent intent = new Intent(this, GameActivity.class);
				intent.putExtra("level", mLevel);
				this.startActivity(intent);
				this.finish();
			}
		}
		else
		{
			// Any other popup type is treated as the pause popup: the game resumes and the popup
			// closes.
			ResumeGame();		// pause clicked
			mScene.clearChildScene();
		}
	}
	
	// keyboard action handler
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)
	{
		// Menu and Back both open the pause popup, but only when no popup child scene is already
		// open; otherwise the key goes to the base class.
		if (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (mScene != null && mScene.hasChildScene() == false)
			{
				SoundManager.getInstance().mMenuClickSound.play();
				PopupWindow.getInstance().ShowPopup(this, this, "Pause", PopupWindow.POPUP_PAUSE);
			    return true;
			}			
		}
		else if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (mScene != null && mScene.hasChildScene() == false)
			{
				SoundManager.getInstance().mMenuClickSound.play();
				PopupWindow.getInstance().ShowPopup(this, this, "Pause", PopupWindow.POPUP_PAUSE);
			    return true;
			}		
		}

		// If the event was not handled then see if super.onKeyDown() will handle it.
		return super.onKeyDown(pKeyCode, pEvent);
	}
	
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
	{
		final float touchX = pSceneTouchEvent.getX();
		final float touchY = pSceneTouchEvent.getY();
		
		// A press steers the player only when touchY is above 160, so presses in the top 160-pixel
		// strip are ignored, while moves steer anywhere.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
		{
			// down action
			if (touchY > 160)
				EntityFactory.mPlayerEntity.ChangeDirection(touchX, touchY);
		}
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
		{
			// up action
		}
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)
		{
			EntityFactory.mPlayerEntity.ChangeDirection(touchX, touchY);
		}
		
		// Every touch is consumed, including ones that change nothing.
		return true;
	}
}
