package com.sw.gunshotsound;

/*
 * fileName -> getting index cut off to display correct song name below of each playButton
 * assetPath -> fetch data from assets
 * resId -> drawable shown on the playButton
 * 
 * */
public class Song{
	
	/**
	 * SongAdapter cuts the displayed name from this, so it must contain ".mp3", normally after a
	 * '-'.
	 */
	private String fileName;
	private String assetPath;
	private int resId;
	
	Song(){
		
	}


	public String getFileName() {
		return fileName;
	}

	public void setResId(int resId){
		this.resId=resId;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}


	public String getAssetPath() {
		return assetPath;
	}


	public void setAssetPath(String assetPath) {
		this.assetPath = assetPath;
	}


	public int getResId() {
		return resId;
	}

}
