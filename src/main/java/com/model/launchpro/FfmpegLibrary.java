/*
 * Exposes native video-file methods; the static block loads both shared libraries when the class
 * is initialized, before any native call.
 */
package com.model.launchpro;

public class FfmpegLibrary {
	static {
		System.loadLibrary("ffmpeg");
		System.loadLibrary("ffmpeg_video_processing");
	}
	
	public native int getCurrentFrame(Object bitmap);
	public native int loadVideoFile(String fileName);
	public native int getVideoDuration();
	public native void closeFile();
	public native int getWidth();
	public native int getHeight();
	public native int getTotalFrames();
}
