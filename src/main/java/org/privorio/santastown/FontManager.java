/*
 * Builds the app's shared fonts and keeps them in static fields for other classes to draw with.
 * Each font gets its own 256x256 atlas. The atlas is loaded into the texture manager and the font
 * into the font manager before the font is used. The menu set has the popup font and the big and
 * small advert fonts. The game set adds the default font, so mDefaultFont stays unset after
 * CreateMenuFonts alone.
 */
package org.privorio.santastown;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class FontManager {
    
    public static Font mPopupFont;
    public static Font mDefaultFont;
    public static Font mAdvertFont;
    public static Font mAdvertFontBig;
    
    
    private static void CreateFonts(BaseGameActivity activity) {
        // Font asset files named below are read from fonts/.
        FontFactory.setAssetBasePath("fonts/");
        
        final int popupFontSize = 56;
        final int advertFontSize = 22;
        final int advertFontSizeBig = 42;
        
        /* PopupFont */
        final BitmapTextureAtlas mPopupFontTexture = new BitmapTextureAtlas(256, 256);
        // Bold default system typeface at size 56 with a stroke of width 4 in a second colour;
        // this atlas uses default options, unlike the premultiplied-alpha atlases of the other
        // fonts.
        mPopupFont = new StrokeFont(mPopupFontTexture,   Typeface.create(Typeface.DEFAULT, Typeface.BOLD), popupFontSize, true, Color.BLUE, 4, Color.rgb(22,61,105), true);
        activity.getEngine().getTextureManager().loadTextures(mPopupFontTexture);
        activity.getEngine().getFontManager().loadFonts(mPopupFont);
        
        /* Advert font big*/
        final BitmapTextureAtlas AdvertFontBigTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The same TTF file is loaded twice, at size 42 here and size 22 below, each into its own
        // atlas.
        mAdvertFontBig = FontFactory.createFromAsset(AdvertFontBigTexture, activity, "Advert-Regular.ttf", advertFontSizeBig, true, Color.WHITE);
        activity.getEngine().getTextureManager().loadTextures(AdvertFontBigTexture);
        activity.getFontManager().loadFonts(mAdvertFontBig);
        
         /* Advert font */
        final BitmapTextureAtlas AdvertFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mAdvertFont = FontFactory.createFromAsset(AdvertFontTexture, activity, "Advert-Regular.ttf", advertFontSize, true, Color.WHITE);
        activity.getEngine().getTextureManager().loadTextures(AdvertFontTexture);
        activity.getFontManager().loadFonts(mAdvertFont);
    }
    
    public static void CreateMenuFonts(BaseGameActivity activity) {
        // Each call builds new fonts and atlases and overwrites the static fields.
        CreateFonts(activity);
    }
    
    public static void CreateGameFonts(BaseGameActivity activity) {
        CreateFonts(activity);
        
        /* Default font */
        final BitmapTextureAtlas mDefaultFontTexture = new  BitmapTextureAtlas(256,256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Bold default typeface at size 20 in white, built from the system font rather than an
        // asset file.
        mDefaultFont = new Font(mDefaultFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 20, true,  Color.WHITE);
        activity.getEngine().getTextureManager().loadTexture(mDefaultFontTexture);
        activity.getFontManager().loadFont(mDefaultFont);
        
    }
    
}
