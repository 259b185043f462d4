/*
 * Robolectric tests that start GameActivity on a level and step its engine by hand. They check
 * three outcomes: watering the plant completes level 1, unlocks level 2 and stores a best score.
 * Letting the score run out fails the level, and the reset button restarts it. The closing screen
 * past the last level animates before it shows its final popup.
 */
package org.privorio.santastown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.privorio.santastown.entities.EntityFactory;
import org.privorio.santastown.extensions.ScoreSystem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Builds the main menu first, then the game with the level number as the "level" extra.
     */
    static GameActivity start(int level) {
        Robolectric.buildActivity(MainMenuActivity.class).setup();   // the menu asks for the interstitial the game shows
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("level", level);
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    static void aimAtPlant(GameActivity game) {
        // Touches 32 pixels right of and below the plant sprite's top-left corner, which turns the
        // sprinkler's aim toward it.
        float plantX = EntityFactory.mPlantEntity.mSprite.getX() + 32, plantY = EntityFactory.mPlantEntity.mSprite.getY() + 32;
        game.getEngine().onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, plantX, plantY, 0));
    }

    static void play(GameActivity game, float seconds) {
        // Advances the game in fixed 0.02 s steps, about 50 updates per simulated second.
        for (int i = 0; i < seconds / 0.02f; i++) game.getEngine().onUpdate(0.02f);
    }

    private static String popupText(GameActivity game) {
        // The result popup is a child scene; its first Text child holds the title.
        for (Entity child : game.getScene().getChildScene().getChildren())
            if (child instanceof Text) return ((Text) child).getText();
        return null;
    }

    @Test
    public void wateringThePlantCompletesTheLevel() {
        MainMenuActivity.mGameMessageCounter[1] = 0;   // the tip shows on the first two visits
        GameActivity game = start(1);
        Entity tip = null;
        for (Entity child : game.getScene().getChildren()) if (child instanceof Text) tip = child;
        // Both tip colours, yellow and white, have full red, so this checks the last tip Text in
        // the scene.
        assertEquals(1, tip.getRed(), 0);
        aimAtPlant(game);
        play(game, 6);

        assertEquals("Congratulation", popupText(game));
        Context context = RuntimeEnvironment.getApplication();
        // The "level" preference is the highest unlocked level; finishing level 1 raises it to 2.
        assertEquals(2, context.getSharedPreferences("game", 0).getInt("level", 1));
        // A best score is MAX_SCORE less elapsed milliseconds, so this means the level took under
        // 20 seconds of Ticker time.
        assertTrue(ScoreSystem.getInstance().GetLevelScore(context, 1) > GameConstants.MAX_SCORE - 20000);
    }

    @Test
    public void runningOutOfScoreFailsAndReloadRestarts() {
        GameActivity game = start(1);
        play(game, 35);
        assertEquals("Failed", popupText(game));
        // A failed level leaves the unlocked level at its default of 1.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("game", 0).getInt("level", 1));

        game.FirePopupResetButton(PopupWindow.POPUP_LEVEL_FAILED);
        assertFalse(game.getScene().hasChildScene());
        // After the reset the score is back near the level's start score instead of the drained
        // value.
        assertTrue(ScoreSystem.getInstance().GetScore() > 30);
    }

    @Test
    public void closingScreenAnimatesThenShowsGameFinished() {
        // A level number past LEVELS starts the closing screen.
        GameActivity game = start(MainMenuActivity.LEVELS + 1);
        play(game, 5);
        // No popup yet after 5 seconds, while the closing animation runs.
        assertFalse(game.getScene().hasChildScene());
        play(game, 8);
        assertEquals("Game finished", popupText(game));
    }
}
