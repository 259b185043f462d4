/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.engine;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/** The update loop: the device steps it with onUpdate and hands it touches with onTouch. */
public class Engine {
    private final Camera mCamera;
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private Scene mScene;
    private boolean mRunning;

    public Engine(EngineOptions pEngineOptions) { mCamera = pEngineOptions.getCamera(); }

    public void start() { mRunning = true; }
    public void stop() { mRunning = false; }
    public boolean isRunning() { return mRunning; }

    public Camera getCamera() { return mCamera; }
    public Scene getScene() { return mScene; }
    public void setScene(Scene pScene) { mScene = pScene; }
    public TextureManager getTextureManager() { return mTextureManager; }
    public FontManager getFontManager() { return mFontManager; }
    /**
     * Returns a manager whether or not the options asked for sound. AndEngine's engine throws
     * IllegalStateException unless setNeedsSound(true) was set. getMusicManager is alike for
     * music.
     */
    public SoundManager getSoundManager() { return mSoundManager; }
    public MusicManager getMusicManager() { return mMusicManager; }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
    public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

    public void onUpdate(float pSecondsElapsed) {
        if (!mRunning) return;
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) handler.onUpdate(pSecondsElapsed);
        if (mScene != null) mScene.onUpdate(pSecondsElapsed);
        if (mCamera.getHUD() != null) mCamera.getHUD().onUpdate(pSecondsElapsed);
    }

    /** Surface coordinates equal camera coordinates; the HUD gets the touch first, then the scene. */
    public boolean onTouch(MotionEvent pMotionEvent) {
        float x = mCamera.getMinX() + pMotionEvent.getX(), y = mCamera.getMinY() + pMotionEvent.getY();
        HUD hud = mCamera.getHUD();
        if (hud != null && hud.isVisible() && hud.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent))) return true;
        return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent));
    }
}
