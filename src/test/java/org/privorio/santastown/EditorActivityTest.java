/*
 * Robolectric tests that drive EditorActivity through its public methods and the engine's touch
 * input. One saves a level to a slot, reloads it and saves it again. One pinches a selected
 * element to scale it. One creates an element for every panel type 1 to 11. All check the
 * resulting entities in editor.mEntity.
 */
package org.privorio.santastown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.privorio.santastown.editor.EditorConstants;
import org.privorio.santastown.entities.BaseEntity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    @Test
    public void savedLevelOpensAgainWithTheSameElements() {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // The three elements get keys 0, 1 and 2 in the order added, so key 1 is the type 2
        // element, which the test treats as the plant.
        editor.AddNewElement(1);
        editor.AddNewElement(2);
        editor.AddNewElement(6);
        BaseEntity plant = editor.mEntity.get(1);
        plant.mSprite.setPosition(500, 200);
        plant.SetScale(1.5f);
        plant.SetRotation(30);
        editor.OpenLevelSelector(EditorConstants.EDITOR_SAVE_LEVEL);
        // The selector adds one to the item index, so item 6 calls SaveLevel(7).
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);   // level 7

        // Loading another level first makes sure the values checked next come from the saved file
        // and not from the sprites still in the scene.
        editor.LoadLevel(1);
        editor.LoadLevel(7);

        assertEquals(3, editor.mEntity.size());
        BaseEntity loaded = editor.mEntity.get(1);
        assertEquals("txPlant", loaded.mTextureName);
        // Exact comparisons hold because the saver writes floats with Java's text form and the
        // loader parses that same text back.
        assertEquals(500, loaded.mSprite.getX(), 0);
        assertEquals(200, loaded.mSprite.getY(), 0);
        assertEquals(1.5f, loaded.mSprite.getScaleX(), 0);
        assertEquals(30, loaded.mSprite.getRotation(), 0);

        loaded.mSprite.setPosition(300, 100);
        // No dialog is clicked here; the test relies on the editor saving to level 7 directly.
        editor.OpenLevelSelector(EditorConstants.EDITOR_SAVE_LEVEL);   // saves straight to the open level
        editor.LoadLevel(7);
        assertEquals(300, editor.mEntity.get(1).mSprite.getX(), 0);
    }

    private static MotionEvent fingers(int action, float x0, float x1) {
        // Builds a two pointer event with ids 0 and 1, both at y 100, and only the x of each
        // finger given.
        MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
        for (int i = 0; i < 2; i++) { props[i].id = i; coords[i].y = 100; }
        coords[0].x = x0; coords[1].x = x1;
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aPinchScalesTheSelectedElementAndKeepsItSelected() {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        editor.AddNewElement(2);
        editor.getEngine().onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 100, 0));
        // The second finger goes down 200 pixels from the first; moving it to 450 makes the
        // distance 150, so the pinch factor is 1.5.
        editor.getEngine().onTouch(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 300));
        editor.getEngine().onTouch(fingers(MotionEvent.ACTION_MOVE, 450, 300));
        editor.getEngine().onTouch(fingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 450, 300));
        // Both fingers are lifted, so the checks see the state after the gesture has ended.
        editor.getEngine().onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 450, 100, 0));

        BaseEntity plant = editor.mEntity.get(0);
        assertEquals(1.5f, plant.mSprite.getScaleX(), 0.001f);
        // Green 0 shows the selection tint is still applied after the pinch.
        assertEquals(0, plant.mSprite.getGreen(), 0);   // still red
    }

    @Test
    public void everyPanelTypeCreatesAnElement() {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // Each new element takes the next key, so type t lands at key t - 1 in a fresh editor.
        for (int type = 1; type <= 11; type++) {
            editor.AddNewElement(type);
            assertNotNull(editor.mEntity.get(type - 1).mSprite);
        }
    }
}
