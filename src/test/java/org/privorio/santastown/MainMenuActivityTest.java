/*
 * A Robolectric test that taps level buttons on the main menu through the engine's touch input and
 * checks which activity, if any, the menu starts.
 */
package org.privorio.santastown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.anddev.andengine.engine.Engine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    /**
     * A tap is a down and an up at the same point, the up 50 ms later.
     */
    static void tap(Engine engine, float x, float y) {
        engine.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        engine.onTouch(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void unlockedLevelStartsTheGameAndLockedLevelDoesNothing() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

        // With fresh preferences only level 1 is unlocked, so tapping level 2 must start nothing.
        tap(menu.getEngine(), 230, 60);   // level 2, locked
        // A null result means the menu started no activity.
        assertNull(shadowOf(menu).getNextStartedActivity());

        tap(menu.getEngine(), 70, 60);    // level 1
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // The game receives the tapped level number as the "level" extra.
        assertEquals(1, started.getIntExtra("level", 0));
    }
}
