/*
 * Builds MainActivity on Robolectric and prints each grid item's sound name, numbered from 1,
 * followed by the position and duration labels as they stand before any sound plays. It asserts
 * nothing, so it passes whenever the activity starts without throwing.
 */
package com.sw.gunshotsound;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, the app's host here, creates MainActivity, and this prints what the
 * screen shows. Run with `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        // Only the children the grid has laid out are counted.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.textView_song_name);
            System.out.println("sound " + (i + 1) + ": " + name.getText());
        }
        System.out.println("position " + ((TextView) activity.findViewById(R.id.textView_position)).getText()
                + ", duration " + ((TextView) activity.findViewById(R.id.textView_duration)).getText());
    }
}
