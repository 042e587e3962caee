/*
 * Turns a video file into a folder of JPEG frame images on a background thread while a horizontal
 * progress dialog shows how far it has got. doInBackground sizes one reusable bitmap from the
 * screen and the video, then pulls frames one at a time from the FfmpegLibrary object and writes
 * every skipFrames-th one to a folder named after the video. It also adds each saved frame's
 * number to the caller's list. Cancelling the dialog sets a volatile flag that the frame loop
 * polls, and onPostExecute or onCancelled closes the video and reports success or the error code
 * through the response callback.
 */
package com.solrenor.launchpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;

import com.belvifen.es12.R;
import com.model.launchpro.FfmpegLibrary;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class VideoConverterAsyncTask  extends AsyncTask<Void,Integer,Integer>
{
	private String TAG = "VideoConverterAsyncTask";
	private String mVideoPath;
	private String mFolderPath;
	private Activity mActivity;
	/**
	 * Callback told on the UI thread whether conversion succeeded or failed, and with which error
	 * code.
	 */
	private GolfUtils.AsyncTaskResponse mResponse = null;
	/**
	 * Written by the dialog's cancel listener on the UI thread and read in the background loop, so
	 * volatile keeps the loop from missing the change.
	 */
	private volatile boolean isCancelled = false;
	private String imagesDirectory;
	private boolean mIsSingleVideo = false;
	
	private ProgressDialog dialog;
	private FfmpegLibrary ffmpegObject = new FfmpegLibrary();
	/**
	 * List owned by the caller; the background thread appends the 1-based number of every saved
	 * frame, which matches the suffix in its file name.
	 */
	private ArrayList<Integer> mImageNamesPostFix;
	
	public VideoConverterAsyncTask(GolfUtils.AsyncTaskResponse response, Activity activity, String videoPath, ArrayList<Integer> imageNamesPostfix, boolean isSingleVideo)
	{
		this.mVideoPath = videoPath;
		this.mImageNamesPostFix = imageNamesPostfix;
		this.mActivity = activity;
		this.mResponse = response;
		this.mIsSingleVideo = isSingleVideo;
		
		// imagesDirectory stays null when external storage isn't mounted; the video's folder is
		// created under it later.
		if ((Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)))
			imagesDirectory= Environment.getExternalStorageDirectory()+"/ES12/.Temp/Files/";
	}

	@Override
	protected Integer doInBackground(Void... params) 
	{
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		int displayHeight = 0;
		int displayWidth = 0;
		
		// Releases newer than HONEYCOMB_MR2 read the size through getSize; older ones use the
		// Display width and height getters.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			Point size = new Point();
			display.getSize(size);
			
			displayHeight = size.y;
			displayWidth = size.x;
		}
		else
		{
			displayWidth = display.getWidth();
			displayHeight = display.getHeight();
		}
		
		float desiredWidth = 0;
		float desiredHeight = 0;
		// A single video may take 65% of each screen dimension, otherwise half; e.g. a 1920x1080
		// screen gives 1248x702 for one video and 960x540 otherwise.
		if(mIsSingleVideo)
		{
			desiredWidth = (0.65f * displayWidth);
			desiredHeight = (0.65f * displayHeight);
			
			System.out.println("----------- Desired widht 1: "+desiredWidth);
			System.out.println("----------- Desired height 1: "+desiredHeight);
		}
		else
		{
			desiredWidth = (0.5f * displayWidth);
			desiredHeight = (0.5f * displayHeight);
			
			System.out.println("----------- Desired widht 2: "+desiredWidth);
			System.out.println("----------- Desired height 2: "+desiredHeight);
		}
		
		System.out.println("----------- Display widht"+displayWidth);
		System.out.println("----------- Display height"+displayHeight);
		
		if(!isCancelled)
		{
			System.out.println("----------- Video path: "+mVideoPath);
			// A return of -1 means the video couldn't be opened, and the task ends before any
			// folder is made.
			int nRet = ffmpegObject.loadVideoFile(mVideoPath);
			if(nRet == -1)
				return IES12Constants.ERROR_LOADING_VIDEO_FILE;
			
			// Strips the directory and the last extension, e.g. /sdcard/clips/swing.mp4 gives
			// swing, which names the frame folder.
			String videoName = mVideoPath.substring(mVideoPath.lastIndexOf("/")+1);
			int index = videoName.lastIndexOf(".");
			videoName =  videoName.subSequence(0, index).toString();
			System.out.println("----------- Video name: "+videoName);
			
			mFolderPath = GolfUtils.createDirectory(imagesDirectory, videoName);
			System.out.println("----------- folder path: "+mFolderPath);
			
			float image_height = ffmpegObject.getHeight();
			float image_width = ffmpegObject.getWidth();
			float frames = ffmpegObject.getTotalFrames();
			int duration =  ffmpegObject.getVideoDuration();
			float aspectratio = image_height/image_width;
			
			System.out.println("----------- Video width:"+image_width);
			System.out.println("----------- Video heigth:"+image_height);
			System.out.println("----------- Video frames:"+frames);
			System.out.println("----------- Video aspect ratio:"+aspectratio);
			
			
			// Scales down only along the longer side and keeps the ratio; e.g. a 1280x720 video
			// (ratio 0.5625) with a 1248-wide limit becomes 1248x702. A video already within the
			// limit keeps its size.
			if(aspectratio < 1)
			{
				if(image_width > desiredWidth)
				{
					image_width = desiredWidth;
					image_height = image_width*aspectratio;
				}
			}
			else
			{
				if(image_height > desiredHeight)
				{
					image_height = desiredHeight;
					image_width = image_height/aspectratio;
				}
			}
			
			System.out.println(" image width"+image_width	+" image height: "+ image_height);
			// Every getCurrentFrame call refills this one bitmap, so each frame is written out
			// before the next is read; with 1248x702 it is 1245 pixels wide.
			Bitmap bmp = Bitmap.createBitmap( (int)image_width -3 ,(int)image_height, Bitmap.Config.RGB_565);
			// Frames per unit of the reported duration, e.g. 300 frames over 10 gives 30; the
			// ratio to the expected rate scales the base step of 5, so an fps twice the expected
			// rate saves every 10th frame.
			int fps = (int)(frames/duration);
			float slowMotionFactor_  = fps/IES12Constants.EXPECTED_VIDEO_FPS;
			
			 int skipFrames = 5; 
             int skipFrameRate = (int)(slowMotionFactor_ * skipFrames);
         	 System.out.println(" actual skip frames: "+skipFrameRate);
         	 skipFrames = skipFrameRate;
         	
			// The flag is checked once per frame, so a cancel stops the loop before the next frame
			// is read; a -1 from getCurrentFrame ends the loop as a normal finish, keeping the
			// frames saved so far.
			for(int i = 0 ; i< frames ; i++)
			{
				if(isCancelled)
				{
					return IES12Constants.ERROR_CONVERSION_CANCELED;
				}
				
				int nRetVal = ffmpegObject.getCurrentFrame(bmp);
				if(nRetVal == -1)
					break;
				else
				{
					//save bitmap
					if(i%skipFrames == 0)
					{
						// Frame i is stored under number i+1, e.g. i=0 gives IMG_001 and i=10
						// gives IMG_0011, and that number goes into the caller's list before the
						// write is tried.
						int val = i+1;
						mImageNamesPostFix.add(val);
						
						// A frame that can't be written fails the conversion, and the loaded video
						// is closed.
						if(mFolderPath == null || !createBitmapOnSdCard(bmp, "IMG_00"+val))
						{
							ffmpegObject.closeFile();
							bmp.recycle();
							return IES12Constants.ERROR_LOADING_VIDEO_FILE;
						}
						
						// Percent of frames read, e.g. frame 150 of 300 gives 50; only saved
						// frames publish progress.
						publishProgress((int)(i*100/frames));
					}
				}
			}
			
			bmp.recycle();
			return IES12Constants.VIDEO_CONVERSION_OK;
		}
		else
		{
			return IES12Constants.ERROR_CONVERSION_CANCELED;
		}
	}
	
	@Override
	protected void onPreExecute() 
	{

		super.onPreExecute();
		
		dialog = new ProgressDialog(mActivity);

		dialog.setTitle(mActivity.getString(R.string.dialog_str_message_PleaseWait));
		dialog.setMessage(mActivity.getString(R.string.dialog_str_videoCompression));
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setProgress(0);
		// Consumes the search key so it can't act on the dialog; other keys, Back included, get
		// default handling, and cancelling through Back runs the listener below.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() 
		{
		       @Override
		       public boolean onKey(DialogInterface arg0, int keyCode,KeyEvent event) 
		       {
		    	   return keyCode == KeyEvent.KEYCODE_SEARCH;
		       }
		   });
		
		// Cancelling only raises the flag; the background loop notices it at its next frame and
		// returns the cancel code, which onPostExecute turns into closing the video and reporting
		// failure.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() 
		{
            @Override
            public void onCancel(DialogInterface arg0)
            {
            	isCancelled = true;
   	        }
        });
		
		
		dialog.setMax(100);
		dialog.show();
	}

	@Override
	protected void onPostExecute(Integer result) 
	{
		super.onPostExecute(result);
		
		dialog.dismiss();
		
		// The video isn't closed here, because the write-failure path closes it before returning
		// this code.
		if(result == IES12Constants.ERROR_LOADING_VIDEO_FILE)
		{
			//failure
			mResponse.didFailed(IES12Constants.ERROR_LOADING_VIDEO_FILE);
		}
		else if(result == IES12Constants.ERROR_CONVERSION_CANCELED)
		{
			//cancelled by user
			ffmpegObject.closeFile();
			mResponse.didFailed(IES12Constants.ERROR_CONVERSION_CANCELED);
		}
		else
		{
			Log.i(TAG, "Video Converted ok!");
			ffmpegObject.closeFile();
			mResponse.didSucceed();
		}
	}

	
	/**
	 * Runs instead of onPostExecute when the task itself is cancelled through AsyncTask.cancel,
	 * not when the dialog's flag is set.
	 */
	@Override
	protected void onCancelled() 
	{
		
		super.onCancelled();
		Log.i(TAG, "Video conversion cancelled by the user");
		ffmpegObject.closeFile();
		mResponse.didFailed(IES12Constants.ERROR_CONVERSION_CANCELED);
	}

	@Override
	protected void onProgressUpdate(Integer... values) 
	{
		super.onProgressUpdate(values);
		// values[0] is the 0..100 percent published by the frame loop.
		dialog.setProgress(values[0]);
	}

	
	/**
	 * Writes the bitmap as mFolderPath/imgName.jpg, replacing any file already there, and returns
	 * true once the bytes are written.
	 */
	private boolean createBitmapOnSdCard(Bitmap bmp, String imgName)
	{
		// Note: - bmp argument is the bitmap image grabbed from the video file whose filename is formed by imgName, "imgName"
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// JPEG at quality 100 is built in memory first. A write IOException is printed and
		// reported as false.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		
		File f = new File( mFolderPath + File.separator + imgName +".jpg");
		try 
		{
			f.createNewFile();
			try (FileOutputStream fos = new FileOutputStream(f)) {
				fos.write(bos.toByteArray());
			}
			bos.close();
			return true;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return false;
		}		
	}
	
	
	
	/**
	 * Gives an empty string until doInBackground has created the video's folder.
	 */
	public String getFolderPath()
	{
		return mFolderPath!=null? mFolderPath:"";
	}
}
