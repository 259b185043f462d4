/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

/**
 * onCreate makes the engine and a render view as content; the first onResume loads resources and
 * the scene; every onResume starts the engine, every onPause stops it.
 */
public abstract class BaseGameActivity extends Activity {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameLoaded;

    public abstract Engine onLoadEngine();
    public abstract void onLoadResources();
    public abstract Scene onLoadScene();
    public abstract void onLoadComplete();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = onLoadEngine();
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine);
        setContentView(mRenderSurfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mGameLoaded) {
            onLoadResources();
            mEngine.setScene(onLoadScene());
            onLoadComplete();
            mGameLoaded = true;
        }
        mEngine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    public Engine getEngine() { return mEngine; }
    public SoundManager getSoundManager() { return mEngine.getSoundManager(); }
    public MusicManager getMusicManager() { return mEngine.getMusicManager(); }
    public FontManager getFontManager() { return mEngine.getFontManager(); }
}
