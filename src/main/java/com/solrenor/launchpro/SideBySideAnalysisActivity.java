/*
 * Shows two videos side by side as still JPEG frames, one per half of the screen, and lets the
 * user step through each side's frames and draw coloured lines over them. A load or record button
 * picks the side, and onActivityResult turns the returned URI into a file path. A
 * VideoConverterAsyncTask then writes that side's frames, and the callback in response records the
 * folder and shows the first frame. The field isRightAnalysisView picks which side's index, name
 * list, folder and lines the seek bar, frame buttons and updateUI2 use. Save and share join both
 * rendered views into one bitmap, and onDestroy passes recorded folders to
 * GolfUtils.deleteTempFolder.
 */
package com.solrenor.launchpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.belvifen.es12.R;
import com.model.launchpro.AnalysisLine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class SideBySideAnalysisActivity extends Activity
{
	private String TAG = "ES12-Tag";
	private Button btnColorYellow,btnColorRed,btnNextFrame,btnPrevFrame;
	private ToggleButton toggleBtnLeftRight;
	private Button btnShare,btnSave,btnUndo;
	private Button btnLoadVideoLeft,btnNewVideoLeft,btnLoadVideoRight,btnNewVideoRight;
	/**
	 * The two request codes let onActivityResult tell a gallery pick from a camera capture, since
	 * both return a video URI that is read the same way.
	 */
	private final int REQUEST_CODE_FOR_GALLERY = 101;
	private final int REQUEST_CODE_FOR_CAMERA = 102;
	/**
	 * selectedImgViewFrame is the view whose touch listener accepts strokes and which undo
	 * invalidates. The toggle, the load buttons and a successful frame decode set it. resetData
	 * sets it to null, so neither side takes strokes until a new frame decodes.
	 */
	private ImageForDrawing imgViewFrameLeft,imgViewFrameRight,selectedImgViewFrame;
	/**
	 * False means the left side. Callbacks, the seek bar, the frame buttons and updateUI2 all read
	 * this flag at the moment they run, rather than keeping a side of their own.
	 */
	private boolean isRightAnalysisView;
	/**
	 * Each index is a position in that side's postfix list, not the postfix itself, and it runs
	 * from 0 to size - 1.
	 */
	private int frameIndexRight = 0;
	private int frameIndexLeft = 0;
	private int colorCurrent;
	/**
	 * Shared by both touch listeners, because only the selected view accepts a stroke at a time.
	 * It is set on ACTION_DOWN and cleared on ACTION_UP or ACTION_OUTSIDE.
	 */
	private PointF ptStart;
	/**
	 * These lists are created once in loadView and handed to their image views there. After that
	 * they are only changed in place: touches add to them, undo removes from them and resetData
	 * clears them.
	 */
	private ArrayList<AnalysisLine> leftViewAnalysisLines,rightViewAnalysisLines;
	private SeekBar seekBarFrame;
	/**
	 * One list per side is handed to the VideoConverterAsyncTask for that side. Entry k is
	 * appended after "IMG_00" to name frame k, so postfix 7 gives IMG_007.jpg and postfix 12 gives
	 * IMG_0012.jpg.
	 */
	private ArrayList<Integer> imageNamesPostFixArrayListLeft,imageNamesPostFixArrayListRight;
	/**
	 * Each stays null until a conversion reports success or cancellation. A non-null value is what
	 * onDestroy passes on for deletion.
	 */
	private String folderPathLeft,folderPathRight;
	/**
	 * Only the latest conversion is kept, and both callbacks read its folder path. Starting a new
	 * conversion replaces it.
	 */
	private VideoConverterAsyncTask task;
	private TextView tvTimeLeft,tvTimeRight;
	private GolfUtils.AsyncTaskResponse response = new GolfUtils.AsyncTaskResponse() {
		
		// Works on the side isRightAnalysisView names when the callback runs. The seek bar max
		// becomes size - 1, so 30 frames give a max of 29. The side's load buttons are hidden, and
		// the frame at the current index is shown; that index is 0 after resetData.
		@Override
		public void didSucceed() {
			if(isRightAnalysisView){
				folderPathRight = task.getFolderPath();
				seekBarFrame.setMax(imageNamesPostFixArrayListRight.size() - 1);
				btnLoadVideoRight.setVisibility(View.INVISIBLE);
				btnNewVideoRight.setVisibility(View.INVISIBLE);
				
				// showCurrentImage decodes the file and then calls updateUI2, which calls
				// enableControls. That is how the controls disabled when the conversion started
				// come back.
				showCurrentImage(folderPathRight+File.separator+"IMG_00"+imageNamesPostFixArrayListRight.get(frameIndexRight)+".jpg");
			}
			else{
				folderPathLeft = task.getFolderPath();
				seekBarFrame.setMax(imageNamesPostFixArrayListLeft.size() - 1);
				btnLoadVideoLeft.setVisibility(View.INVISIBLE);
				btnNewVideoLeft.setVisibility(View.INVISIBLE);
				
				showCurrentImage(folderPathLeft+File.separator+"IMG_00"+imageNamesPostFixArrayListLeft.get(frameIndexLeft)+".jpg");
			}			
		}
		
		@Override
		public void didFailed(int erroCode) {
				// On error code 1 the folder path is still recorded so that onDestroy deletes
				// whatever the task wrote, and then the screen is left. Other codes show a toast,
				// record no path, let the side load a video again and go back to the other side's
				// frames if it has any.
				if(erroCode == IES12Constants.ERROR_CONVERSION_CANCELED){
					if(isRightAnalysisView){
						folderPathRight = task.getFolderPath();
					}
					else{
						folderPathLeft = task.getFolderPath();
					}
					onBackPressed();
				}
				else
				{
					Toast.makeText(getApplicationContext(), getString(R.string.toast_str_ErrorOccured), Toast.LENGTH_SHORT).show();
					(isRightAnalysisView ? imageNamesPostFixArrayListRight : imageNamesPostFixArrayListLeft).clear();
					(isRightAnalysisView ? btnLoadVideoRight : btnLoadVideoLeft).setVisibility(View.VISIBLE);
					(isRightAnalysisView ? btnNewVideoRight : btnNewVideoLeft).setVisibility(View.VISIBLE);
					// performClick flips the toggle's checked state and then runs its click
					// listener. The listener switches sides and calls updateUI2 for the side that
					// still has frames.
					if(!(isRightAnalysisView ? imageNamesPostFixArrayListLeft : imageNamesPostFixArrayListRight).isEmpty())
						toggleBtnLeftRight.performClick();
				}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before loadView, because loadView looks up every control with
		// findViewById.
		setContentView(R.layout.left_right_video_analysis);
		loadView();
		
	}
	
	@SuppressLint("NewApi") @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultCodeFromActivity) {
		super.onActivityResult(requestCode, resultCode, resultCodeFromActivity);

		String VideoFileName;

		// The gallery branch queries every column and reads the file path from the DATA column. A
		// null path is only logged, so no conversion starts.
		if (requestCode == REQUEST_CODE_FOR_GALLERY) {
			if (resultCode == Activity.RESULT_OK) {
				Uri videoFileUri = resultCodeFromActivity.getData();
				String[] filePathColumn = { MediaStore.Video.Media.DATA };

				Cursor c = getContentResolver().query(videoFileUri, null, null, null, null);

				if (c != null) {
					c.moveToFirst();

					int columnIndex = c.getColumnIndex(filePathColumn[0]);
					VideoFileName = c.getString(columnIndex);
					
					if ( VideoFileName != null ){
						startConvertingVideoToImages(VideoFileName);
					} else {
						System.out.println("onActivityResult: fileName is null");
					}

					c.close();
				}
			} else {
				System.out.println("Error in video loading");
			}
		} else if (requestCode == REQUEST_CODE_FOR_CAMERA) {
			if (resultCode == Activity.RESULT_OK) {
				String[] projection = {MediaStore.Video.Media.DATA};
				Uri fileURI = resultCodeFromActivity.getData();
				System.out.println("onResult:path = " + fileURI.toString());				
				
				Cursor c;
				// Below Honeycomb managedQuery is used. From Honeycomb on, a CursorLoader is
				// created and loadInBackground is called directly, so the query runs on the
				// current thread.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				    c = managedQuery(fileURI, projection, null, null, null);
				}
				else {
				    CursorLoader cLoader = new CursorLoader( getApplicationContext(), fileURI, projection, null, null, null);
				    c = cLoader.loadInBackground();
				}			


				if (c != null) {
					// Unlike the gallery branch, getColumnIndexOrThrow throws when the cursor has
					// no DATA column, instead of returning -1.
					int column_index = c	.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
					c.moveToFirst();
				    VideoFileName = c.getString(column_index);
					
					if ( VideoFileName != null ) {
						startConvertingVideoToImages(VideoFileName);
					} else {
						System.out.println("onActivityResult: fileNameis null");
					}
					c.close();
				} else {
					System.out.println("cursor is null");
				}
			} else {
				System.out.println("Error in video loading");
			}
		}
		// A load button switched sides before the picker opened. When no conversion started
		// (the toggle is still on) and that side has no frames, the other side's frames come back.
		if(toggleBtnLeftRight.isEnabled() && (isRightAnalysisView ? imageNamesPostFixArrayListRight : imageNamesPostFixArrayListLeft).isEmpty())
			toggleBtnLeftRight.performClick();
	}
	
	/**
	 * A side whose conversion failed with anything but the canceled code never gets a folder path,
	 * so nothing is passed for deletion for that side.
	 */
	@Override
		protected void onDestroy() {
			if(folderPathRight != null){
				GolfUtils.deleteTempFolder(folderPathRight);
			}
			if(folderPathLeft != null){
				GolfUtils.deleteTempFolder(folderPathLeft);
			}		
			super.onDestroy();
		}
	

	/**
	 * The stroke lists and postfix lists are created first, because the image views receive the
	 * stroke lists further down. Everything ends in disableControls, so frame navigation, colours,
	 * save and share stay off until a first frame is shown.
	 */
	private void loadView(){
		
		rightViewAnalysisLines = new ArrayList<AnalysisLine>();
		leftViewAnalysisLines = new ArrayList<AnalysisLine>();
		colorCurrent = Color.RED;
		
		imageNamesPostFixArrayListLeft = new ArrayList<Integer>();
		imageNamesPostFixArrayListRight = new ArrayList<Integer>();
		
		
		//red
		btnColorRed = (Button) findViewById(R.id.btnRedSideBySideAnalysis);
		btnColorRed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only red and yellow are used. The yellow listener tests for red, so any colour
				// that is not red counts as yellow here and the reverse holds in this listener.
				if(colorCurrent != Color.RED){
					btnColorYellow.setBackgroundResource(R.drawable.btn_yellow_sbsv_u);
					v.setBackgroundResource(R.drawable.btn_red_sbsv_p);
					colorCurrent = Color.RED;
				}
			}
		});
		
		// yellow
		btnColorYellow = (Button) findViewById(R.id.btnYellowSideBySideAnalysis);
		btnColorYellow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(colorCurrent == Color.RED){
					v.setBackgroundResource(R.drawable.btn_yellow_sbsv_p);
					btnColorRed.setBackgroundResource(R.drawable.btn_red_sbsv_u);
					colorCurrent = Color.YELLOW;
				}
			}
		});
		
		// share
		btnShare = (Button) findViewById(R.id.btnShareSideBySideAnalysis);
		btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Each view is drawn into an ARGB bitmap of its own on-screen size, so the copy
				// holds the shown frame and whatever the view draws on top.
				Bitmap bitmap1 = Bitmap.createBitmap(imgViewFrameLeft.getWidth(), imgViewFrameLeft.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c1 = new Canvas(bitmap1);
				imgViewFrameLeft.draw(c1);
				
				Bitmap bitmap2 = Bitmap.createBitmap(imgViewFrameRight.getWidth(), imgViewFrameRight.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c2 = new Canvas(bitmap2);
				imgViewFrameRight.draw(c2);
				
				Bitmap bitmapToSave = getMergedImage(bitmap1, bitmap2);
				
				if(bitmapToSave != null){
					try {
							// The merged image is encoded as JPEG at quality 90 into memory.
							// Closing a ByteArrayOutputStream has no effect, so toByteArray still
							// returns the bytes afterwards.
							ByteArrayOutputStream bos = new ByteArrayOutputStream();  
					        bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 90, bos);  
					        bos.close();  
					        Intent i = new Intent();
					        
					        // The image reaches ShareAlertDialog as bytes under "ScreenBytes",
					        // with "IsScoreCard" set to false.
					        i.setClass(getApplicationContext(), ShareAlertDialog.class);
					        i.putExtra("IsScoreCard", false);
					        i.putExtra("ScreenBytes", bos.toByteArray());
							startActivity(i);
						}
					catch (IOException e) {
					e.printStackTrace();
				}
				}else{
					System.out.println("bitmap to share is null");
				}
			}
		});
		
		// save
		btnSave = (Button) findViewById(R.id.btnSaveSideBySideAnalysis);
		btnSave.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("WorldReadableFiles") @Override
			public void onClick(View v) {
				
				Bitmap bitmap1 = null;
				
				// A view that has not been laid out has width 0 and is skipped. getMergedImage
				// then receives null for that side and builds the image from the other side alone.
				if(imgViewFrameLeft.getWidth() > 0){
					bitmap1 = Bitmap.createBitmap(imgViewFrameLeft.getWidth(), imgViewFrameLeft.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas c1 = new Canvas(bitmap1);
					imgViewFrameLeft.draw(c1);
				}
				
				Bitmap bitmap2 = null;
				
				if(imgViewFrameRight.getWidth() > 0){
					bitmap2 = Bitmap.createBitmap(imgViewFrameRight.getWidth(), imgViewFrameRight.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas c2 = new Canvas(bitmap2);
					imgViewFrameRight.draw(c2);
				}		
				
				Bitmap bitmapToSave = getMergedImage(bitmap1, bitmap2);
				
				if(bitmapToSave != null){
					Date tempDate= new Date();
					FileOutputStream fos = null;
					File fileToSave = null;
					// The name comes from the current time in milliseconds; a time of 1234 gives
					// "IMG_1234.jpg".
					String fileName = String.format("IMG_%d.jpg", tempDate.getTime());
					try {
					// With external storage mounted, the file goes to the public DCIM folder.
					// Otherwise it is written to the app's own files, and fileToSave stays null.
					if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
						
						File dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
						dirPath.mkdirs();
						fileToSave = new File(dirPath, fileName);
						fos = new FileOutputStream(fileToSave);
					}
					else{
					   fos=openFileOutput(fileName, Context.MODE_WORLD_READABLE);
					}
				    
					// The same JPEG quality of 90 as sharing is used. The stream is closed here
					// and again in the finally block, which also covers the exception paths.
					bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				    fos.flush();
				    fos.close();
				    // only a file in public storage is handed to the media scanner
				    if(fileToSave != null){
				    MediaScannerConnection.scanFile(SideBySideAnalysisActivity.this,new String[] { fileToSave.getPath() },null,
		    	        new MediaScannerConnection.OnScanCompletedListener() {

		    	        @Override
		    	        public void onScanCompleted(String path, Uri uri) {

		    	            Log.i("Scanning", "Scanned " + path);
		    	        }

		    	    });
				    }
					  
				} catch (FileNotFoundException e) {
				    System.out.println("SideBySideAnalysisActivity :onSave "+e.getMessage());
				    e.printStackTrace();
				    Toast.makeText(getApplicationContext(), getString(R.string.toast_str_ErrorOccured), Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					System.out.println("SideBySideAnalysisActivity :onSave "+e.getMessage());
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), getString(R.string.toast_str_ErrorOccured), Toast.LENGTH_SHORT).show();
				} finally {
					try {
						if(fos != null)
							fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				}else{
					System.out.println("No image selected or edited");
				}
			}
		});
		
		// undo
		btnUndo = (Button) findViewById(R.id.btnUndoSideBySideAnalysis);
		// Removes the newest stroke of the selected side. When that side has no strokes left, undo
		// stops being clickable. A selected view other than the left one is treated as the right
		// one.
		btnUndo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(selectedImgViewFrame == imgViewFrameLeft){
					leftViewAnalysisLines.remove(leftViewAnalysisLines.size() -1);
					if( leftViewAnalysisLines.size() == 0){
						btnUndo.setClickable(false);
						btnSave.setClickable(true);
					}
				}else{
					rightViewAnalysisLines.remove(rightViewAnalysisLines.size() -1);
					if( rightViewAnalysisLines.size() == 0){
						btnUndo.setClickable(false);
						btnSave.setClickable(true);
					}
				}
				selectedImgViewFrame.invalidate();
			}
		});
		
		// nextFrame
		btnNextFrame = (Button) findViewById(R.id.btnNextFSideBySideAnalysis);
		// Next and previous work only on the current side. updateUI2 hides each button at its end
		// of the range.
		btnNextFrame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				moveToNextImage();
			}
		});
		
		// prevFrame
		btnPrevFrame = (Button) findViewById(R.id.btnPrevFSideBySideAnalysis);
		btnPrevFrame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				moveToPreviousImage();
				
			}
		});		
				
		// load left
		btnLoadVideoLeft = (Button)findViewById(R.id.btnLoadLeftSideBySideAnalysis);
		// If the right side is active, this switches to the left first. setChecked does not run
		// the toggle's click listener, so updateUI2 does not run here. onActivityResult reverts
		// the switch when no conversion starts and the left side has no frames.
		btnLoadVideoLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(toggleBtnLeftRight.isChecked()){
					isRightAnalysisView = false;
					selectedImgViewFrame = imgViewFrameLeft;
					toggleBtnLeftRight.setChecked(false);
				}
				
				loadVideoFromLibrary();
			}
		});
				
		// new left
		btnNewVideoLeft = (Button)findViewById(R.id.btnNewLeftSideBySideAnalysis);
		btnNewVideoLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(toggleBtnLeftRight.isChecked()){
					isRightAnalysisView = false;
					selectedImgViewFrame = imgViewFrameLeft;
					toggleBtnLeftRight.setChecked(false);
				}
				
				openCameraIntent();
			}
		});
		
		//load right 
		btnLoadVideoRight = (Button)findViewById(R.id.btnLoadRightSideBySideAnalysis);
		// Mirrors the left load button: it selects the right side before the picker opens, without
		// running the toggle's click listener.
		btnLoadVideoRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!toggleBtnLeftRight.isChecked()){
					isRightAnalysisView = true;
					selectedImgViewFrame = imgViewFrameRight;
					toggleBtnLeftRight.setChecked(true);
				}				
				loadVideoFromLibrary();
			}
		});
		
		
		//new right 
		btnNewVideoRight = (Button)findViewById(R.id.btnNewRightSideBySideAnalysis);
		btnNewVideoRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!toggleBtnLeftRight.isChecked()){
					isRightAnalysisView = true;
					selectedImgViewFrame = imgViewFrameRight;
					toggleBtnLeftRight.setChecked(true);
				}
				openCameraIntent();
			}
		});
					
		// left right toggle
		toggleBtnLeftRight = (ToggleButton) findViewById(R.id.btnToggleSideBySideAnalysis);
		// The listener runs after the ToggleButton has flipped its state, so unchecked means the
		// left side. Undo is made clickable only when the newly chosen side already has strokes.
		toggleBtnLeftRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(! ((ToggleButton) v).isChecked()){
					isRightAnalysisView = false;
					selectedImgViewFrame = imgViewFrameLeft;
					if(leftViewAnalysisLines.size() == 0){
						btnUndo.setClickable(false);
					}else{
						btnUndo.setClickable(true);
					}
				}
				else{
					isRightAnalysisView = true;
					selectedImgViewFrame = imgViewFrameRight;
					if(rightViewAnalysisLines.size() == 0){
						btnUndo.setClickable(false);
					}else{
						btnUndo.setClickable(true);
					}
				}
				updateUI2();
			}
		});
		
		tvTimeLeft = (TextView) findViewById(R.id.tvTimeLeftSideBySideAnalysis);
		tvTimeRight = (TextView) findViewById(R.id.tvTimeRightSideBySideAnalysis);
		
		imgViewFrameLeft = (ImageForDrawing) findViewById(R.id.imgViewLeftSideBySideAnalysis);
		// The left view gets its stroke list and starts as the selected one, so before any toggle,
		// strokes go to the left side.
		imgViewFrameLeft.setArrayAnalysisLines(leftViewAnalysisLines);
		selectedImgViewFrame = imgViewFrameLeft;
		// A stroke starts on ACTION_DOWN with a zero-length line, MOVE moves the end of the newest
		// line, and UP fixes it in place. For example, down at (10,20), a move to (50,60) and up
		// at (80,90) leave one line from (10,20) to (80,90). Touches are ignored unless this view
		// is selected. Returning true keeps the rest of the gesture coming to this listener.
		imgViewFrameLeft.setOnTouchListener(new View.OnTouchListener() {
			
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				System.out.println("SideBySideAnalysis : onTouchEvent Left");
								
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						System.out.println("SideBySideAnalysis : onTouchDown left");
						if(selectedImgViewFrame == imgViewFrameLeft){
						ptStart = new PointF(event.getX(), event.getY());
						AnalysisLine line = new AnalysisLine(ptStart, ptStart, colorCurrent);
						leftViewAnalysisLines.add(line);
						btnSave.setClickable(true);
						btnUndo.setClickable(true);
					
						}

						break;
					case MotionEvent.ACTION_UP:
						if(selectedImgViewFrame == imgViewFrameLeft){
						// Set our lines end point as the current touch location.
						final PointF ptEnd = new PointF(event.getX(), event.getY());     
						// If no line exists when the finger lifts, the whole stroke is added from
						// ptStart to the lift point, and save and undo become clickable.
						if( leftViewAnalysisLines.size() > 0 ){
							
							AnalysisLine tempLine = leftViewAnalysisLines.get(leftViewAnalysisLines.size() - 1);
							tempLine.setPtEnd(ptEnd);
						}else{
							AnalysisLine tempLine = new AnalysisLine(ptStart, ptEnd, colorCurrent);
							leftViewAnalysisLines.add(tempLine);
							btnSave.setClickable(true);
							btnUndo.setClickable(true);
						}

							selectedImgViewFrame.invalidate();
							ptStart = null;	
					}

						break;
					// ACTION_OUTSIDE drops the newest line and ends the stroke.
					case MotionEvent.ACTION_OUTSIDE:
						if(selectedImgViewFrame == imgViewFrameLeft){
						if(leftViewAnalysisLines.size() >0){
							leftViewAnalysisLines.remove(leftViewAnalysisLines.size() - 1);
							selectedImgViewFrame.invalidate();
						}
						ptStart = null;
						}
						break;
					
					case MotionEvent.ACTION_MOVE:
						
						if(selectedImgViewFrame == imgViewFrameLeft && leftViewAnalysisLines.size() > 0){
						// Update the lines end point as the current location of touch
						final PointF ptMoved = new PointF(event.getX(), event.getY());
						final AnalysisLine tempLine = leftViewAnalysisLines.get(leftViewAnalysisLines.size() - 1);						
						tempLine.setPtEnd(ptMoved);		
						// invalidate onDraw() function to update view
						selectedImgViewFrame.invalidate();
						}
						break;
						
					// Other actions, such as a cancel, are only logged, so a line keeps whatever
					// end point it last had.
					default:
						System.out.println("SingleVideoAnalysis : onTouchEvent :: Not handled event is called");
						break;
				}
				return true;
			}

		});

		imgViewFrameRight = (ImageForDrawing) findViewById(R.id.imgViewRightSideBySideAnalysis);
		imgViewFrameRight.setArrayAnalysisLines(rightViewAnalysisLines);
		// Works like the left listener, but acts only while the right view is selected and writes
		// to the right list.
		imgViewFrameRight.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				System.out.println("SideBySideAnalysis : onTouchEvent Right");
								
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						System.out.println("SideBySideAnalysis : onTouchDown right");
						if(selectedImgViewFrame == imgViewFrameRight){
						ptStart = new PointF(event.getX(), event.getY());
						AnalysisLine line = new AnalysisLine(ptStart, ptStart, colorCurrent);						
						rightViewAnalysisLines.add(line);
						btnSave.setClickable(true);
						btnUndo.setClickable(true);
						}										
						break;
						
					case MotionEvent.ACTION_UP:
						if(selectedImgViewFrame == imgViewFrameRight){
						// Set our lines end point as the current touch location.
						final PointF ptEnd = new PointF(event.getX(), event.getY());     							

						
						if( rightViewAnalysisLines.size() > 0 ){
												
						AnalysisLine tempLine = rightViewAnalysisLines.get(rightViewAnalysisLines.size() - 1);
						
						tempLine.setPtEnd(ptEnd);
						}else{
							AnalysisLine tempLine = new AnalysisLine(ptStart, ptEnd, colorCurrent);
							rightViewAnalysisLines.add(tempLine);
							btnSave.setClickable(true);
							btnUndo.setClickable(true);
						}

						// invalidate onDraw() function to update view
						selectedImgViewFrame.invalidate();
						ptStart = null;	
						}
						break;
						
					case MotionEvent.ACTION_OUTSIDE:
						if(selectedImgViewFrame == imgViewFrameRight){
						if( rightViewAnalysisLines.size() > 0){
						rightViewAnalysisLines.remove(rightViewAnalysisLines.size() - 1);
						selectedImgViewFrame.invalidate();
						}
						ptStart = null;
						}
						break;
										
					case MotionEvent.ACTION_MOVE:
						if(selectedImgViewFrame == imgViewFrameRight && rightViewAnalysisLines.size() > 0){
						
						final PointF ptMoved = new PointF(event.getX(), event.getY());
						final AnalysisLine tempLine = rightViewAnalysisLines.get(rightViewAnalysisLines.size() - 1);
						
						tempLine.setPtEnd(ptMoved);
						
						// invalidate onDraw() function to update view
						selectedImgViewFrame.invalidate();
						}
						break;
						
					default:
						
						System.out.println("SideBySideAnalysis : onTouchEvent :: Not handled event is called");
						break;
				}
				
				return true;
			}
		});

		// Share, save and undo start out unclickable, before any frame or stroke exists.
		btnShare.setClickable(false);
		btnSave.setClickable(false);
		btnUndo.setClickable(false);
		
		// seek bar for displaying frames of selected view
		seekBarFrame = (SeekBar) findViewById(R.id.seekBarSideBySideAnalysis);
		seekBarFrame.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
					
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only changes made by the user load a frame. The setProgress calls in updateUI2
				// and disableControls report fromUser as false, so they do not reload. The
				// progress is used directly as the index, because the max is size - 1.
				if( fromUser ){
					// update the view
					//and get the new bitmap
					String imagePath = null;
					if(!isRightAnalysisView){
						frameIndexLeft = progress;
						imagePath = folderPathLeft+File.separator+"IMG_00"+imageNamesPostFixArrayListLeft.get(frameIndexLeft)+".jpg";
						
					}else{
						frameIndexRight = progress;
						imagePath = folderPathRight+File.separator+"IMG_00"+imageNamesPostFixArrayListRight.get(frameIndexRight)+".jpg";
					}
					
					showCurrentImage(imagePath);
					
				}
			}
		});
		
		disableControls();
		
	}
	
	/**
	 * Clears the strokes and frame index of the side about to receive a new video and hides its
	 * load buttons. Only a failed conversion makes those buttons visible again.
	 */
	void resetData(){
		// Clearing the selection stops both touch listeners until showCurrentImage decodes a frame
		// of the new video.
		selectedImgViewFrame = null;
		
		if(!isRightAnalysisView){
			leftViewAnalysisLines.clear();
			frameIndexLeft = 0;
			btnLoadVideoLeft.setVisibility(View.INVISIBLE);
			btnNewVideoLeft.setVisibility(View.INVISIBLE);
		}else{
			rightViewAnalysisLines.clear();
			frameIndexRight = 0;
			btnLoadVideoRight.setVisibility(View.INVISIBLE);
			btnNewVideoRight.setVisibility(View.INVISIBLE);
		}
	}
	
	
	private void startConvertingVideoToImages(String videoPath){
		
		// resetData must run while isRightAnalysisView still names the side being loaded.
		// disableControls then turns off the toggle and resets the seek bar for the conversion.
		resetData();
		disableControls();
		
		if(isRightAnalysisView){
			// The task receives the name list of the side being loaded, and the callbacks in
			// response later read that same list.
			task = new VideoConverterAsyncTask(response, this, videoPath, imageNamesPostFixArrayListRight,false);
		}else{
			task = new VideoConverterAsyncTask(response, this, videoPath, imageNamesPostFixArrayListLeft,false);
		}
		
		
		// execute returns at once. The result arrives later through didSucceed or didFailed.
		task.execute();
	}
	
	/**
	 * Hides the frame buttons, makes undo, save, colours and share unclickable, resets and
	 * disables the seek bar, and disables the toggle. Clickability resets only their clicks, so a
	 * view's own enabled state is untouched.
	 */
	private void disableControls(){
		btnPrevFrame.setVisibility(View.INVISIBLE);
		btnNextFrame.setVisibility(View.INVISIBLE);
		btnUndo.setClickable(false);
		btnSave.setClickable(false);
		btnColorRed.setClickable(false);
		btnColorYellow.setClickable(false);
		btnShare.setClickable(false);
		seekBarFrame.setProgress(0);
		seekBarFrame.setEnabled(false);
		toggleBtnLeftRight.setEnabled(false);
	}
	
	/**
	 * Undo is not turned on here. It follows the stroke count of the chosen side in the toggle,
	 * touch and undo handlers. updateUI2 sets the visibility of the frame buttons.
	 */
	private void enableControls(){
		btnSave.setClickable(true);
		btnColorRed.setClickable(true);
		btnColorYellow.setClickable(true);
		btnShare.setClickable(true);
		seekBarFrame.setEnabled(true);
		toggleBtnLeftRight.setEnabled(true);
	}
	
	/**
	 * 
	 * @param bmp1
	 * @param bmp2
	 * @return combined Bitmap
	 * 
	 * returns merged/combined bitmap image.
	 */
	private Bitmap getMergedImage(Bitmap bmp1, Bitmap bmp2){
		
		// The width is the sum of both widths and the height is the larger height. A 300x400 left
		// image and a 320x380 right image give 620x400, with the right image drawn at x = 300. If
		// the first bitmap is null, the second is drawn at the origin.
		int heightOfMergedBitmap = 0,widthOfMergedBitmap = 0;
		
		if(bmp1 != null){
			heightOfMergedBitmap = bmp1.getHeight();
			widthOfMergedBitmap = bmp1.getWidth();
			
		}
		
		if(bmp2 != null){
			if(heightOfMergedBitmap < bmp2.getHeight()){
				heightOfMergedBitmap = bmp2.getHeight();
			}
			
			widthOfMergedBitmap += bmp2.getWidth();
		}		
		
		Bitmap targetBitmap = Bitmap.createBitmap(widthOfMergedBitmap, heightOfMergedBitmap,Bitmap.Config.ARGB_8888);  
		Canvas targetBitmapCanvas = new Canvas(targetBitmap);
		if(bmp1 != null){
			targetBitmapCanvas.drawBitmap(bmp1, 0f, 0f, null);
			
			if(bmp2 != null)
				targetBitmapCanvas.drawBitmap(bmp2, bmp1.getWidth(), 0f, null);
		}
		else{
			targetBitmapCanvas.drawBitmap(bmp2, 0f, 0f, null);
		}
		
		
		return targetBitmap;  
	}
	
	private void loadVideoFromLibrary() {

		// use this if you want to work only with videos
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setType("video/*");

		startActivityForResult(intent, REQUEST_CODE_FOR_GALLERY);
	}
	
	private void openCameraIntent( ) {
		
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		// MediaStore defines 1 as high quality and 0 as low for EXTRA_VIDEO_QUALITY.
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(intent, REQUEST_CODE_FOR_CAMERA);

	}
	
	/**
	 * Moves the current side's index forward by one, but not past the last entry. With 10 frames,
	 * index 9 stays at 9. Then that frame's file path is built and shown.
	 */
	private void moveToNextImage(){
		
		String imagePath = null;
		if(isRightAnalysisView){
			if(frameIndexRight < imageNamesPostFixArrayListRight.size()-1){
				frameIndexRight++;
			}else{
				frameIndexRight = imageNamesPostFixArrayListRight.size()-1;
			}
		    imagePath = folderPathRight+File.separator+"IMG_00"+imageNamesPostFixArrayListRight.get(frameIndexRight)+".jpg";
		}else{
			if(frameIndexLeft < imageNamesPostFixArrayListLeft.size()-1){
				frameIndexLeft++;
			}else{
				frameIndexLeft = imageNamesPostFixArrayListLeft.size()-1;
			}
			imagePath = folderPathLeft+File.separator+"IMG_00"+imageNamesPostFixArrayListLeft.get(frameIndexLeft)+".jpg";
		}
		System.out.println(" image path: "+imagePath);
		showCurrentImage(imagePath);
	}
	
	/**
	 * Moves the current side's index back by one, but not below 0, then shows that frame.
	 */
	private void moveToPreviousImage(){
		
		String imagePath = null;
		if(isRightAnalysisView){
			if(frameIndexRight > 0){
				frameIndexRight--;
			}else{
				frameIndexRight = 0;
			}
			imagePath = folderPathRight+File.separator+"IMG_00"+imageNamesPostFixArrayListRight.get(frameIndexRight)+".jpg";
		}else{
			if(frameIndexLeft > 0){
				frameIndexLeft--;
			}else{
				frameIndexLeft = 0;
			}
			imagePath = folderPathLeft+File.separator+"IMG_00"+imageNamesPostFixArrayListLeft.get(frameIndexLeft)+".jpg";
		}
		System.out.println(" image path: "+imagePath);
		showCurrentImage(imagePath);
	}
	
	/**
	 * When the decode fails, the view keeps its old bitmap and the selection is left unchanged,
	 * but updateUI2 still runs. A successful decode is the only place a selection cleared by
	 * resetData comes back.
	 */
	private void showCurrentImage(String imagePath){
		Bitmap selectedFrameBitmap ;
		if(!isRightAnalysisView){
			selectedFrameBitmap = BitmapFactory.decodeFile(imagePath);
			
			if(selectedFrameBitmap != null){
				imgViewFrameLeft.setImageBitmap(selectedFrameBitmap);
				selectedImgViewFrame = imgViewFrameLeft;
			}else{
				Log.e(TAG, "SideBySideVideoAnalysis :showCurrentFrame:frame is null" );
			}
		}
		else{
			selectedFrameBitmap = BitmapFactory.decodeFile(imagePath);
			if(selectedFrameBitmap != null){
				imgViewFrameRight.setImageBitmap(selectedFrameBitmap);
				selectedImgViewFrame = imgViewFrameRight;
			}else{
				Log.e(TAG, "SideBySideVideoAnalysis :showCurrentFrame:frame is null" );
			}
		}
		updateUI2();
	}
	
	
	/**
	 * for updating frame number/count
	 */
	void updateUI2(){
		// Syncs the seek bar, the frame buttons and the side's counter with the current index.
		// With 25 frames the max is 24. Index 0 hides the previous button, index 24 hides the next
		// button, and index 0 shows "1/25".
		int _currentTime,_CurrentVideoDuration;
		if(isRightAnalysisView){
			_currentTime = frameIndexRight;
			_CurrentVideoDuration = imageNamesPostFixArrayListRight.size()-1;
		}else{
			_currentTime = frameIndexLeft;
			_CurrentVideoDuration = imageNamesPostFixArrayListLeft.size()-1;
		}
		
		// The max is the last valid index, so a progress value can be used directly as a list
		// position.
		seekBarFrame.setMax(_CurrentVideoDuration);
		seekBarFrame.setProgress(_currentTime);
		// Stays null while no frame of the side could be decoded.
		if(selectedImgViewFrame != null)
			selectedImgViewFrame.invalidate();
		
		if (_currentTime <= 0)
		{
			btnPrevFrame.setVisibility(View.INVISIBLE);
		}
		else
		{
			btnPrevFrame.setVisibility(View.VISIBLE);
		}
		if (_currentTime < _CurrentVideoDuration)
		{
			btnNextFrame.setVisibility(View.VISIBLE);
		}
		else
		{
			btnNextFrame.setVisibility(View.INVISIBLE);
		}
		
		// Save is made clickable on every call. The counter text shows a one-based position out of
		// the frame count.
		btnSave.setClickable(true);
		if(!isRightAnalysisView){
			tvTimeLeft.setVisibility(View.VISIBLE);
			tvTimeLeft.setText(String.format("%d/%d", frameIndexLeft+1,imageNamesPostFixArrayListLeft.size()));
		}
		else{
			tvTimeRight.setVisibility(View.VISIBLE);
			tvTimeRight.setText(String.format("%d/%d", frameIndexRight+1,imageNamesPostFixArrayListRight.size()));
		}
		
		// Every call ends by re-enabling the seek bar, toggle, colours, save and share. So any
		// frame shown ends the locked state that started with a conversion.
		enableControls();
	}

}
