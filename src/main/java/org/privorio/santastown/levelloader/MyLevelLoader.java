/*
 * LoadLevelFromFile clears the activity's entity and enemy lists and the tip, then reads the file
 * line by line. It writes map and score values into LevelValues and appends EnemyData and
 * EntityData entries. SaveLevelToFile writes the same format from the live entity sprites and
 * activity.enemyData, so a saved level reads back through the same parser. Errors in either method
 * are only logged, which keeps whatever was read or written before the failure.
 */
package org.privorio.santastown.levelloader;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;

import org.privorio.santastown.BaseActivity;
import org.privorio.santastown.enemies.EnemyData;
import org.privorio.santastown.entities.BaseEntity;
import org.privorio.santastown.entities.EntityData;

/**
 * Level files, one line each:
 * "map WIDTH HEIGHT", "score START END", "tip TITLE|MESSAGE",
 * "enemy TYPE X Y DELAY" and "ENTITYCLASS X Y ROTATION SCALE TEXTURE".
 * A level saved by the editor lies in the app's files and is read before the one in assets.
 */
public class MyLevelLoader {

	public void LoadLevelFromFile(BaseActivity activity, int level) {
		activity.entityData.clear();
		activity.enemyData.clear();
		// Map size and scores are not reset, so a file without those lines keeps the values of the
		// level loaded before.
		LevelValues.mTipTitle = "";
		LevelValues.mTipMessage = "";

		String fileName = "level" + level + ".txt";
		try {
			File saved = activity.getFileStreamPath(fileName);
			// A saved copy in the app's files wins over the asset of the same level number.
			InputStream stream = saved.exists() ? new FileInputStream(saved) : activity.getAssets().open("levels/" + fileName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Words are split on single spaces; a tip's title and message can hold spaces, so
				// the tip branch reads the whole line again.
				String[] parts = line.trim().split(" ");
				if (parts[0].equals("map")) {
					LevelValues.mMapWidth = Integer.parseInt(parts[1]);
					LevelValues.mMapHeight = Integer.parseInt(parts[2]);
				} else if (parts[0].equals("score")) {
					LevelValues.mStartScore = Integer.parseInt(parts[1]);
					LevelValues.mEndScore = Integer.parseInt(parts[2]);
				} else if (parts[0].equals("tip")) {
					// substring(4) drops "tip " and the limit of 2 keeps any further bars in the
					// message, so "tip Hi|a|b" gives title "Hi" and message "a|b".
					String[] tip = line.trim().substring(4).split("\\|", 2);
					LevelValues.mTipTitle = tip[0];
					LevelValues.mTipMessage = tip.length > 1 ? tip[1] : "";
				} else if (parts[0].equals("enemy")) {
					activity.enemyData.add(new EnemyData(parts[1], Float.parseFloat(parts[2]), Float.parseFloat(parts[3]), Float.parseFloat(parts[4])));
				} else if (parts.length == 6) {
					activity.entityData.add(new EntityData(parts[0], Float.parseFloat(parts[1]), Float.parseFloat(parts[2]),
							Float.parseFloat(parts[3]), Float.parseFloat(parts[4]), parts[5]));
				}
			}
			reader.close();
		} catch (Exception e) {
			// Only logged; the activity lists keep the entries parsed before the exception.
			Log.e("Error", "" + e);
		}
	}

	public void SaveLevelToFile(BaseActivity activity, int level, HashMap<Integer, BaseEntity> entities) {
		try {
			// Mode 0 is Context.MODE_PRIVATE, which replaces any earlier file for this level.
			Writer writer = new OutputStreamWriter(activity.openFileOutput("level" + level + ".txt", 0), "UTF-8");
			writer.write("map " + LevelValues.mMapWidth + " " + LevelValues.mMapHeight + "\n");
			writer.write("score " + LevelValues.mStartScore + " " + LevelValues.mEndScore + "\n");
			// The tip line is written only when there is a message, so a title without a message
			// is not saved.
			if (!"".equals(LevelValues.mTipMessage))
				writer.write("tip " + LevelValues.mTipTitle + "|" + LevelValues.mTipMessage + "\n");
			for (BaseEntity entity : entities.values()) {
				// The class's simple name is the type, so PlayerEntity and PlantEntity load back
				// as themselves and any other class loads as ground; only the X scale is written.
				writer.write(entity.getClass().getSimpleName() + " " + entity.mSprite.getX() + " " + entity.mSprite.getY() + " "
						+ entity.mSprite.getRotation() + " " + entity.mSprite.getScaleX() + " " + entity.mTextureName + "\n");
			}
			for (EnemyData enemy : activity.enemyData) {
				writer.write("enemy " + enemy.mType + " " + enemy.mX + " " + enemy.mY + " " + enemy.mDelay + "\n");
			}
			writer.close();
		} catch (Exception e) {
			Log.e("Error", "" + e);
		}
	}
}
