package org.privorio.santastown;

import java.util.Random;

public class Helpers {
	private static Random mRandom = new Random();

	// random integer from min to max, both included
	public static int randInt(int min, int max) {
		return mRandom.nextInt((max - min) + 1) + min;
	}
}
