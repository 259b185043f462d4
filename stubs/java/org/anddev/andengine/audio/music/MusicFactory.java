/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Makes music from assets; a missing asset throws. */
public class MusicFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
        return new Music();
    }
}
