package com.solrenor.launchpro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;

import java.io.File;

/**
 * Utility class for navigation, fonts, unit conversions,
 * alert dialogs and temporary folder handling
 * 
 * 
 */
class GolfUtils {
	/**
	 * Application context cached on the first call to either method and reused after that.
	 */
	private static Context appContext = null;
	/**
	 * Responses for asynctask
	 * 
	 * 
	 */
	interface AsyncTaskResponse {
		void didSucceed();

		void didFailed(int err);
	}// AsyncTaskResponse

	/**
	 * Take the user back to main activity window
	 * 
	 * @param mContext
	 *            Activity context
	 */
	public static void popToRootActivity(Context mContext) {
		// clear intermediate activity from stack
		if (appContext == null)
			appContext = mContext.getApplicationContext();

		// The launch intent of this package. CLEAR_TOP removes the activities above it, and
		// NEW_TASK is required because it is started from a non-activity context.
		Intent i = appContext.getPackageManager()
				.getLaunchIntentForPackage(appContext.getPackageName());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(i);
	}

	/**
	 * return the type face for the desired font
	 * 
	 * @param mContext
	 *            Activity Context
	 * @return Type face for specified font
	 */
	public static Typeface getTypeFaceForTextView(Context mContext) {
		if (appContext == null)
			appContext = mContext.getApplicationContext();
		// A new Typeface is loaded from assets on every call; the font file must exist in the
		// assets folder.
		return Typeface.createFromAsset(appContext.getAssets(),
				"D3Euronism.ttf");
	}// getTypeFaceForTextView


	/**
	 * 1 meter = 1.0936133 yards
	 * 
	 * @param _disatnce
	 *            Value to be converted
	 * @return returns distance in yard
	 */
	public static float meterToYard(float _disatnce) {
		// The result is rounded to a whole number: 100 m becomes 109.36, which rounds to 109.
		return Math.round((float) (_disatnce * 1.0936133));
	}//meterToYard

	/**
	 * 1 kilometer = 0.621 miles
	 * 
	 * @param _speed
	 *            Value to be converted
	 * @return returns distance in miles
	 */
	public static float kilometerToMiles(float _speed) {
		// Divides by 1.609344 km per mile: 100 km becomes 62.14, which rounds to 62.
		return Math.round((float) (_speed / 1.609344));
	}//kilometerToMiles
	
	/**
	 * 1 meter = 1.0936133 yards
	 * 
	 * @param _disatnce yard distance
	 * @return returns distance in meter
	 */
	public static float yardToMeter(float _disatnce) {
		// 100 yd becomes 91.44, which rounds to 91. Rounding on every conversion means chained
		// conversions can drift.
		return Math.round((float) (_disatnce / 1.0936133));
	}//yardToMeter

	/**
	 * 1 mile = 1.609344 kilometers
	 * 
	 * @param _speed
	 *            Value to be converted
	 * @return returns distance in kilometers
	 */
	public static float milesToKilometers(float _speed) {
		// 10 mi becomes 16.09, which rounds to 16.
		return Math.round((float) (_speed * 1.609344));
	}//milesToKilometers
	
	/**
	 * Show an alert dialog with one button(OK).
	 * @param context
	 * @param title
	 * @param message
	 */
	public static void showAlertDialogWithOneButton(Context context,String title,String message){
	    // The dialog needs an Activity context; an application context has no window to show it
	    // in.
	    AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    builder.setTitle(title);
	    builder.setMessage(message);
	    builder.setPositiveButton("OK",  new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            // Do nothing but close the dialog
	            dialog.dismiss();
	        }
	    });
	    AlertDialog dialog = builder.create();
	    // Display the alert dialog on interface
	    dialog.show();
	    }

	/**
	 * Deleting temporary folder
	 * @param folderPath temporary Folder Path
	 */
	public static void deleteTempFolder(String folderPath) {
		File f =new File(folderPath);
		 if(f.exists()){
		 
		    if(f.isDirectory()){
		     // Only direct children are removed. A non-empty subfolder fails to delete, and the
		     // outer folder then fails too; failures are only printed.
		     File[] fileList = f.listFiles();
		     if(fileList!=null){
		     for (int i = 0; i < fileList.length; i++) {
		    	 boolean filesDeleted = fileList[i].delete();
		    	 System.out.println(" did file was deleted? "+filesDeleted);
		     }
		     }
		    }
		    
		    // File.delete fails on a directory that still has entries.
		    boolean deleted = f.delete();
		    System.out.println("did folder was deleted? "+deleted);
		 }
	}//deleteTempFolder
	
	/**
	 * 
	 * @param folderPath -temporary folder name
	 * @param videoName -current video taken from camera
	 * @return -path of temporary folder if created otherwise null
	 */
	public static String createDirectory(String folderPath,String videoName)
	{
		System.out.println();	
	        // folderPath/videoName is created as a directory, including any missing parents. An
	        // existing entry at that path is returned as is, whether it is a file or a directory.
	        File file = new File(folderPath,videoName);
	        if(!file.exists()) {
	            boolean b; // used to test the return value
	            b = file.mkdirs();
	            if(b){
	                return file.getAbsolutePath();
	            }else {
	            	// Null means mkdirs failed.
	            	return null;
				}
	        }else
	        {
	            return file.getAbsolutePath();
	        }
	}//createDirectory
}// GolfUtils
