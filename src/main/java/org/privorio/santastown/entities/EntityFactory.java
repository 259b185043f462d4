/*
 * CreateEntitiesFromData first deletes and forgets the activity's current entities, then creates
 * one entity per entityData entry. PlayerEntity and PlantEntity types also fill the static
 * references that other classes read; any other type becomes a GroundEntity.
 */
package org.privorio.santastown.entities;

import org.privorio.santastown.BaseActivity;

/**
 * Builds the loaded level's entities into activity.mEntity, keyed by their place in the file.
 */
public class EntityFactory {
	public static PlayerEntity mPlayerEntity;
	public static PlantEntity mPlantEntity;

	public static void CreateEntitiesFromData(BaseActivity activity, boolean editorMode) {
		for (BaseEntity entity : activity.mEntity.values()) {
			entity.DeleteEntity();
		}
		activity.mEntity.clear();

		// Index i is both the ID and the map key, so IDs run 0 to size - 1 in file order.
		for (int i = 0; i < activity.entityData.size(); i++) {
			EntityData data = activity.entityData.get(i);
			BaseEntity entity;
			if ("PlayerEntity".equals(data.mType)) {
				entity = mPlayerEntity = new PlayerEntity(activity);
			} else if ("PlantEntity".equals(data.mType)) {
				entity = mPlantEntity = new PlantEntity(activity);
			} else {
				entity = new GroundEntity(activity);
			}
			entity.CreateScene(data.mX, data.mY, data.mRotation, data.mScale, data.mTexture, editorMode);
			entity.setID(i);
			activity.mEntity.put(i, entity);
		}
	}
}
