/*
 * Holds two static fields shared across classes without an instance.
 */
package org.privorio.santastown;

public class LandCollider
{
	public static float YPlayerPos;
	public static Object YLandByCursor;
}
