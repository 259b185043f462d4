/* Stand-in for AndEngine GLES1 (not served by any registry): only what Santa's town calls, no rendering. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/** Makes sounds from assets; a missing asset throws. */
public class SoundFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
        pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
        return new Sound(pSoundManager);
    }
}
