/*
 * Millisecond clock helpers and a counter that reports how many fixed intervals have passed since
 * its last check.
 */
package org.privorio.santastown;

public class Ticker {
	public static long getTime() {
		return System.nanoTime() / 1000000;   
	}

	private int rate;
	private long lastTime;

	public Ticker(int _tickrateMS) {
		rate = _tickrateMS;
		lastTime=getTime();
	}

	public void reset() {
		lastTime=getTime();
	}

	public void forward() {
		lastTime=getTime()-rate;
	}
	
	public static boolean hasPassed(long startTime, long time) {
		long dif=getTime()-startTime;
		return dif<0||dif>time;
	}
	
	public static boolean hasNotPassed(long startTime, long time) {
		long dif=getTime()-startTime;
		return dif<0||dif<time;
	}

	public int getTicks() {
		int ticks=0;
		long now=getTime();
		// Counts whole intervals and carries the remainder: with rate 40 and 130 ms elapsed it
		// gives 3 ticks, and lastTime advances by 120.
		if (now-lastTime>rate) {
			ticks=(int)((now-lastTime)/rate);
			lastTime+=(long)rate*ticks;
		}		
		return ticks;
	}
}
