/*
 * Converts between millisecond positions and whole-number percents, and formats milliseconds as
 * [h:]m:ss.
 */
package com.sw.gunshotsound;

public class TimeFormatter {
	 public int percentToPosition(int percent, int total) 
     {
        int seconds = total / 1000;

        double currentSeconds = ((double) percent / 100) * seconds;

        // For example, percent 50 with total 90500 gives 90 seconds and then 45.0, which becomes
        // 45000.
        return (int) currentSeconds * 1000;
     }

	 public int positionToPercent(long position, long total) 
     {
        // For example, 45000 of 90500 gives 45/90*100, which is 50. A total under one second makes
        // the divisor zero.
        double percent = (double) (int) (position/1000) / (int) (total/1000) * 100;
        return (int) percent;
     }

	 /**
	  * For example, 3723000 gives "1:2:03"; minutes are not zero-padded, while seconds are.
	  */
	 public String formatTime(long ms) 
     {
        String represent = "";

        int time = (int) (ms / 3600000);
        if (time > 0)
        represent += (time + ":");
        time = (int) (ms % 3600000);
        time = time / 60000;

        represent += time;
        time = (int) (ms % 3600000);
        time = time % 60000;
        time = time / 1000;

        if (time < 10) represent += ":0" + time;
        else represent += ":" + time;

        return represent;
     }

}
