/*
 * Builds the main screen. onCreate makes one Song per sound file in an asset folder, pairs each
 * with the drawable at the same index and hands them to a SongAdapter that shares the duration,
 * position and SeekBar views. The static preferences and activity fields are replaced on every
 * create. Setting a contact ringtone takes two steps: pickContactForRingtone stores the file name
 * and opens the picker, and onActivityResult gives the picked contact to the adapter.
 */
package com.sw.gunshotsound;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid of sounds, with the playback labels and SeekBar below it and the banner container at
 * the bottom.
 */
public class MainActivity extends Activity {

	private static final int PICK_CONTACT = 1;

	public static SharedPreferences preferences;
	// The running activity, whose llbottom_for_ads shows the banner.
	static MainActivity activity;
	SongAdapter adapter;
	// The sound waiting for the contact picker's answer.
	String contactRingtoneFileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		activity = this;

		TextView durationView = findViewById(R.id.textView_duration);
		TextView positionView = findViewById(R.id.textView_position);
		SeekBar seekBar = findViewById(R.id.seekBar);
		adapter = new SongAdapter(this, this, durationView, positionView, seekBar);

		// One Song per asset file, drawn with the drawable at the same index.
		String folder = getString(R.string.folder_name_inside_assets_for_audio_files);
		TypedArray drawables = getResources().obtainTypedArray(R.array.song_drawables);
		List<Song> songs = new ArrayList<>();
		try {
			String[] files = getAssets().list(folder);
			for (int i = 0; i < files.length; i++) {
				Song song = new Song();
				song.setFileName(files[i]);
				song.setAssetPath(folder + "/" + files[i]);
				// If the drawable array is shorter than the file list, getResourceId falls back to
				// 0; for example, a fourth file with only three drawables gets resId 0.
				song.setResId(drawables.getResourceId(i, 0));
				songs.add(song);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		drawables.recycle();
		adapter.setSongs(songs);
		((GridView) findViewById(R.id.gridView)).setAdapter(adapter);

		// Only the user's moves seek; the adapter's own progress updates do not.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					// percentToPosition works in whole seconds: progress 50 on a 3000 ms sound
					// seeks to 1000 ms, since 1.5 s drops to 1 s.
					adapter.player.seekTo(adapter.timeFormatter.percentToPosition(progress, adapter.player.getDuration()));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	public static void onSoundPlayed() {
		// Static, so any caller can trigger it; it always targets the activity set by the latest
		// onCreate.
		AdManager.newInstance().showBanner(activity);
	}

	public void pickContactForRingtone(String formattedFileName) {
		contactRingtoneFileName = formattedFileName;
		startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_CONTACT && resultCode == RESULT_OK) {
			adapter.setAsContactRingtone(data.getData(), contactRingtoneFileName);
		}
	}
}
