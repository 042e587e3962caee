/*
 * Lets the user pick a video from the gallery or record a new one, has VideoConverterAsyncTask
 * split it into numbered JPEG frames in a folder, and then shows one frame at a time while the
 * user draws red or yellow lines over it by touch. A gallery or camera result is resolved to a
 * file path, conversion runs through startConvertingVideoToImages, and the response callback
 * stores the frame folder and shows frame 0. From then on, the arrow buttons and the seek bar
 * change frameIndex, and showCurrentImage loads that frame and calls updateUI2 to resync the
 * controls. The drawn lines live in one list that is shared with the drawing view. Save and share
 * render that view to a JPEG, and onDestroy deletes the frame folder.
 */
package com.solrenor.launchpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.belvifen.es12.R;
import com.solrenor.launchpro.GolfUtils.AsyncTaskResponse;
import com.model.launchpro.AnalysisLine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class SingleVideoAnalysisActivity extends Activity{

	/**
	 * The clickable and visible states of these buttons are switched as a group by
	 * disableControls, enableControls and updateUI2, so a new control that should follow video
	 * loading belongs in those methods.
	 */
	private Button btnSelectRedColor = null, btnSelectYellowColor = null, 
			btnSave = null, btnShare = null, btnUndo = null, 
			btnNextFrame = null, btnPrevFrame = null,
			btnLoadVideo = null, btnNewVideo = null,
	    	btnHome = null;
	
	String selectedVideoPathStr = null;
	/**
	 * Kept in step with colorCurrent by the two color buttons; new lines take colorCurrent, and
	 * this flag only decides which button reacts and which background is pressed.
	 */
	boolean isSelectedRedColor = true; //if true then select red color else select yellow color
	private ImageForDrawing frameImageView = null;
	
	private SeekBar frameSeekBar = null;
	private TextView tvCurrentFrameNo = null;
	/**
	 * Filled by the conversion task with the number that follows each frame file name; a frame
	 * path is folderPath + "/IMG_00" + suffix + ".jpg", so suffix 5 gives IMG_005.jpg and suffix
	 * 12 gives IMG_0012.jpg.
	 */
	private ArrayList<Integer> imageNamesPostFixArrayList;
	private VideoConverterAsyncTask task ;
	private String folderPath ;
	/**
	 * The same list instance is handed to frameImageView in loadView, so adding or removing here
	 * followed by invalidate changes what is drawn; the last element is the line currently being
	 * dragged.
	 */
	private ArrayList<AnalysisLine> arrayAnalysisLines = null;
	private int colorCurrent = 0;
	
	private PointF ptStart = null;
	/**
	 * Index into imageNamesPostFixArrayList, also used as the seek bar progress; it stays between
	 * 0 and size-1 because both arrow methods clamp it.
	 */
	private int frameIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_video_analysis);
		arrayAnalysisLines = new ArrayList<AnalysisLine>();
		loadView();
	}
	
	@Override
	protected void onDestroy() {
		System.out.println("folder path: " + folderPath);
		// folderPath stays null until the conversion task reports success or cancellation, so
		// nothing is deleted if no video was converted.
		if (folderPath != null) {
			GolfUtils.deleteTempFolder(folderPath);
		}
		super.onDestroy();
	}
	
	@SuppressLint("NewApi") @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// for loading the video file
		if(requestCode==IES12Constants.REQUEST_CODE_FOR_GALLERY)
		{
			if(resultCode ==RESULT_OK)
			{
				// The picked content URI is queried for its DATA column to get a file system path,
				// because the converter is given a path rather than a URI.
				Cursor c = getContentResolver().query(data.getData(), null, null, null, null );
				if ( c != null )
				{
				    c.moveToFirst();
	
				    int index = c.getColumnIndex( MediaStore.Video.Media.DATA );
				    selectedVideoPathStr = c.getString( index );
				    System.out.println("file path =" + selectedVideoPathStr);
				    startConvertingVideoToImages(selectedVideoPathStr);
	
				    c.close();
				}
			}
			else
			{
				System.out.println("Error in video loading");
				
			}	
		}
		else if(requestCode==IES12Constants.REQUEST_CODE_FOR_CAMERA)//for new video capture
		{
			if(resultCode == RESULT_OK)
			{
				String[] projection = { MediaStore.Video.Media.DATA };
				Cursor c = null;
				Uri fileURI = data.getData();
				System.out.println("onResult:path = " + fileURI.toString());
				// Before Honeycomb managedQuery is used; otherwise loadInBackground is called
				// directly, so the query runs on this thread rather than on a loader thread.
				if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
				{
					c= managedQuery(fileURI, projection, null, null, null);
				}
				else
				{
					 CursorLoader cLoader = new CursorLoader(
				                getApplicationContext(), 
				                fileURI, projection, null, null, null);
					 c = cLoader.loadInBackground();
				}
				if(c!=null)
				{
					// Unlike getColumnIndex in the gallery branch, which returns -1,
					// getColumnIndexOrThrow throws IllegalArgumentException when the column is
					// missing.
					int column_index = c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
					c.moveToFirst();
					selectedVideoPathStr = c.getString(column_index);
					startConvertingVideoToImages(selectedVideoPathStr);
					c.close();
				}
				else
				{
					System.out.println("cursor is null");
					
				}
			}
			else
			{
				System.out.println("Error in video loading");
			}
		}
	}

	/*This method is used to load view*/
	private void loadView(){
		// Red is the starting color, matching the initial true value of isSelectedRedColor.
		colorCurrent = Color.RED;
		tvCurrentFrameNo = (TextView) findViewById(R.id.tvFrameNoSingleVideoAnalysis);
		btnHome =(Button) findViewById(R.id.btnHomeSingleVideoAnalysis);
		btnHome.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				GolfUtils.popToRootActivity(SingleVideoAnalysisActivity.this);
				
			} 
		});
		btnSelectRedColor = (Button) findViewById(R.id.btnSelectRedSingleVideoAnaylysis);
		btnSelectRedColor.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				// Pressing the color that is already selected does nothing; otherwise the two
				// backgrounds swap and colorCurrent changes for lines drawn after this.
				if(isSelectedRedColor)
				{
					
				}
				else
				{
					btnSelectYellowColor.setBackgroundResource(R.drawable.btn_select_yellow_u);
					v.setBackgroundResource(R.drawable.btn_select_red_p);
					isSelectedRedColor = true;
					colorCurrent = Color.RED;
					
				}
			}
		});
		
		btnSelectYellowColor = (Button) findViewById(R.id.btnSelectYellowSingleVideoAnaylysis);
		btnSelectYellowColor.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				if(isSelectedRedColor)
				{
					v.setBackgroundResource(R.drawable.btn_select_yellow_p);
					btnSelectRedColor.setBackgroundResource(R.drawable.btn_select_red_u);
					isSelectedRedColor = false;
					colorCurrent = Color.YELLOW;
					
				}
				else
				{
					
				}
			}
		});
		
		//OnClickListener for for save button
		
		btnSave = (Button) findViewById(R.id.btnSaveSingleVideoAnaylysis);
		btnSave.setOnClickListener(new OnClickListener() 
		{
			@SuppressLint("WorldReadableFiles") 
			@Override
			public void onClick(View v) {
				
				// The view is rendered, as currently drawn, into an ARGB_8888 bitmap of its own
				// size, so the saved image is the frame together with the lines on it.
				Bitmap bitmapToSave = Bitmap.createBitmap(frameImageView.getWidth(),frameImageView.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(bitmapToSave);
				frameImageView.draw(c);
				if(bitmapToSave == null)
				{
					System.out.println("onSave: bitmap is null");
					return;
				}
				Date tempDate = new Date();
				File fileToSave = null;
				// The name comes from the current time in milliseconds, so each save gets a new
				// file rather than replacing an earlier one.
				String fileName = "IMG_" + tempDate.getTime() + ".jpg";
				FileOutputStream fos = null;
				try 
				{
					// With external storage mounted, the image goes to the public DCIM folder;
					// otherwise it goes to app-private storage, and fileToSave stays null.
					if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) 
					{
						File dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
						dirPath.mkdirs();
						fileToSave = new File(dirPath, fileName);
						fos = new FileOutputStream(fileToSave);
					} 
					else 
					{
						
						fos = openFileOutput(fileName, MODE_WORLD_READABLE);
					}
					// JPEG quality 90 on a 0 to 100 scale.
					bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 90, fos);
					fos.flush();
					fos.close();
					System.out.println("Broadcasting");
					// only a file on external storage can be scanned into the gallery
					if (fileToSave != null)
					{
						MediaScannerConnection.scanFile(SingleVideoAnalysisActivity.this,
								new String[] { fileToSave.getPath() },
								null, new OnScanCompletedListener() 
								{
									@Override
									public void onScanCompleted(String path, Uri uri) {
										// The scan result is only logged; the save does not wait
										// for it.
										Log.i("Scanning", "Scanned " + path);
									}
								});
					}
				} 
				catch (FileNotFoundException e) 
				{
					System.out.println("SingleVideoAnalysisActivity :onSave "+ e.getMessage());
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), getString(R.string.toast_str_ErrorOccured), Toast.LENGTH_SHORT).show();
				} catch (IOException e) 
				{
					System.out.println("SingleVideoAnalysisActivity :onSave "+ e.getMessage());
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), getString(R.string.toast_str_ErrorOccured), Toast.LENGTH_SHORT).show();
				} finally 
				{
					try 
					{
						if (fos != null)
							fos.close();
					} catch (IOException e) 
					{
						e.printStackTrace();
					}
				}
			} 
		});
		
		btnShare = (Button) findViewById(R.id.btnShareSingleVideoAnaylysis);
		btnShare.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				// Renders the view the same way as save, but keeps the JPEG in memory and passes
				// its bytes to ShareAlertDialog as the "ScreenBytes" extra, with "IsScoreCard" set
				// to false.
				Bitmap bitmapToSave = Bitmap.createBitmap(frameImageView.getWidth(),frameImageView.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(bitmapToSave);
				frameImageView.draw(c);
				if(bitmapToSave == null)
				{
					System.out.println("onShare: bitmap is null");
					return;
				}
				try 
				{
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 90, bos);
					bos.flush();
					bos.close();
					
					Intent i = new Intent();
					i.setClass(getApplicationContext(), ShareAlertDialog.class);
					i.putExtra("IsScoreCard", false);
					i.putExtra("ScreenBytes", bos.toByteArray());
					startActivity(i);
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		});
		
		//OnClickListener for undo button
		btnUndo = (Button) findViewById(R.id.btnUndoSingleVideoAnaylysis);
		btnUndo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the most recently drawn line; once the list is empty, undo stays
				// unclickable until the next touch-down adds a line.
				arrayAnalysisLines.remove(arrayAnalysisLines.size()-1);
				if(arrayAnalysisLines.size() == 0 )
				{
					btnUndo.setClickable(false);
					btnSave.setClickable(true);
				}
				frameImageView.invalidate();
			}
		});
		
		//OnClickListener for for next frame button
		btnNextFrame = (Button) findViewById(R.id.btnNextFSingleVideoAnaylysis);
		btnNextFrame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				moveToNextImage();
			}
		});
		
		//OnClickListener for for previous frame button
		btnPrevFrame = (Button) findViewById(R.id.btnPrevFSingleVideoAnaylysis);
		btnPrevFrame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				moveToPreviousImage();
			}
		});
		
		btnLoadVideo = (Button) findViewById(R.id.btnLoadSingleVideoAnaylysis);
		btnLoadVideo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    //create the Intent object to pick an existing video and start a new activity
				Intent intent = new Intent(Intent.ACTION_PICK, null);
			    intent.setType("video/*");
			    // The picked video comes back through onActivityResult under
			    // REQUEST_CODE_FOR_GALLERY.
			    startActivityForResult(intent, IES12Constants.REQUEST_CODE_FOR_GALLERY);
			}
		});
		
		btnNewVideo = (Button) findViewById(R.id.btnNewSingleVideoAnaylysis);
		btnNewVideo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 //create the Intent object to call for new video capture and start a new activity
				Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			    // An EXTRA_VIDEO_QUALITY of 1 asks the camera app for high quality, where 0 would
			    // ask for low.
			    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			    startActivityForResult(intent, IES12Constants.REQUEST_CODE_FOR_CAMERA);
			}
		});
		
		// seekBar initialisation
		frameSeekBar = (SeekBar) findViewById(R.id.seekBarSingleVideoAnalysis);
		frameSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only user drags change the frame; updateUI2 calls setProgress, which reaches
				// here with fromUser false, so showing a frame does not trigger itself again.
				if(fromUser)
				{
					frameIndex = progress;
					// Progress runs from 0 to the max set in didSucceed, which is size-1, so it is
					// always a valid index into the suffix list.
					String imagePath = folderPath +File.separator+ "IMG_00"+imageNamesPostFixArrayList.get(frameIndex)+".jpg";
					showCurrentImage(imagePath);
				}	
			}
		});
		
		// imageview initialisation
		frameImageView = (ImageForDrawing) findViewById(R.id.imgViewSingleVideoAnalysis);
		frameImageView.setArrayAnalysisLines(arrayAnalysisLines);
		frameImageView.setOnTouchListener(new OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				System.out.println("SingleVideoAnalysis : onTouchEvent");
				
				switch (event.getAction()) 
				{
					case MotionEvent.ACTION_DOWN: 
					{
						// Touch-down adds a zero-length line at the finger, in the current color;
						// each move then stretches the end of that last line.
						ptStart = new PointF(event.getX(), event.getY());
						AnalysisLine line = new AnalysisLine(ptStart, ptStart,colorCurrent);
						arrayAnalysisLines.add(line);
						btnSave.setClickable(true);
						btnUndo.setClickable(true);
						break;
					}
					
					case MotionEvent.ACTION_MOVE:
					{
						if(arrayAnalysisLines.size()>0)
						{
							PointF ptMoved= new PointF(event.getX(), event.getY());
							
							AnalysisLine tempLine = arrayAnalysisLines.get(arrayAnalysisLines.size()-1);
							tempLine.setPtEnd(ptMoved);
							
							frameImageView.invalidate();
						}
						break;
					}
					case MotionEvent.ACTION_UP:
					{
						PointF ptEnd = new PointF(event.getX(), event.getY());
						// When the list is empty at touch-up, a line from ptStart to this point is
						// created instead of updating one.
						if(arrayAnalysisLines.size()>0)
						{
							AnalysisLine tempLine = arrayAnalysisLines.get(arrayAnalysisLines.size()-1);
							tempLine.setPtEnd(ptEnd);
						}
						else
						{
							AnalysisLine tempLine = new AnalysisLine(ptStart, ptEnd,colorCurrent);
							arrayAnalysisLines.add(tempLine);
							btnSave.setClickable(true);
							btnUndo.setClickable(true);
						}
						
						frameImageView.invalidate();
						ptStart = null;
						break;
					}
					
					// A touch outside the view discards the line in progress.
					case MotionEvent.ACTION_OUTSIDE:
					{
						if(arrayAnalysisLines.size()>0)
						{
							arrayAnalysisLines.remove(arrayAnalysisLines.size()-1);
							frameImageView.invalidate();
						}
						ptStart = null;
						break;
					}
					default: 
						System.out.println("SingleVideoAnalysis : onTouchEvent :: Not handled event is called");
						break;
				}
				// Returning true consumes the event, which the view needs after ACTION_DOWN to
				// keep receiving the MOVE and UP of the same gesture.
				return true;
			}
		});	
		// Everything stays disabled until a video has been converted and its first frame shown.
		disableControls();
	}	

	/**
	 * Brings the controls in line with frameIndex. With 10 frames, index 0 hides previous, shows
	 * next and prints "1/10"; index 9 shows previous, hides next and prints "10/10".
	 */
	private void updateUI2()
	{
		frameSeekBar.setProgress(frameIndex);
		if(frameIndex <= 0)
		{
			btnPrevFrame.setVisibility(View.INVISIBLE);
		}
		else if(frameIndex > 0)
		{
			btnPrevFrame.setVisibility(View.VISIBLE);
		}
		if(frameIndex < imageNamesPostFixArrayList.size()-1)
		{
			btnNextFrame.setVisibility(View.VISIBLE);
		}
		else
		{
			btnNextFrame.setVisibility(View.INVISIBLE);
		}
		
		btnSave.setClickable(true);
		
		tvCurrentFrameNo.setVisibility(View.VISIBLE);
		
		String tempStr = String.format("%d/%d", frameIndex+1, imageNamesPostFixArrayList.size());
		tvCurrentFrameNo.setText(tempStr);

		enableControls();
	}
	
	private void moveToNextImage()
	{
		// At the last frame the index stays put, so pressing next reloads the same image.
		if(frameIndex < imageNamesPostFixArrayList.size()-1)
		{
			frameIndex = frameIndex +1;
		}
		else
		{
			frameIndex = imageNamesPostFixArrayList.size()-1;
		}
		
	    String imagePath = folderPath +File.separator+ "IMG_00"+imageNamesPostFixArrayList.get(frameIndex)+".jpg";
	    System.out.println(" image path: " + imagePath);
	    showCurrentImage(imagePath);
	}
	
	private void moveToPreviousImage()
	{
		if(frameIndex > 0)
		{
			frameIndex = frameIndex -1;
		}
		else
		{
			frameIndex = 0;
		}
	  
	    String imagePath = folderPath +File.separator+ "IMG_00"+imageNamesPostFixArrayList.get(frameIndex)+".jpg";
	    System.out.println(" image path: " + imagePath);
	    showCurrentImage(imagePath);
	}
	
	private void showCurrentImage(String imagePath)
	{
		System.out.println(" image path in show current image" + imagePath);
	    // decodeFile returns null if the file is missing or cannot be decoded.
	    Bitmap bmp = BitmapFactory.decodeFile(imagePath);	    
	    frameImageView.setImageBitmap(bmp);
	    updateUI2();
	}
	
	/**
	 * Only a successful conversion calls this, so drawn lines otherwise stay on screen as the user
	 * moves between frames.
	 */
	private void resetData()
	{
		arrayAnalysisLines.clear();
		frameIndex = 0;
		
	}
	
	private void disableControls()
	{
		btnPrevFrame.setVisibility(View.INVISIBLE);
		btnNextFrame.setVisibility(View.INVISIBLE);

		btnUndo.setClickable(false);
		btnSave.setClickable(false);
		btnSelectRedColor.setClickable(false);
		btnSelectYellowColor.setClickable(false);
		btnShare.setClickable(false);
		
		frameSeekBar.setProgress(0);
		frameSeekBar.setEnabled(false);
		
		tvCurrentFrameNo.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Undo is not enabled here; it becomes clickable only when a touch adds a line. The load
	 * button is also made unclickable.
	 */
	private void enableControls()
	{
		btnSave.setClickable(true);
		btnSelectRedColor.setClickable(true);
		btnSelectYellowColor.setClickable(true);
		btnShare.setClickable(true);
		
		frameSeekBar.setEnabled(true);
		
		btnLoadVideo.setClickable(false);
	}
	
	private void startConvertingVideoToImages(String videoPath)
	{
		// A fresh list is handed to the task, which fills it; didSucceed reads it through this
		// field.
		imageNamesPostFixArrayList = new ArrayList<Integer>();
		task = new VideoConverterAsyncTask(response, SingleVideoAnalysisActivity.this, videoPath, imageNamesPostFixArrayList,true);
	    task.execute();
	}
	
	private AsyncTaskResponse response = new AsyncTaskResponse() 
	{
		@Override
		public void didSucceed() 
		{
			// Runs after the task has finished. The folder path is read from the task because the
			// task chooses where the frames go.
			folderPath = task.getFolderPath();
			frameSeekBar.setMax(imageNamesPostFixArrayList.size()-1);
			
			// Clears old lines and sets frameIndex to 0 before the first frame is shown, and
			// disableControls resets the seek bar until updateUI2 re-enables it.
			resetData();
			disableControls();
			// Both load buttons are hidden after a successful conversion, so each instance of this
			// screen works on one video.
			btnLoadVideo.setVisibility(View.INVISIBLE);
			btnNewVideo.setVisibility(View.INVISIBLE);
			
			showCurrentImage(folderPath +File.separator+ "IMG_00"+imageNamesPostFixArrayList.get(frameIndex)+".jpg");
			
		}

		@Override
		public void didFailed(int erroCode) {
			if (erroCode == IES12Constants.ERROR_CONVERSION_CANCELED) 
			{
				// On cancellation the folder path is still recorded so onDestroy can delete any
				// frames already written, and then the screen closes.
				folderPath = task.getFolderPath();
				onBackPressed();
			} 
			else 
			{
				Toast toast = Toast.makeText(getApplicationContext(),getString(R.string.toast_str_ErrorOccured), Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	};
}
