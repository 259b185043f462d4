package org.privorio.santastown.textures;

import java.util.HashMap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.privorio.santastown.BaseActivity;

/**
 * Loaded texture regions, keyed by texture name. Each texture gets an atlas of its own; its file
 * lies under the gfx/ base path that BaseActivity.onLoadResources sets.
 */
public class EntityTextureContainer {
	private HashMap<String, TextureRegion> mTextures = new HashMap<String, TextureRegion>();

	public void Add(BaseActivity activity, String name, TextureData data) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(data.mWidth, data.mHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextures.put(name, BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, data.mFile, 0, 0));
		activity.getEngine().getTextureManager().loadTexture(atlas);
	}

	public TextureRegion GetTextureByName(String name) {
		return mTextures.get(name);
	}
}
