package org.privorio.santastown;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;

import org.privorio.santastown.editor.EditorConstants;

public class UserInterface {

	// level tip: the title and the message rise and fade over the scene
	public static void ShowTip(BaseActivity activity, String title, String message) {
		// the first level load shows its tip before onLoadScene has initialized BubbleTip
		BubbleTip.Initialize(activity);
		BubbleTip.Add(GameConstants.CAMERA_WIDTH / 2, 200, title, Color.YELLOW);
		BubbleTip.Add(GameConstants.CAMERA_WIDTH / 2, 250, message, Color.WHITE);
	}

	// list of levels 1..LEVELS; id EDITOR_OPEN_LEVEL loads the chosen level, any other id saves to it
	public static Dialog ShowLevelSelector(final EditorActivity activity, String title, final int id) {
		final String[] levels = new String[MainMenuActivity.LEVELS];
		for (int i = 0; i < levels.length; i++) {
			levels[i] = "Level " + (i + 1);
		}

		return new AlertDialog.Builder(activity)
				.setTitle(title)
				.setItems(levels, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (id == EditorConstants.EDITOR_OPEN_LEVEL)
							activity.LoadLevel(which + 1);
						else
							activity.SaveLevel(which + 1);
					}
				})
				.create();
	}
}
