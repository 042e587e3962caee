/*
 * An ImageView that first draws its own image and then draws straight line segments over it. The
 * segments come from the list given to setArrayAnalysisLines, and each one is stroked in its own
 * color with a single shared paint.
 */
package com.solrenor.launchpro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.model.launchpro.AnalysisLine;

import java.util.ArrayList;

class ImageForDrawing extends ImageView {
	
	Paint paint1 = null;
	
	private ArrayList<AnalysisLine> arrayAnalysisLines;

	public ImageForDrawing(Context context, AttributeSet attrs) {
	                super(context, attrs);
	                System.out.println("ImageForDrawing: bitmap =" + getDrawingCache());
	                
	                // One paint is built here and reused for every segment: anti-aliased,
	                // outline-only, with a stroke width of 1.8 pixels.
	                paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint1.setStyle(Paint.Style.STROKE);
					paint1.setStrokeWidth(1.8F);
	}
	
	public void setArrayAnalysisLines(ArrayList<AnalysisLine> arrayAnalysisLines) {
		// This only stores the list reference and does not call invalidate, so new lines show up
		// on the next onDraw.
		this.arrayAnalysisLines = arrayAnalysisLines;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
                
	    System.out.println("onDraw: bitmap =" + getDrawingCache());
	    
	    // While no list has been set, only the image is drawn.
	    if(arrayAnalysisLines != null){
			for(AnalysisLine tempLine : arrayAnalysisLines){
				drawLines(canvas, tempLine.getPtStart(), tempLine.getPtEnd(), tempLine.getColorCode());
			}
	    }
	  }

	
	private void drawLines(Canvas canvas, PointF _ptStart, PointF _ptEnd, int _colorCode){
		
		// The shared paint's color is changed before each segment, so every line gets its own
		// color and none keeps the previous one.
		paint1.setColor(_colorCode);
		canvas.drawLine(_ptStart.x, _ptStart.y, _ptEnd.x, _ptEnd.y, paint1);
	}
	
	
}
