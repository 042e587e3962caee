/*
 * Shows a bar chart of the average distance for each club in one of two fixed groups of five
 * clubs. onCreate reads the distance unit from the MYPREFS preferences and a boolean extra that
 * picks the group. It then sets the title, the unit caption and the right-hand button, and fetches
 * one ClubStatistics per club name. The list, group flag and unit go to the nested
 * CustomDrawingView, which measures itself and then draws axes and bars on each onDraw. The
 * right-hand button moves from the first group to a second copy of this activity showing the
 * second group, and from there to ClubAverageActivity.
 */
package com.solrenor.launchpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvifen.es12.R;
import com.model.launchpro.Club;
import com.model.launchpro.ClubStatistics;

import java.util.ArrayList;
import java.util.Arrays;

public class ClubGappingActivity extends Activity {
	private ArrayList<ClubStatistics> clubStatisticsList; 
	/**
	 * Picks both the club group and the chart's distance scale: false shows 9 Iron through Lob
	 * Wedge, true shows 5 Iron through 9 Iron; read from the clubGappingScreenNumTwo extra.
	 */
	private Boolean bShouldShowScreenTwo = false;
	/**
	 * Unit preference as stored, "yards" unless set otherwise; passed to the chart, which converts
	 * distances only when the value ends with "meters".
	 */
	String currentDistanceUnitStr = null;
	
