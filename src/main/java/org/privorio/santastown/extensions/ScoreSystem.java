package org.privorio.santastown.extensions;

import android.content.Context;

import org.privorio.santastown.BaseActivity;
import org.privorio.santastown.GameConstants;
import org.privorio.santastown.Ticker;
import org.privorio.santastown.levelloader.LevelValues;

/**
 * Score of the level in play, which starts at the level's start score, and the best score of
 * each level, kept in the "game" preferences. A best score is MAX_SCORE less the milliseconds the
 * level took.
 */
public class ScoreSystem {
	private static ScoreSystem instance;
	private float mScore;

	public static ScoreSystem getInstance() {
		if (instance == null)
			instance = new ScoreSystem();
		return instance;
	}

	public static void delInstance() {
		instance = null;
	}

	private ScoreSystem() {
		mScore = LevelValues.mStartScore;
	}

	public float GetScore() {
		return mScore;
	}

	public void AddScore(float score) {
		mScore += score;
	}

	// keeps the new score only if it beats the stored one
	public void SaveBestScore(BaseActivity activity, int level) {
		int score = (int) (GameConstants.MAX_SCORE - (Ticker.getTime() - activity.mGameStartTime));
		if (score > GetLevelScore(activity, level))
			activity.getSharedPreferences("game", 0).edit().putInt("score" + level, score).commit();
	}

	public int GetLevelScore(Context context, int level) {
		return context.getSharedPreferences("game", 0).getInt("score" + level, 0);
	}

	// sum of the best scores of levels 1..maxLevel
	public int GetLevelsScore(Context context, int maxLevel) {
		int sum = 0;
		for (int level = 1; level <= maxLevel; level++)
			sum += GetLevelScore(context, level);
		return sum;
	}
}
