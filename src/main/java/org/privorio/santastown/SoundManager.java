/*
 * Owns the game's sound effects and music. One shared instance loads them from the mfx/ assets
 * through AndEngine's factories. It switches all audio on or off by setting the master volume of
 * the engine's sound and music managers. The on/off choice is stored as the integer "soundEnable"
 * in the game's private preferences and read back by SetSoundVolFromPref. A load method must run
 * first, because it stores the two activities that the volume and preference methods use.
 */
package org.privorio.santastown;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class SoundManager {
	
	/**
	 * Created lazily on the first getInstance call, with no locking.
	 */
	private static SoundManager instance = null;
	private BaseGameActivity mBaseGameActivity;
	private Activity mActivity;
	/**
	 * False until SoundOn, SoundOff or SetSoundVolFromPref runs; after that it matches the stored
	 * preference.
	 */
	public boolean mSoundEnabled;
	
	public Sound mMenuClickSound,mBugScream1Sound,mWinSound; 
	public Sound mOrgeScream1Sound,mOrcScream1Sound,mFinishSound,mFailedSound;
	public Sound mSantaSound;
	public Music mEndSound; 
	public Music mWaterSound;
	
    public static SoundManager getInstance() {
        if (instance == null) {
        	instance = new SoundManager();
        }
        return instance;
    }
    
    /**
     * Only drops the reference; the next getInstance builds a fresh manager with no sounds loaded
     * and the flag false.
     */
    public static void delInstance() {
        if (instance != null) {
        	instance = null;
        }
    }
    
    /**
     * Set volume for acivity
     * 
     * @param mBaseGameActivity
     * @param volume
     */
    private void SetVolume(BaseGameActivity mBaseGameActivity, float volume){
	    // Both managers get the same value, so one switch covers effects and music alike.
	    mBaseGameActivity.getSoundManager().setMasterVolume(volume);  
	    mBaseGameActivity.getMusicManager().setMasterVolume(volume);
    }

    public void LoadMenuSounds(Activity mActivity, BaseGameActivity mBaseGameActivity){
    	this.mBaseGameActivity = mBaseGameActivity;
    	this.mActivity = mActivity;
        // The base path is static on each factory and is put in front of the file names below.
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");
        try {
            mMenuClickSound = SoundFactory.createSoundFromAsset(mBaseGameActivity.getSoundManager(), mBaseGameActivity, "menu-click.ogg");
        } catch (final IOException e) {
            // A failed load is only logged; the click sound keeps its earlier value, which is null
            // on the first load.
            Log.e("Error","" + e);
        }
    }

    public void LoadSounds(Activity mActivity, BaseGameActivity mBaseGameActivity){
    	this.mBaseGameActivity = mBaseGameActivity;
    	this.mActivity = mActivity;
    	
        //Load Sounds
        SoundFactory.setAssetBasePath("mfx/");
        MusicFactory.setAssetBasePath("mfx/");
        // All loads share one try block, so an IOException stops the rest: if finish.ogg fails,
        // mFailedSound through mWinSound are not assigned.
        try {
            mMenuClickSound = SoundFactory.createSoundFromAsset(mBaseGameActivity.getSoundManager(), mBaseGameActivity, "menu-click.ogg");
            
            mBugScream1Sound = SoundFactory.createSoundFromAsset(mBaseGameActivity.getSoundManager(), mBaseGameActivity, "bug-scream1.ogg");
            mOrgeScream1Sound = SoundFactory.createSoundFromAsset(mBaseGameActivity.getSoundManager(), mBaseGameActivity, "orge-scream1.ogg");
            mOrcScream1Sound = SoundFactory.createSoundFromAsset(mBaseGameActivity.getSoundManager(), mBaseGameActivity, "orc-scream1.ogg");
            mFinishSound = SoundFactory.createSoundFromAsset(mBaseGameActivity.getSoundManager(), mBaseGameActivity, "finish.ogg");
            mFailedSound = SoundFactory.createSoundFromAsset(mBaseGameActivity.getSoundManager(), mBaseGameActivity, "failed.ogg");
            mSantaSound = SoundFactory.createSoundFromAsset(mBaseGameActivity.getSoundManager(), mBaseGameActivity, "santa.ogg");
            
            //Music
            mWaterSound = MusicFactory.createMusicFromAsset(mBaseGameActivity.getMusicManager(), mBaseGameActivity, "sleigh_bells.ogg");
            mEndSound = MusicFactory.createMusicFromAsset(mBaseGameActivity.getMusicManager(), mBaseGameActivity, "endmusic.ogg");
            
            mWinSound = SoundFactory.createSoundFromAsset(mBaseGameActivity.getSoundManager(), mBaseGameActivity, "win.ogg");
        } catch (final IOException e) {
            Log.e("Error","" + e);
        }
    }
    
    /**
     * Switch sound
     */
    public void SwitchSound(){
        if (mSoundEnabled) {
            SoundOff();
        } else {
        	SoundOn();
        }
    }
    
    public void SetSoundVolFromPref(){
        // A missing preference defaults to 1, so sound starts on; only a stored 0 mutes it.
        SharedPreferences settings = mActivity.getSharedPreferences(GameConstants.PREF_NAME, Activity.MODE_PRIVATE);
		int soundEnable = settings.getInt("soundEnable",1);
		if (soundEnable == 0){
			SoundOff();
		}else{
			SoundOn();
		}
    }

    public void SoundOn(){
    	// The flag is set before the write, so the preference stores 1.
    	mSoundEnabled = true;
    	SetVolume(mBaseGameActivity, 0.5f);
        SharedPreferences settings = mActivity.getSharedPreferences(GameConstants.PREF_NAME,Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("soundEnable", (mSoundEnabled ? 1 : 0)).commit();		
    }
    
    public void SoundOff(){
    	mSoundEnabled = false;
    	// Mutes by setting the master volume to zero; nothing is stopped or unloaded here.
    	SetVolume(mBaseGameActivity, 0.0f); 
        SharedPreferences settings = mActivity.getSharedPreferences(GameConstants.PREF_NAME,Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("soundEnable", (mSoundEnabled ? 1 : 0)).commit();	  
    }
}
