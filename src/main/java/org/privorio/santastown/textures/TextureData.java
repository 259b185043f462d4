package org.privorio.santastown.textures;

/**
 * One texture of textures.xml: its name, the file under gfx/, the atlas size it needs, and
 * whether a level loads it (mLoad above zero).
 */
public class TextureData {
	public String mName;
	public String mFile;
	public int mWidth;
	public int mHeight;
	public int mLoad;
}
