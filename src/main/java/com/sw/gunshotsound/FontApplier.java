/*
 * Applies the font named by main_screen_custom_text_font_name, taken from the assets fonts folder,
 * to the TextViews under a root view.
 */
package com.sw.gunshotsound;

import android.content.Context;
import android.view.View;

public class FontApplier {
	
	public FontApplier(){
		
	}
	
	public void applyFont(View rootView, Context context){
		FontUtils.applyFontRecursive(context, rootView, "fonts/" + context.getString(R.string.main_screen_custom_text_font_name));
	}

}
