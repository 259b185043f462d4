/*
 * Checks three game rules on a Robolectric-started GameActivity. A run that took longer leaves a
 * level's saved best score unchanged, and the summed score adds every level's stored score up to
 * the one asked for. A hit enemy reports the hit once, then moves off until its update returns
 * false. Playing does not lower the unlocked level kept in the "game" preferences.
 */
package org.privorio.santastown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.privorio.santastown.enemies.Enemy;
import org.privorio.santastown.extensions.ScoreSystem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void bestScoreOnlyRisesAndTotalSumsReachedLevels() {
        GameActivity game = GameActivityTest.start(1);
        ScoreSystem scores = ScoreSystem.getInstance();
        // Backdating the start time makes the run appear to have lasted 30 s. The second save, at
        // 50 s, must keep that first score.
        game.mGameStartTime = Ticker.getTime() - 30000;
        scores.SaveBestScore(game, 1);
        int best = scores.GetLevelScore(game, 1);
        game.mGameStartTime = Ticker.getTime() - 50000;
        scores.SaveBestScore(game, 1);
        assertEquals(best, scores.GetLevelScore(game, 1));

        // Writes level 2's score straight into the "game" preferences under score2. The sum for
        // level 2 must then be best + 100, while the sum for level 1 counts level 1 alone.
        game.getSharedPreferences("game", 0).edit().putInt("score2", 100).commit();
        assertEquals(best + 100, scores.GetLevelsScore(game, 2));
        assertEquals(best, scores.GetLevelsScore(game, 1));
    }

    @Test
    public void hitEnemyScreamsOnceAndRunsOff() {
        GameActivity game = GameActivityTest.start(3);
        Enemy enemy = new Enemy(game, "orge");
        enemy.CreateScene(700, 300, 0, 1, "txOrge", false);

        // The first collision reports true and an immediate second one false, so one hit is
        // counted only once.
        assertTrue(enemy.OnParticleCollide(null, 0.02f));
        assertFalse(enemy.OnParticleCollide(null, 0.02f));
        float x = enemy.mSprite.getX();
        assertTrue(enemy.Update(0.5f));
        assertTrue(enemy.mSprite.getX() > x);
        // Steps in 0.1 s slices, at most 100 times or 10 s, until Update reports the enemy is
        // done.
        for (int i = 0; i < 100 && enemy.Update(0.1f); i++) { }
        assertFalse(enemy.Update(0.1f));
    }

    @Test
    public void unlockedLevelOnlyRises() {
        // Stored before the activity starts, so level 5 is already unlocked when the game reads
        // it. Playing must leave it at 5.
        RuntimeEnvironment.getApplication().getSharedPreferences("game", 0).edit().putInt("level", 5).commit();
        GameActivity game = GameActivityTest.start(1);
        GameActivityTest.aimAtPlant(game);
        GameActivityTest.play(game, 6);
        assertEquals(5, game.getSharedPreferences("game", 0).getInt("level", 1));
    }
}
