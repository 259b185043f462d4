/*
 * ReadTextureData parses an asset xml file with the DOM parser. For each texture element it builds
 * a TextureData from the name, file, width, height and load attributes and keys it by name, so a
 * later element with the same name replaces an earlier one. The map is cleared first, so it holds
 * only the last file read.
 */
package org.privorio.santastown.textures;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Texture list read from an xml file in assets, keyed by texture name.
 */
public class TextureDataContainer {
	private HashMap<String, TextureData> mTextureData = new HashMap<String, TextureData>();

	public void ReadTextureData(Context context, String fileName) {
		mTextureData.clear();
		try {
			InputStream stream = context.getAssets().open(fileName);
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getElementsByTagName("texture");
			// Closing right after parse is possible because the DOM tree is already in memory.
			stream.close();
			for (int i = 0; i < nodes.getLength(); i++) {
				Element node = (Element) nodes.item(i);
				TextureData data = new TextureData();
				data.mName = node.getAttribute("name");
				data.mFile = node.getAttribute("file");
				// A missing or non-number attribute throws here, which ends the loop and keeps
				// only the textures read before it.
				data.mWidth = Integer.parseInt(node.getAttribute("width"));
				data.mHeight = Integer.parseInt(node.getAttribute("height"));
				data.mLoad = Integer.parseInt(node.getAttribute("load"));
				mTextureData.put(data.mName, data);
			}
		} catch (Exception e) {
			Log.e("Error", "" + e);
		}
	}

	public HashMap<String, TextureData> GetAllTextureData() {
		// Returns the live map, not a copy, so callers see later reads.
		return mTextureData;
	}
}
