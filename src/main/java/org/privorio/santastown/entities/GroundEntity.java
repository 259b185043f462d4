package org.privorio.santastown.entities;

import org.privorio.santastown.BaseActivity;

/**
 * Scenery: ground, grass, poles, boxes and barrels.
 */
public class GroundEntity extends BaseEntity {
	public GroundEntity(BaseActivity activity) {
		super(activity);
	}
}
