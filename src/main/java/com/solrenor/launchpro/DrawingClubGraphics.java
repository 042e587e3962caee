/*
 * Animates three quadratic Bezier curves, two dashed (white and yellow) and one solid red, growing
 * across the screen. The first constructor sizes them from the display and the requested
 * orientation, picks start, end and control points, and starts each Path at its start point. Each
 * onDraw calls drawCurves, which advances the shared parameter t, adds one straight segment to
 * each path and draws it. It then calls invalidate again until t reaches 1, so the curves are
 * built up frame by frame. The paths and t persist between frames, so the points and paths must be
 * set before the first draw.
 */
package com.solrenor.launchpro;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.view.Display;
import android.view.View;

import com.model.launchpro.AnalysisLine;

import java.util.ArrayList;

public class DrawingClubGraphics extends View {
	/**
	 * Each path starts at its start point and gains one straight segment per frame, so it always
	 * holds the part of the curve drawn so far.
	 */
	private Path myPathLine1, myPathLine2, myPathLine3;
	/**
	 * For each curve, the mid point is the Bezier control point: the curve bends toward it but
	 * passes only through the start and end points.
	 */
	private PointF startPointLine1, endPointLine1, midPointLine1,
			startPointLine2, endPointLine2, midPointLine2, startPointLine3,
			endPointLine3, midPointLine3;
	/**
	 * Curve parameter shared by all three curves: it starts at 0 and grows by 0.05 per draw up
	 * to 1, so about 20 frames reach the end points.
	 */
	private float t = 0.0f;
	private Paint paint1, paint2, paint3;
	/**
	 * Shared by paint1 and paint2: 5 px dashes with 5 px gaps, with phase 10 shifting the pattern
	 * by one dash and one gap. paint3 has no effect, so the red curve is solid.
	 */
	private PathEffect effect;
	private Point displayPoint;
	private int displayWidth, displayHeight;

	public DrawingClubGraphics(Context context, Display display,
			int requestedOrientation) {
		super(context);

		// Before HONEYCOMB_MR2 the size comes from the older getWidth and getHeight; later
		// versions fill a Point through getSize.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			displayWidth = display.getWidth();
			displayHeight = display.getHeight();
		} else {
			displayPoint = new Point();
			display.getSize(displayPoint);
			displayWidth = displayPoint.x;
			displayHeight = displayPoint.y;
		}