	TextView txtViewTitle = null;
	Button btnRightClubGapping = null;
	Button btnReturnToHome = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_gapping);

		SharedPreferences settings = getSharedPreferences("MYPREFS", MODE_PRIVATE);
		currentDistanceUnitStr=settings.getString("unit", "yards");

		bShouldShowScreenTwo = getIntent().getBooleanExtra("clubGappingScreenNumTwo", false);
		
		//------- set Unit 
		String distanceUnitStr  = getString(R.string.togglebutton_str_Yards).toLowerCase();
		// Only the exact value "meters" switches the caption; any other stored value is labelled
		// in yards.
		if(currentDistanceUnitStr.equals("meters")){
			distanceUnitStr  = getString(R.string.togglebutton_str_Meters).toLowerCase();		
		}
		TextView txtViewAverageDistance = (TextView) findViewById(R.id.tvAvgDistanceClubGapping);
		String textUnit = "Distance " + getString(R.string.str_average) + " (" +  getString(R.string.str_in)+ " "  + distanceUnitStr +")";
		txtViewAverageDistance.setText(textUnit);
	
		//--- adjusting UI for the current screen
		String titleStr = "";
		String strRightBtnTitle = "";
		ArrayList<String> clubNames = null;

		// Each group lists exactly five names, and the chart draws them in list order from the
		// bottom bar upward.
		if(bShouldShowScreenTwo==true)
		{	
			
			titleStr = getString(R.string.str_gapping)+ " " + getString(R.string.C9Ir) + " - " +getString(R.string.C5Ir);
			strRightBtnTitle = getString(R.string.str_average)+ "s";
			String temp[] = {"5 Iron", "6 Iron", "7 Iron", "8 Iron", "9 Iron"};
			clubNames = new ArrayList<String>(Arrays.asList(temp));
			
		}else
		{
			titleStr = getString(R.string.str_gapping)+ " " + getString(R.string.CLW) + " - " +getString(R.string.C9Ir);
			strRightBtnTitle =  getString(R.string.C9Ir) + " - " +getString(R.string.C5Ir);
			String temp[] = {"9 Iron", "Pitching Wedge", "Gap Wedge", "Sand Wedge", "Lob Wedge"};
			clubNames = new ArrayList<String>(Arrays.asList(temp));
		}
		
		txtViewTitle = (TextView)findViewById(R.id.tvTitleClubGapping);
		txtViewTitle.setText(titleStr);
		txtViewTitle.setTypeface(GolfUtils.getTypeFaceForTextView(this));
		 
        // -----------event handler for bottom right button
		btnRightClubGapping = (Button)findViewById(R.id.btnRightClubGapping);
		btnRightClubGapping.setText(strRightBtnTitle);
		btnRightClubGapping.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent ;
				// The first group opens this same activity again with the extra set, so Back
				// returns to the first group; the second group moves on to the averages screen.
				if(bShouldShowScreenTwo==true)
				{
		        	intent = new Intent(getApplicationContext(), ClubAverageActivity.class);
		        	startActivity(intent);
				}else{
	        		intent = new Intent(getApplicationContext(), ClubGappingActivity.class);
	        		intent.putExtra("clubGappingScreenNumTwo", true);
	        		startActivity(intent);
				}
			}
		 });
        
        // The chart indexes this list directly; drawBars reads its first five entries, matching
        // the five names passed in.
        clubStatisticsList = Club.getClubAvgDistance(getApplicationContext(), clubNames);
        CustomDrawingView customDrawingView =(CustomDrawingView)findViewById(R.id.drawingViewClubGapping);
        customDrawingView.setAttributes(clubStatisticsList, bShouldShowScreenTwo,currentDistanceUnitStr);
        // setAttributes only stores the data, so invalidate requests a redraw that uses it.
        customDrawingView.invalidate();
        
        //------- back to home
  		btnReturnToHome=(Button)findViewById(R.id.btnHomeClubGapping);
  		btnReturnToHome.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View v) {
  				GolfUtils.popToRootActivity(ClubGappingActivity.this);
  			}
  		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.club_gapping, menu);
		return true;
	}
	
	//-----------------------------------------------------------------
	//   draw bar chart
	//-----------------------------------------------------------------
	static class CustomDrawingView extends View{

		/**
		 * Shared by every draw helper; each helper sets its own colour, but shader and text
		 * alignment carry over between calls, so callers reset them.
		 */
		Paint paint1 = null;
		int _width; 
		int _height;

		/**
		 * Pixels reserved around the plot: onMeasure takes two from the height and three from the
		 * width, and starts the plot two margins from the left.
		 */
		int margin = 20;
		int minX = 0; 
		Boolean bShouldShowScreenTwo =false;
		String currentDistanceUnitStr = null;


        public CustomDrawingView(Context context, AttributeSet attrs) {
        	
            super(context, attrs);
            System.out.println("ImageForDrawing: bitmap ="+getDrawingCache());
    		paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    		paint1.setStyle(Paint.Style.FILL);
    		paint1.setStrokeWidth(1.8f);
    		paint1.setTextSize(17.0f);
        }
            
      //------ passing data to this view to draw
        private ArrayList<ClubStatistics> clubStatisticsList;
    	public void  setAttributes(ArrayList<ClubStatistics>  _clubStatisticsList, Boolean _screenNum, String _unitStr)
    	{
 			clubStatisticsList= _clubStatisticsList;
 			bShouldShowScreenTwo=_screenNum;
 			currentDistanceUnitStr=_unitStr;
    	}
    
     // ---------  get height and width
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          _height = MeasureSpec.getSize(heightMeasureSpec);
          _width = MeasureSpec.getSize(widthMeasureSpec);
          setMeasuredDimension(_width, _height);
          
          // Example: a 480 by 400 spec gives a plot 420 wide and 360 high starting at x 40; the
          // left 40 pixels hold the Y labels and the space below holds the X labels.
          _height=_height - (margin * 2);
          _width=_width - (margin * 3);
          
          minX= margin *2;
        }
      //-----------------------------------
        @SuppressLint("DrawAllocation")
		@Override
        protected void onDraw(Canvas canvas) {
          super.onDraw(canvas);
          
          // Nothing is drawn until setAttributes has supplied a list.
          if (clubStatisticsList != null ) {

        	  drawAxis(canvas);
        	  drawBars(canvas);
          }
        }    
        
		//------------------------------------
		private void  drawBars(Canvas canvas)
		{
			int   	numOfBarsToDraw = 5;
			// Each bar is a tenth of the plot height, and its top sits half a bar above the
			// matching Y tick, so each bar is centred on the tick that drawAxis draws.
			int 	height =_height/10;
			int 	height_half =height/2;
			float 	distnaceToDraw = 0;
			float 	xValueLabel = 0;
	        int [] 	colors = { Color.rgb(226,  9,126),  Color.rgb(31,  66, 128),  Color.rgb(45,  171, 74) , Color.rgb(248,  117,49),  Color.rgb(66,  164, 228) };// pink(226,9,126),  blue-> (31 , 66 , 128)
	        
 			// Both groups span 150 units across the full width, matching the X tick labels: 0 to
 			// 150 for the first group and 100 to 250 for the second.
 			float 	xtotalRange = 150;	        
 			
			for(int i=1; i<=numOfBarsToDraw; i++)
			{
				// Example with a plot height of 360: bar 1 top = 360 - (72 - 20) - 18 = 290,
				// spanning to 326 around the tick at 308; each later bar steps up by 72.
				int yBarValue=  _height-   ( ( (_height/numOfBarsToDraw)* i) -margin) - height_half;
				
				ClubStatistics clubStats = clubStatisticsList.get(i-1);
				float distance=0;
				float avgDistance=0;
				distance = 	clubStats.getClubAvgDistance();
				avgDistance=distance;
				
			   //-------- convert  if yards to meters
				if(currentDistanceUnitStr.endsWith("meters"))
				{
					avgDistance= GolfUtils.yardToMeter(distance);			
				}
				
				xValueLabel =minX+7;
				// Averages under 25 get a 5 pixel stub with the label just right of the axis;
				// otherwise length scales linearly, e.g. 175 on the second screen with width 420
				// gives (75/150)*420 = 210 pixels and a label at x 170, inside the bar.
				if(avgDistance<25)
				{
					distnaceToDraw=5;
				}else if(bShouldShowScreenTwo){
					distnaceToDraw = ((avgDistance-100)/xtotalRange)* _width;
					xValueLabel = distnaceToDraw -(margin*2);
				}else
				{
					distnaceToDraw = ((avgDistance)/xtotalRange)* _width;
					xValueLabel = distnaceToDraw -(margin*2);
				}
	
				PointF ptStartPt1 = new PointF(minX+1, yBarValue);
				PointF ptEndPt1 =   new PointF(minX+distnaceToDraw, yBarValue+height);
				drawRect(canvas, ptStartPt1, ptEndPt1, colors[i-1]);
					
				// Clears the gradient left by drawRect so the value text is painted plain white.
				paint1.setShader(null);
				paint1.setTextAlign(Paint.Align.LEFT);   
				// The value is truncated to a whole number; the y offset places the text near the
				// bar's vertical centre.
				drawText(canvas,xValueLabel,height_half+ yBarValue +5, Color.WHITE,String.valueOf(   (int) avgDistance) );				
			}
			
		}
		
		//------------------------------------
		private void  drawAxis(Canvas canvas)
		{
			int   	numOfXTick = 3;
			// Y tick spacing comes from the list size while bars use a fixed five, so ticks and
			// bars line up for a list of five.
			int 	numOfYTick = clubStatisticsList.size();
		      
		   // draw x axis
			drawLine(canvas,    new PointF(minX,_height), new PointF(minX+_width,_height), Color.WHITE);
			  
		   // draw Y axis
			drawLine(canvas,    new PointF(minX,0), new PointF(minX,_height), Color.WHITE);
			  
		   // draw x ticks and x tick labels    
			   int xTickLableValue = 0;
			   // X labels start at 100 on the second screen, mirroring the 100 subtracted from
			   // each bar's distance.
			   if ( bShouldShowScreenTwo==true)
			   {
				   xTickLableValue = 100;
			   }
			   
			   paint1.setTextAlign(Paint.Align.CENTER);     
			   for(int i=0; i<=numOfXTick; i++)
			   {
				   // With a 420 wide plot the four ticks fall at x 40, 180, 320 and 460, labelled
				   // 0, 50, 100 and 150 on the first screen.
				   int xTick =  minX+( (_width/numOfXTick) * i  );
				   drawLine(canvas,    new PointF(xTick,_height+10), new PointF(xTick,_height), Color.WHITE);
				   drawText(canvas,  xTick, _height+margin+5, Color.WHITE,String.valueOf(xTickLableValue) );
				   xTickLableValue= xTickLableValue + 50;
			   }   

			   paint1.setTextAlign(Paint.Align.LEFT);     
		  
		   // draw y tick and Y tick labels
			   ClubStatistics singleClub; 
			   String clubName = "";
			   for(int i=1; i<=numOfYTick; i++)
			   {
				   int yTick =  _height- ( ( (_height/numOfYTick) * i) -margin);
				   drawLine(canvas,    new PointF(minX-10,yTick), new PointF(minX,yTick), Color.WHITE);
				   
				   singleClub = clubStatisticsList.get(i-1);
					// Each label is the short code that Club.getClubCode returns for the club's
					// name, drawn from x 5 in the left margin.
					clubName = Club.getClubCode(singleClub.getClub().getName());
				   
				   drawText(canvas,   5, yTick, Color.WHITE, clubName);
			   }	   
		}
	//------------------------------------
	private void drawText(Canvas canvas, float x, float y, int _colorCode, String _str)
	{
		paint1.setColor(_colorCode);
		canvas.drawText(_str, x, y, paint1);
	}

	//------------------------------------
	private void drawLine(Canvas canvas, PointF _ptStart, PointF _ptEnd, int _colorCode)
	{
		paint1.setColor(_colorCode);
		canvas.drawLine(_ptStart.x, _ptStart.y, _ptEnd.x, _ptEnd.y, paint1);
	}		
	// -------------------------------------------------------------
	private void  drawRect(Canvas canvas, PointF _ptStart, PointF _ptEnd, int _colorCode)
	{
		paint1.setColor(_colorCode);
		// A vertical gradient runs from black at the bar's bottom edge to its colour at the top;
		// the shader stays on the shared paint after this call.
		paint1.setShader(new LinearGradient(_ptEnd.x, _ptEnd.y, _ptEnd.x, _ptStart.y, Color.BLACK,_colorCode, Shader.TileMode.MIRROR));
		canvas.drawRect(new RectF(_ptStart.x, _ptStart.y, _ptEnd.x, _ptEnd.y ), paint1);
	}			
	}
}
