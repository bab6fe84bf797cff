/*
 * Keeps one shared banner ad view, and the activity currently showing it, in static fields, so
 * every AdManager instance works on the same banner. showBanner builds the banner through
 * createBanner when none exists yet. It then removes the banner from the previous activity's
 * llbottom_for_ads container, records the new activity, and installs a listener that reveals the
 * container and sets adLoaded. Finally it adds the banner to the new activity's container. Because
 * a view can have only one parent, the removal must come before the add.
 */
package com.sw.gunshotsound;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdManager {

	/**
	 * The same AdView object is moved between activities rather than rebuilt for each screen.
	 */
	static AdView adView;
	/**
	 * Set to true by the listener callback; from then on showBanner reveals the container right
	 * away on each new screen.
	 */
	public static boolean adLoaded=false;
	/**
	 * The activity whose container holds adView right now; null until the first successful
	 * showBanner.
	 */
	static Activity activity;


	
	private AdManager(){
		
	}
	
	public static AdManager newInstance(){
		return new AdManager();
	}
	
    /**
     * Starts loading the ad as soon as the view is built; the returned instance carries no state
     * of its own.
     */
    public static AdManager createBanner(Activity activity){
		
		    AdManager.adView = new AdView(activity);
			AdManager.adView.setAdSize(AdSize.g);
			AdManager.adView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_ads_id));
			AdRequest adRequest = new AdRequest.Builder().build();
			AdManager.adView.loadAd(adRequest);
			
		  	AdManager.setAdView(adView);
		  	return new AdManager();
	}
	
		
	private static void setAdView(AdView adView){
			AdManager.adView = adView;
	}
	
	private static Activity getActivity() {
	    return AdManager.activity;
	}
	
	private static AdView getAdView() {
	    return AdManager.adView;
	}
	
	private static void setActivity(Activity activity) {
	    AdManager.activity = activity;
	}
	
	
	public void showBanner(final Activity activity)  {
		
			// A screen without llbottom_for_ads has nowhere to show the banner, so it is not stored.
			if(activity==null || activity.findViewById(R.id.llbottom_for_ads)==null){
				return;
			}
			
		   try{
			   if(AdManager.adLoaded==true){
				   
				   LinearLayout llbottom =activity.findViewById(R.id.llbottom_for_ads);
				   llbottom.setVisibility(View.VISIBLE);
			   }
			   
			   if(AdManager.adView==null){
				   AdManager.createBanner(activity);
			   }
			   
			   // Detaches the banner from the old screen; adding a view that still has a parent
			   // throws IllegalStateException, which the catch below would swallow.
			   if(AdManager.getActivity()!=null){
				   ((LinearLayout) AdManager.getActivity().findViewById(R.id.llbottom_for_ads)).removeView(AdManager.getAdView());
			   }
			   
			   AdManager.setActivity(activity);
			
			   // The listener is replaced on each call, so the callback reveals the container of
			   // the activity captured here, not an earlier one.
			   AdManager.adView.setAdListener(new AdListener() {
				    @Override
					public void a() {
						super.a();
						LinearLayout llbottom =activity.findViewById(R.id.llbottom_for_ads);
						llbottom.setVisibility(View.VISIBLE);
						AdManager.adLoaded=true;
						
					}

				});
			   
			    ((LinearLayout) activity.findViewById(R.id.llbottom_for_ads)).addView(AdManager.getAdView());
			  
		   }catch(Exception e){
			   // Any failure leaves the banner unshown instead of crashing.
			   e.printStackTrace();
		   }  
		
	
	}
	
}
