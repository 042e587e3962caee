/*
 * Holds one line segment for analysis drawing, made of a start point, an end point and an integer
 * color, all set in the constructor and changeable later.
 */
package com.model.launchpro;

import android.graphics.PointF;

public class AnalysisLine {

	
	private PointF ptStart=null;
	private PointF ptEnd=null;
	/**
	 * Stays 0 only until the constructor stores the passed color.
	 */
	private int colorCode = 0;	
	
	public AnalysisLine(PointF _start, PointF _end, int _color){
		setPtStart(_start);
		setPtEnd(_end);
		setColorCode(_color);
	}
	
	public void setPtStart(PointF _ptStart){
	
		ptStart = _ptStart;
	}
	
	public PointF getPtStart(){
		
		return ptStart;
	}
	
	public void setPtEnd(PointF _ptEnd){
		
		ptEnd = _ptEnd;
	}
	
	public PointF getPtEnd(){
		
		return ptEnd;
	}
	
	public	void setColorCode(int _color){
		
		colorCode = _color;
	}
	
	public int getColorCode(){
		
		return colorCode;
	}

	
	

}
