package com.sw.gunshotsound;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 
 *This class will provide you a method that take fontName,context and rootView as a parameter
 * and replace that rootView(and its childs) text with a specified font.
 * 
 * fontPath must be like "fonts/openSans.ttf" ---->Location inside the assets/ folder
 * 
 **/
public class FontUtils {
	
	private final static String tag = FontUtils.class.getSimpleName();
	
	
	/**
	 * Walks the subtree depth-first and sets the typeface on every TextView, including subclasses
	 * such as Button and EditText.
	 */
	public static void applyFontRecursive(Context context,View rootView,String fontPath){
		
	      try{
	    	  /*
	    	   * If rootView is a container of other widgets than recurse over it ;)
	    	   */
	    	
	    	  if(rootView instanceof ViewGroup){
	    		  
	    		  ViewGroup rootViewGroup = (ViewGroup)rootView;
	    		  
	    		  // The child count is read once before the loop.
	    		  for(int i=0,len =rootViewGroup.getChildCount();i<len;i++){
	    			  
	    			  // Let it recurse to extract textviews (if we have more viewgroup instances in it !)
	    			  applyFontRecursive(context, rootViewGroup.getChildAt(i),fontPath);
	    		  }
	    	  }else if(rootView instanceof TextView){
	    		  ((TextView) rootView).setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
	    	  }
	    	  
	      }catch(Exception e){
	    	  Log.e(tag, String.format("Error occured when trying to apply %s font for %s view",fontPath,rootView));
	    	  e.printStackTrace();
	      }
		
	}

}
