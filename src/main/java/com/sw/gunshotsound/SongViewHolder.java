package com.sw.gunshotsound;

import android.widget.ImageView;
import android.widget.TextView;

/*
 *This is view holder pattern for creating view components efficiently inside getView method 
 * 
 * */
class SongViewHolder{
    /**
     * Filled once per inflated row and kept in the row's tag.
     */
    ImageView playButton;
    TextView songNameView;
}
