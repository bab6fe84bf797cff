/*
 * Checks TimeFormatter's whole-second behaviour: 59999 ms truncates to 0:59, and when there are
 * hours the minutes stay unpadded, so 3725 s gives 1:2:05.
 */
package com.sw.gunshotsound;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void labelsAndPercentsWorkInWholeSeconds() {
        TimeFormatter formatter = new TimeFormatter();
        assertEquals("1:2:05", formatter.formatTime(3725000));
        assertEquals("1:05", formatter.formatTime(65000));
        assertEquals("0:59", formatter.formatTime(59999));
        assertEquals(62000, formatter.percentToPosition(50, 125000));
        // 61 s of 125 s is 48.8 percent, truncated to 48.
        assertEquals(48, formatter.positionToPercent(61500, 125000));
    }
}