		effect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 10);

		paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint1.setColor(Color.WHITE);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setStrokeWidth(1.8f);
		paint1.setPathEffect(effect);

		paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint2.setColor(Color.YELLOW);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeWidth(1.8f);
		paint2.setPathEffect(effect);

		paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint3.setColor(Color.RED);
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setStrokeWidth(1.8f);

		if (requestedOrientation == Configuration.ORIENTATION_PORTRAIT) {

			// Portrait: the three curves start near the bottom centre, 4 px apart, and end higher
			// up. Division is on ints before the conversion to float. On a 480x800 display, curve
			// 1 runs from (240, 630) to (240, 240) with control point (360, 0).
			startPointLine1 = new PointF(displayWidth / 2, displayHeight
					- (displayHeight / 5) - 10);
			endPointLine1 = new PointF(displayWidth / 2, ((displayHeight) / 4)
					+ displayHeight / 20);
			midPointLine1 = new PointF(displayWidth - (displayWidth / 4), 0);

			startPointLine2 = new PointF(displayWidth / 2 + 4, displayHeight
					- (displayHeight / 5) - 10);
			endPointLine2 = new PointF(displayWidth / 2, ((displayHeight) / 5)
					+ displayHeight / 19);
			// Curves 2 and 3 have control points further right and above the top edge (y of -80
			// and -120), so they bow wider than curve 1.
			midPointLine2 = new PointF(displayWidth - (displayWidth / 8), -80);

			startPointLine3 = new PointF(displayWidth / 2 + 8, displayHeight
					- (displayHeight / 5) - 10);
			endPointLine3 = new PointF(displayWidth / 2, ((displayHeight) / 6)
					+ displayHeight / 18);
			midPointLine3 = new PointF(displayWidth - (displayWidth / 16),
					-120);

			// moveTo places each path at its start point, so the first lineTo in drawCurves draws
			// from there.
			myPathLine1 = new Path();
			myPathLine1.moveTo(startPointLine1.x, startPointLine1.y);

			myPathLine2 = new Path();
			myPathLine2.moveTo(startPointLine2.x, startPointLine2.y);

			myPathLine3 = new Path();
			myPathLine3.moveTo(startPointLine3.x, startPointLine3.y);
		} else {
			// Landscape: the curves start at one sixth of the width, near mid height, and end
			// further right. On an 800x480 display, curve 1 runs from (133, 240) to (534, 253)
			// with control point (400, 40).
			startPointLine1 = new PointF(displayWidth / 6, displayHeight / 2);
			endPointLine1 = new PointF(displayWidth
					- (displayWidth / 3), displayHeight / 2 + (displayHeight / 36));
			midPointLine1 = new PointF(displayWidth - (displayWidth / 2), 40);

			startPointLine2 = new PointF(displayWidth / 6, displayHeight / 2 - 5);
			endPointLine2 = new PointF(displayWidth - (displayWidth / 4),
					displayHeight / 2);
			midPointLine2 = new PointF(displayWidth - (displayWidth / 2), -10);

			startPointLine3 = new PointF(displayWidth / 6, displayHeight / 2 - 9);
			endPointLine3 = new PointF(displayWidth - (displayWidth / 5),
					displayHeight / 2 - ( displayHeight / 34));
			midPointLine3 = new PointF(displayWidth - (displayWidth / 2), -30);

			myPathLine1 = new Path();
			myPathLine1.moveTo(startPointLine1.x, startPointLine1.y);

			myPathLine2 = new Path();
			myPathLine2.moveTo(startPointLine2.x, startPointLine2.y);

			myPathLine3 = new Path();
			myPathLine3.moveTo(startPointLine3.x, startPointLine3.y);
		}

	}

	/**
	 * Builds only paint1, an anti-aliased stroke of width 1.8 with no colour or dash effect set.
	 */
	public DrawingClubGraphics(Context _context, Display display,
			ArrayList<AnalysisLine> linesTodraw) {
		super(_context);
		
		paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setStrokeWidth(1.8f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each call adds one segment per curve; drawCurves decides whether another frame follows.
		drawCurves(canvas);
	}

	// Advances each quadratic Bezier curve by one step and redraws until t reaches 1
	private void drawCurves(Canvas canvas) {
		// t is advanced before use, so the first new point is at t = 0.05; the point at t = 0 is
		// already in the path from moveTo. It stops at 1, the end points.
		t = Math.min(t + 0.05f, 1f);
		// Quadratic Bezier point: (1-t)^2 times start, plus 2(1-t)t times mid, plus t^2 times end.
		// In the 480x800 portrait example at t = 0.5, x = 0.25*240 + 0.5*360 + 0.25*240 = 300 and
		// y = 0.25*630 + 0 + 0.25*240 = 217.5.
		float x1 = (1 - t) * (1 - t) * startPointLine1.x + 2 * (1 - t) * t
				* midPointLine1.x + t * t * endPointLine1.x;
		float y1 = (1 - t) * (1 - t) * startPointLine1.y + 2 * (1 - t) * t
				* midPointLine1.y + t * t * endPointLine1.y;

		// The curve is drawn as straight chords between sampled points, about 20 of them, and
		// drawPath redraws every segment added so far.
		myPathLine1.lineTo(x1, y1);
		canvas.drawPath(myPathLine1, paint1);

		float x2 = (1 - t) * (1 - t) * startPointLine2.x + 2 * (1 - t) * t
				* midPointLine2.x + t * t * endPointLine2.x;
		float y2 = (1 - t) * (1 - t) * startPointLine2.y + 2 * (1 - t) * t
				* midPointLine2.y + t * t * endPointLine2.y;

		myPathLine2.lineTo(x2, y2);
		canvas.drawPath(myPathLine2, paint2);

		float x3 = (1 - t) * (1 - t) * startPointLine3.x + 2 * (1 - t) * t
				* midPointLine3.x + t * t * endPointLine3.x;
		float y3 = (1 - t) * (1 - t) * startPointLine3.y + 2 * (1 - t) * t
				* midPointLine3.y + t * t * endPointLine3.y;

		myPathLine3.lineTo(x3, y3);
		canvas.drawPath(myPathLine3, paint3);

		// invalidate schedules the next onDraw; the loop stops once t reaches 1. A later redraw
		// keeps t at 1, so the curve ends at its end point.
		if (t < 1)
			invalidate();
	}
}
