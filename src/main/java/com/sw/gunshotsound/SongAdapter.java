/*
 * Backs a grid of play buttons, one per Song, with a single shared MediaPlayer. playingIndex marks
 * the item drawn with the overlay. A click pauses, resumes or starts a song through playSong,
 * which records the index and asset path that the completion listener replays when looping is on.
 * A Handler runnable refreshes the seek bar and time labels every 100 ms until stopProgressUpdates
 * removes it. A long press opens a dialog that copies the asset to external storage and registers
 * it as a ringtone, alarm, notification or contact ringtone, or else loops the song.
 */
package com.sw.gunshotsound;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SongAdapter extends BaseAdapter{
	
	private LayoutInflater inflater=null;
	Context context;
	List<Song> songs;
	MediaPlayer player;
	/**
	 * Starts at 2222, so no item shows the playing overlay before the first click, as long as the
	 * list holds fewer entries. The loop dialog also passes 2222 to playSong as the index.
	 */
	int playingIndex=2222;
	TextView durationView,positionView;
	SeekBar seekBar;
	Handler handler;
	TimeFormatter timeFormatter;
	int position=0;
	private Runnable progressUpdater;
	/**
	 * Kept between runs, so the seek bar is set to the last computed percent even when player is
	 * null.
	 */
	int progress;
	Activity activity;
	String songsFolder;
	String currentAssetPath;
	/**
	 * Written by playSong together with currentAssetPath and read back by the completion listener
	 * to replay the same asset.
	 */
	int currentIndex;
	/**
	 * Turned on by the dialog's Play on loop entry and turned off by any later click on a play
	 * button.
	 */
	boolean loopMode=false;
	
	
	public SongAdapter(Context _context,Activity _activity,TextView durationView,TextView positionView,SeekBar seekBar){
		inflater =(LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = _context;
		player = new MediaPlayer();
		activity = _activity;
		handler = new Handler();
		// Each run converts position and duration to a percent and to time text, then reposts
		// itself after 100 ms. The chain continues until handler.removeCallbacks drops it. Inside
		// the runnable, the labels and seek bar are the constructor parameters it captured.
		this.progressUpdater = new Runnable(){
			public void run(){
				if (player != null) {

			           long total = player.getDuration();
			           long position = player.getCurrentPosition();
			           progress =  timeFormatter.positionToPercent(position, total);
			           positionView.setText(""+timeFormatter.formatTime(position));
			           durationView.setText(""+timeFormatter.formatTime(total));
			     
			        }
				seekBar.setProgress(progress);
				handler.postDelayed(this,100);
			}
		};
		this.durationView=durationView;
		this.positionView=positionView;
		this.seekBar=seekBar;
		// Stops the updates first, which also redraws the grid without the overlay. The same asset
		// then restarts if the play_in_loop preference is true, with IsInLoopMode as its default,
		// or if loopMode is set.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp) {
				stopProgressUpdates();
				if(MainActivity.preferences.getBoolean("play_in_loop", _context.getResources().getBoolean(R.bool.IsInLoopMode))){
					
					playSong(currentIndex, currentAssetPath);
					
				}else{
					
					if(loopMode){
						playSong(currentIndex, currentAssetPath);
					}
				}
			}
		});
		timeFormatter = new TimeFormatter();
	}
	
	/**
	 * Each call adds another pending run; only stopProgressUpdates clears them.
	 */
	public void startProgressUpdates(){
		 handler.postDelayed(progressUpdater,100);
	}
	
	
	/**
	 * Records the index and path before trying, so a failed load still updates what the completion
	 * listener would replay.
	 */
	public void playSong(int position,String assetPath){
		
			if(player!=null){
				
			   currentAssetPath=assetPath;
			   currentIndex=position;
			   
			   // reset returns the player to its idle state; setDataSource is only accepted there,
			   // whether a song was playing or had finished.
			   player.reset();
			   try{
				    // Assets sit inside the package, so the audio is read through a descriptor
				    // with a start offset and length instead of a file path.
				    AssetFileDescriptor descriptor = context.getAssets().openFd(assetPath);
					player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
					// The player already holds the source once setDataSource returns, so the
					// descriptor can be closed before prepare.
					descriptor.close();
					player.prepare();
					player.start();
			   }catch(IOException e){
				  e.printStackTrace();
			   }
			 
			   // Runs even when loading failed, so the labels keep refreshing from the player's
			   // current state.
			   startProgressUpdates();
			}
		}
	
	
	
	/*
	 * This method will take contact uri and formatted file name (ending withe the desired extension) and perform the following operations.
	 * 
	 * 1) Get lookup uri from the contact uri
	 * 2) Create the songs folder on external storage and its contact_ringtone subfolder
	 * 3) Extract ringtone file from the assets and save it into the above location
	 * 4) Update contact's custom ringtone value with the ringtone file absolute path
	 * 
	 * */
	public void setAsContactRingtone(Uri contactUri,String formattedFileName){
		
		// The id and lookup key let getLookupUri build a URI that still finds the contact if its
		// row id changes.
		String[] lookupProjection = new String[] { 
			      ContactsContract.Contacts._ID, 
			      ContactsContract.Contacts.LOOKUP_KEY }; 
		
		
		Cursor c = context.getContentResolver().query(contactUri, lookupProjection, null, null, null); 
		c.moveToFirst(); 
		Uri lookupUri = null;
		try{
			 lookupUri  = ContactsContract.Contacts.getLookupUri(c.getLong(0), c.getString(1));
			 // Returning here still runs the finally block, so the cursor is closed on this path
			 // too.
			 if (lookupUri == null) 
			 {
			   // No lookup uri for this contact, nothing to update
			   return;
			 }
		}catch(Exception e){
			
		}finally{
			c.close();
		}
		
		
		// Stored in the songsFolder field; the folder sits directly under the external storage
		// root and is named by a string resource.
		songsFolder = Environment.getExternalStorageDirectory() + "/"+ context.getResources().getString(R.string.folder_name_for_songs);

		File dir = new File(songsFolder);
		try{
			dir.mkdirs();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		String ringtoneFolder = songsFolder + "/" + "contact_ringtone";

		File ringtoneDir = new File(ringtoneFolder);
		try{
			ringtoneDir.mkdirs();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		// The copy keeps the asset's own file name, so the contact ringtone path ends in
		// formattedFileName.
		File ringtoneFile = new File(ringtoneFolder,formattedFileName);
		
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		try {
				
			in = assetManager.open(context.getResources().getString(R.string.folder_name_inside_assets_for_audio_files)+"/"+formattedFileName);

		} catch (Exception e) {
			
		}
		
		
		//Save song into sdcard
		try (InputStream asset = in; FileOutputStream fos = new FileOutputStream(ringtoneFile)) {

			// Copies in 1 KB chunks until read returns -1; the try block closes both streams when
			// the copy ends or fails.
			byte[] buffer = new byte[1024];

			int read = in.read(buffer);
			while (read != -1) {
				fos.write(buffer, 0, read);
				read = in.read(buffer);
			}
		} catch (IOException e) {
			// A failed copy sets nothing.
			return;
		}
		
		// Stores the copied file's absolute path as the contact's custom ringtone, updated through
		// the lookup URI.
		ContentValues values = new ContentValues(); 
		values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneFile.getAbsolutePath()); 
		context.getContentResolver().update(lookupUri, values, null, null); 
		
		Toast.makeText(context, "Set as contact ringtone", Toast.LENGTH_SHORT).show();
		
	}
	
	
	/**
	 * label is used both as the subfolder name and as the category. The dialog passes Ringtone,
	 * Notification or Alarm, so each copy lands in a folder named after its use.
	 */
	public void copyAndSetAs(String label,String formattedFileName){
		
		songsFolder = Environment.getExternalStorageDirectory() + "/"+ context.getResources().getString(R.string.folder_name_for_songs);

		File dir = new File(songsFolder);
		try{
			dir.mkdirs();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		String innerSongsFolder = songsFolder + "/" + label;

		File innerSongsDir = new File(innerSongsFolder);
		try{
			innerSongsDir.mkdirs();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		File file = new File(innerSongsFolder,formattedFileName);
		
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		try {
				
			in = assetManager.open(context.getResources().getString(R.string.folder_name_inside_assets_for_audio_files)+"/"+formattedFileName);

		} catch (Exception e) {
			
		}
		
		
		//Save audio file into sdcard
		try (InputStream asset = in; FileOutputStream fos = new FileOutputStream(file)) {

			byte[] buffer = new byte[1024];

			int read = in.read(buffer);
			while (read != -1) {
				fos.write(buffer, 0, read);
				read = in.read(buffer);
			}
		} catch (IOException e) {
			// A failed copy sets nothing.
			return;
		}
		
		// A Contact_ringtone label only copies the file; contact ringtones go through
		// setAsContactRingtone instead.
		if(label.equals("Ringtone")){
			setAsSystemSound(file.getAbsolutePath(), "Ringtone",formattedFileName);
		}else if(label.equals("Alarm")){
			setAsSystemSound(file.getAbsolutePath(), "Alarm",formattedFileName);
		}else if(label.equals("Notification")){
			setAsSystemSound(file.getAbsolutePath(), "Notification",formattedFileName);
		}else if(label.equals("Contact_ringtone")){
			
			
		}
		
	}
	
	/**
	 * Inserts a MediaStore audio row flagged as ringtone, notification and alarm at once, with a
	 * fixed audio/mpeg type. The row's URI then becomes the default for the requested category.
	 */
	public void setAsSystemSound(String path,String soundCategory,String formattedFileName){
		
		File soundFile = new File(path);

	      // First create the database values
	      ContentValues values = new ContentValues();
	      values.put(MediaStore.MediaColumns.DATA, soundFile.getAbsolutePath());
	      values.put(MediaStore.MediaColumns.TITLE, formattedFileName);
	      values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");        
	      values.put(MediaStore.MediaColumns.SIZE, soundFile.length());        
	      values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
	      
	      values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	      values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
	      values.put(MediaStore.Audio.Media.IS_ALARM, true);
	      values.put(MediaStore.Audio.Media.IS_MUSIC, false);

	      // The content URI is chosen from the file's path, so a file on external storage gets the
	      // external audio table.
	      Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(soundFile.getAbsolutePath());
	      
	      // Insert the database ringtone entry and receive a content URI.
	      Uri ringUri = context.getContentResolver().insert(contentUri, values);

	      // Now set it as the system sound of the chosen category
	      try {
			// Any other category leaves the defaults unchanged, and the toast below still appears.
			if(soundCategory.equals("Ringtone")){
				RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE,ringUri);
			}else if(soundCategory.equals("Alarm")){
				RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM,ringUri);
			}
			else if(soundCategory.equals("Notification")){
				RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION,ringUri);
			}
	        
		   } catch (Throwable e) {
		  }
		
	     
	    Toast.makeText(context, "Set as "+soundCategory, Toast.LENGTH_SHORT).show();
	}
	
	
	
	   public void setSongs (List<Song> _songs) 
	   { 
	      songs = _songs;
	   }
	   
	   /**
	    * Removes the pending runnable, which ends the update chain. It then redraws the grid so
	    * the overlay matches the player's state again.
	    */
	   public void stopProgressUpdates(){
		   
		   handler.removeCallbacks(progressUpdater);
		   notifyDataSetChanged();
	   }
	   
	   public void showSetAsDialog(final int position,final String formattedFileName){
			
			 // The dialog's which index follows this array: 0 Ringtone, 1 Notification, 2 Contact
			 // Ringtone, 3 Alarm, 4 Play on loop, 5 Cancel.
			 final CharSequence[] labels = {"Ringtone","Notification","Contact Ringtone","Alarm","Play on loop","Cancel"};

		 	 AlertDialog.Builder builder = new AlertDialog.Builder(context);
		  	 builder.setTitle("Set as");

		  
		 	builder.setItems(labels, new DialogInterface.OnClickListener() {
		 	    public void onClick(DialogInterface dialog, int which) {

		 	       if(which ==5){
		 	    	  builder.create().dismiss();
		 	       }else if(which==2){
		 	    	   ((MainActivity)activity).pickContactForRingtone(formattedFileName);
		 	       }else if(which==4){
		 	    	  // For example, choosing position 3 sets playingIndex to 3 and currentIndex
		 	    	  // to 2222, and song 3's asset replays each time it finishes.
		 	    	  loopMode=true;
		 	    	  playingIndex=position;
		 	    	  notifyDataSetChanged();
		 	    	  playSong(2222,songs.get(position).getAssetPath());
		 	       }else{
		 	    	  
		 	    	  // Reached for which 0, 1 and 3, whose labels match the names copyAndSetAs
		 	    	  // checks.
		 	    	  copyAndSetAs(labels[which].toString(), formattedFileName);
		 	       }
		 	    }
		 	});

		 	AlertDialog alert = builder.create();
		 	alert.show();

		 } 
	   
	   
	   public boolean isSdCardMounted(){
			 // MEDIA_MOUNTED means the storage is mounted with read and write access, which the
			 // copy methods need.
			 return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);    	
		 }
	   


	@Override
	public int getCount() {
		// setSongs must run before the grid asks for a count, or songs is still null here.
		return songs.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Song.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final SongViewHolder holder;
		
	 	// The font is applied and the holder built only for newly inflated views; recycled views
	 	// get their holder back from the tag.
	 	if(convertView==null){
	 		
		    convertView = inflater.inflate(R.layout.gridview_item_layout, null);
		 	
		    FontApplier fontApplier = new FontApplier();
		    fontApplier.applyFont(convertView.findViewById(R.id.rl_parent_of_list_item),context);

		    holder = new SongViewHolder();
		    
		    holder.playButton = convertView.findViewById(R.id.imageView_play_pause);
		    holder.songNameView = convertView.findViewById(R.id.textView_song_name);
		    
		    convertView.setTag(holder);
		    
		 }else{
			 holder=(SongViewHolder)convertView.getTag();
		 }
		
		 // The overlay is layered over the song image only while this item is the one playing. A
		 // paused item keeps a single-layer drawable.
		 if(position ==playingIndex){
	
			 if(player.isPlaying()){
				 
				Drawable[] layers = { context.getResources().getDrawable(songs.get(position).getResId()),context.getResources().getDrawable(R.drawable.overlay_image) }; 
	            LayerDrawable layerDrawable = new LayerDrawable(layers);
	            holder.playButton.setImageDrawable(layerDrawable);
	            
			 }else{
				 Drawable[] layers = { context.getResources().getDrawable(songs.get(position).getResId())}; 
		         LayerDrawable layerDrawable = new LayerDrawable(layers);
		         holder.playButton.setImageDrawable(layerDrawable);
			 }
		 }else{
			 
			 holder.playButton.setImageDrawable(context.getResources().getDrawable(songs.get(position).getResId()));
		 }
		 
		 // The listener is set again on each bind because it captures this position, which changes
		 // when a view is recycled.
		 holder.playButton.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					
					// Same item playing: pause. Same item paused: resume and restart updates. Any
					// other item: start its asset from the beginning.
					if(player.isPlaying()&&playingIndex==position){
						
						player.pause();
					}else if(!player.isPlaying()&&playingIndex==position){
						player.start();
						startProgressUpdates();
					}else{
					
						playSong(position,songs.get(position).getAssetPath());
					}
					
                    // notifyDataSetChanged below rebinds the visible items. A paused item
                    // therefore loses this overlay again, and the previously playing item drops
                    // its own.
                    Drawable[] layers = { context.getResources().getDrawable(songs.get(position).getResId()),context.getResources().getDrawable(R.drawable.overlay_image) }; 
					
                    LayerDrawable layerDrawable = new LayerDrawable(layers); 
					
					/* Current grid position controller */
					holder.playButton.setImageDrawable(layerDrawable);
				    
					playingIndex=position;
					/* Will notify the adapter that the data set has changed, so all items are redrawn. */
					notifyDataSetChanged();
					
					MainActivity.onSoundPlayed();
					// A manual click cancels loop mode from the dialog; the play_in_loop
					// preference still applies on completion.
					loopMode=false;
				}
		 });
		
		 holder.playButton.setOnLongClickListener(new View.OnLongClickListener() {

		    @Override
		    public boolean onLongClick(View v) {
		    	
		      if(isSdCardMounted()){
		    	  showSetAsDialog(position,songs.get(position).getFileName());
		      }else{
		    	  Toast.makeText(context,"Please check your sdcard",Toast.LENGTH_SHORT).show();
		      }
		        
		        
		        // Returning false leaves the long press unconsumed, so releasing the finger can
		        // still deliver a click and toggle playback.
		        return false;
		    }
		});
		
		 
		 // The shown name is the text between the first "-" and ".mp3". For "01-Pistol.mp3",
		 // firstIndex is 2 and lastIndex is 9, giving "Pistol". With no "-" the name starts at 0;
		 // with no ".mp3" substring throws.
		 int firstIndex =songs.get(position).getFileName().indexOf("-");
		 int lastIndex = songs.get(position).getFileName().indexOf(".mp3");
		 
		 holder.songNameView.setText(songs.get(position).getFileName().substring(firstIndex+1, lastIndex));
	
		return convertView;
	}

	
	

}
