package org.privorio.santastown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.privorio.santastown.entities.BaseEntity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    @Test
    public void savedLevelOpensAgainWithTheSameElements() {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        editor.AddNewElement(1);
        editor.AddNewElement(2);
        editor.AddNewElement(6);
        BaseEntity plant = editor.mEntity.get(1);
        plant.mSprite.setPosition(500, 200);
        plant.SetScale(1.5f);
        plant.SetRotation(30);
        editor.SaveLevel(7);

        editor.LoadLevel(1);
        editor.LoadLevel(7);

        assertEquals(3, editor.mEntity.size());
        BaseEntity loaded = editor.mEntity.get(1);
        assertEquals("txPlant", loaded.mTextureName);
        assertEquals(500, loaded.mSprite.getX(), 0);
        assertEquals(200, loaded.mSprite.getY(), 0);
        assertEquals(1.5f, loaded.mSprite.getScaleX(), 0);
        assertEquals(30, loaded.mSprite.getRotation(), 0);
    }

    @Test
    public void everyPanelTypeCreatesAnElement() {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        for (int type = 1; type <= 11; type++) {
            editor.AddNewElement(type);
            assertNotNull(editor.mEntity.get(type - 1).mSprite);
        }
    }
}
