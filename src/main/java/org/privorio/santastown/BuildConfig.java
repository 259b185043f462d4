package org.privorio.santastown;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
