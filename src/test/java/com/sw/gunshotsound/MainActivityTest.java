/*
 * Drives MainActivity on Robolectric with every sound lasting 3 s. The tests tap, long-press and
 * drag, then advance the main looper with idle so that posted progress updates, completions and ad
 * callbacks run. Long-press paths need external storage marked mounted, and each copy is checked
 * against the packaged asset's length. A fake contacts provider records what the app writes.
 */
package com.sw.gunshotsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private GridView grid;
    private MediaPlayer player;
    private SeekBar seekBar;

    @Before
    public void setUp() {
        // The host's decoder: every sound lasts 3 s.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // setup takes the activity through create, start, resume and visible, so the grid has laid
        // out its child views.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridView);
        player = activity.adapter.player;
        seekBar = activity.findViewById(R.id.seekBar);
    }

    private ImageView button(int index) {
        return grid.getChildAt(index).findViewById(R.id.imageView_play_pause);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs everything posted within that
        // span; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void chooseInSetAsDialog(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle(0);
    }

    private File copyOf(String folder) {
        // The path where a copy is expected: external storage, then GunshotSound, then one folder
        // per use, then the first sound's file name.
        return new File(Environment.getExternalStorageDirectory(), "GunshotSound/" + folder + "/1-Pistol shot.mp3");
    }

    private long assetLength() throws Exception {
        try (AssetFileDescriptor asset = activity.getAssets().openFd("sounds/1-Pistol shot.mp3")) {
            return asset.getLength();
        }
    }

    @Test
    public void startShowsEachSoundWithItsNameInTheCustomFont() {
        assertEquals(3, grid.getChildCount());
        TextView name = grid.getChildAt(0).findViewById(R.id.textView_song_name);
        // The file 1-Pistol shot.mp3 is shown as Pistol shot, without its number prefix and
        // extension.
        assertEquals("Pistol shot", name.getText().toString());
        assertTrue(button(0).getDrawable() != null);
        ShadowTypeface font = Shadow.extract(name.getTypeface());
        assertEquals("fonts/DejaVuSans.ttf", font.getFontDescription().getFamilyName());
    }

    @Test
    public void tapShowsTheBannerAfterAScreenWithoutItsContainerAskedForIt() {
        // Resets AdManager's static state, then asks for the banner from a bare Activity that has
        // no llbottom_for_ads, so the tap below must move the banner into MainActivity's
        // container.
        AdManager.adView = null;
        AdManager.activity = null;
        AdManager.adLoaded = false;
        AdManager.newInstance().showBanner(Robolectric.buildActivity(Activity.class).setup().get());
        button(0).performClick();
        idle(0);
        View container = activity.findViewById(R.id.llbottom_for_ads);
        assertEquals(container, AdManager.adView.getParent());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void tapPlaysPausesResumesAndSwitches() {
        button(0).performClick();
        // At 1.5 s of 3 s the position shows 0:01, and progress is 33 because percents use whole
        // seconds: 1 s of 3 s.
        idle(1500);
        assertTrue(player.isPlaying());
        // Two layers mark a playing button and one layer a paused one; after switching, the old
        // button is not a LayerDrawable at all.
        assertEquals(2, ((LayerDrawable) button(0).getDrawable()).getNumberOfLayers());
        assertEquals("0:01", text(R.id.textView_position));
        assertEquals("0:03", text(R.id.textView_duration));
        assertEquals(33, seekBar.getProgress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llbottom_for_ads).getVisibility());

        button(0).performClick();
        idle(100);
        assertFalse(player.isPlaying());
        assertEquals(1, ((LayerDrawable) button(0).getDrawable()).getNumberOfLayers());

        button(0).performClick();
        assertTrue(player.isPlaying());

        button(1).performClick();
        idle(100);
        assertTrue(player.isPlaying());
        assertEquals("sounds/2-Shotgun blast.mp3", activity.adapter.currentAssetPath);
        assertFalse(button(0).getDrawable() instanceof LayerDrawable);
        assertEquals(2, ((LayerDrawable) button(1).getDrawable()).getNumberOfLayers());
    }

    @Test
    public void movingTheSeekBarSeeks() {
        button(0).performClick();
        // Calls the listener directly with fromUser true, since setProgress would report false and
        // not seek.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50, true);
        idle(0);
        assertEquals(1000, player.getCurrentPosition());
    }

    @Test
    public void endOfSoundStopsUpdatesAndReplaysOnlyInLoop() {
        button(0).performClick();
        // 3.5 s runs past the 3 s end, so the completion has fired.
        idle(3500);
        assertFalse(player.isPlaying());
        // Progress set by hand is still 0 half a second later, which shows the periodic updates
        // stopped at the end.
        seekBar.setProgress(0);
        idle(500);
        assertEquals(0, seekBar.getProgress());

        // With play_in_loop true, a finished sound starts over, so it is still playing after 3.5
        // s.
        MainActivity.preferences.edit().putBoolean("play_in_loop", true).commit();
        button(1).performClick();
        idle(3500);
        assertTrue(player.isPlaying());

        MainActivity.preferences.edit().putBoolean("play_in_loop", false).commit();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        button(2).performLongClick();
        // With loop off, choosing item 4 in the dialog for the third sound still leaves that sound
        // playing after 3.5 s, as the current sound.
        chooseInSetAsDialog(4);
        idle(3500);
        assertTrue(player.isPlaying());
        assertEquals("sounds/3-Rifle shot.mp3", activity.adapter.currentAssetPath);
    }

    @Test
    public void longPressSetsTheSoundAsRingtoneNotificationOrAlarm() throws Exception {
        button(0).performLongClick();
        // Storage is not mounted yet, so the long press gives this toast.
        assertEquals("Please check your sdcard", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String[] labels = {"Ringtone", "Notification", "Alarm"};
        // Dialog items 0, 1 and 3 set the ringtone, notification and alarm; item 2, the contact
        // ringtone, is tested below.
        int[] items = {0, 1, 3};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        for (int i = 0; i < labels.length; i++) {
            button(0).performLongClick();
            chooseInSetAsDialog(items[i]);
            // A full copy has the asset's length, and the default for the type is no longer null.
            assertEquals(assetLength(), copyOf(labels[i]).length());
            assertTrue(RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]) != null);
        }

        button(0).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        chooseInSetAsDialog(5);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void contactRingtoneCopiesTheSoundAndSetsItOnThePickedContact() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers Contacts under the contacts authority so the app's query and update reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        button(0).performLongClick();
        chooseInSetAsDialog(2);

        // Robolectric records the picker intent instead of starting it, and receiveResult hands
        // the result to onActivityResult with that intent's request code.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));

        assertEquals(assetLength(), copyOf("contact_ringtone").length());
        // The app is expected to update the contact through its lookup URI, built from id 7 and
        // the key7 the provider returns.
        assertEquals(ContactsContract.Contacts.getLookupUri(7, "key7"), Contacts.updated);
        assertEquals(copyOf("contact_ringtone").getAbsolutePath(), Contacts.ringtone);
    }

    /** The host's contacts provider: one contact, id 7, and the last custom ringtone set. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so the test can read what the provider instance saw; nothing resets them between
         * tests.
         */
        static Uri updated;
        static String ringtone;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The same row answers every query, and addRow needs one value per column, so the
            // projection must be exactly two columns: id, then lookup key.
            cursor.addRow(new Object[] {7L, "key7"});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updated = uri;
            ringtone = values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE);
            return 1;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
