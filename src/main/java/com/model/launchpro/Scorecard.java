/*
 * Stores scorecards in the Scorecard table, one row per course and tee pair, and looks them up by
 * that pair or by id. Every public static method opens the shared static helper and database, runs
 * its statement, and closes the database before returning, so no connection outlives a call and
 * the static fields are overwritten on each call. Creating a scorecard also creates its hole rows
 * through ScorecardHole, after this class has closed its own connection.
 */
package com.model.launchpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class Scorecard {
	public static final String TABLE_SCORECARD = "Scorecard";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_COURSE_ID = "course_id";
	public static final String COLUMN_TEE_ID = "tee_id";
	/**
	 * Shared by every static method; openDB reassigns it on each call, and it is only valid
	 * between openDB and closeDB.
	 */
	private static DatabaseHelperClass dbHelper = null;
	private static SQLiteDatabase database = null;
	
	private long id;
	private long course_id;
	private long tee_id;
		
	private static void openDB(Context _context){
		dbHelper = new DatabaseHelperClass(_context);
		database = dbHelper.getWritableDatabase();
	}
	private static void closeDB(){
		database.close();
	}
	
	public long getId() {
		return id;
	}

	public void setCourse_id(long course_id) {
		this.course_id = course_id;
	}

	public long getCourse_id() {
		return course_id;
	}

	public void setTee_id(long tee_id) {
		this.tee_id = tee_id;
	}

	public long getTee_id() {
		return tee_id;
	}

	/**
	 * Returns the new row id, or -1 when the insert fails, in which case no holes are written.
	 * Otherwise _holeCount holes numbered from 1 are created with zero distance, handicap and par,
	 * so a count of 18 gives holes 1 to 18.
	 */
	static public long addScorecard(final Context _context, final long _courseID, final long _teeID, int _holeCount) {
		Scorecard.openDB(_context);
		ContentValues values = new ContentValues();
		values.put(COLUMN_COURSE_ID, _courseID);
		values.put(COLUMN_TEE_ID, _teeID);
		long scorecardID = database.insert(TABLE_SCORECARD, null, values);
		// The scorecard connection is closed before ScorecardHole.addScorecardHoles opens its own.
		Scorecard.closeDB();
		
		if(scorecardID != -1) {
			ArrayList<ScorecardHole> holes = new ArrayList<ScorecardHole>();
			for(int i = 1; i <= _holeCount; i++) {
				ScorecardHole tempHole = new ScorecardHole();
				tempHole.setScorecard_id(scorecardID);
				tempHole.setNumber(i);
				holes.add(tempHole);	
			}
			ScorecardHole.addScorecardHoles(_context,holes);
		}
		
		return scorecardID;	
	}

	/**
	 * Returns the first scorecard matching both ids, with only id, course and tee filled, or null
	 * when none matches.
	 */
	static public Scorecard fetchScorecard(final Context _context, final long _courseID, final long _teeID) {
		Scorecard.openDB(_context);
		Scorecard tempScorecard = null;
		
		String sqlStrScorecard = "SELECT DISTINCT " + COLUMN_ID + " FROM " + TABLE_SCORECARD
							   + " WHERE " + COLUMN_COURSE_ID + " = ? AND " + COLUMN_TEE_ID + " = ?";
		
		Cursor cursor = database.rawQuery(sqlStrScorecard,new String[] {String.valueOf(_courseID), String.valueOf(_teeID)});
		
		if(cursor.moveToFirst()) {
			tempScorecard = new Scorecard();
			tempScorecard.id = cursor.getLong(0);
			tempScorecard.setCourse_id(_courseID);
			tempScorecard.setTee_id(_teeID);
		}
		cursor.close();
		
		Scorecard.closeDB();
		return tempScorecard;
	}
	
	static public ArrayList<Scorecard> fetchAllScorecards(Context _context) {
		Scorecard.openDB(_context);
		ArrayList<Scorecard> list = new ArrayList<Scorecard>();

		String[] columns = {COLUMN_ID, COLUMN_COURSE_ID, COLUMN_TEE_ID};
		// The three columns are read by position 0 to 2, in the order of the columns array.
		Cursor cursor = database.query(TABLE_SCORECARD, columns, null, null, null, null, null);
		cursor.moveToFirst();
		
		if(cursor != null && cursor.getCount() > 0) {
			while(cursor.isAfterLast() == false) {
				Scorecard tempScorecard = new Scorecard();
				tempScorecard.id = cursor.getLong(0);
				tempScorecard.setCourse_id(cursor.getLong(1));
				tempScorecard.setTee_id(cursor.getLong(2)); 
				list.add(tempScorecard);
				cursor.moveToNext();
			}
		}
		cursor.close();
		
		Scorecard.closeDB();
		return list;
	}
	
	/**
	 * Same lookup as fetchScorecard, but returns only the id, with -1 when no row matches.
	 */
	public static long fetchScorecardID(Context _context, final long _courseID, final long _teeID) {
		Scorecard.openDB(_context);
		long scorecardID = -1;
		
		String sqlStrScorecard = "SELECT " + COLUMN_ID + " FROM " + TABLE_SCORECARD
							   + " WHERE " + COLUMN_COURSE_ID + " = ? AND " + COLUMN_TEE_ID + " = ?";
		
		Cursor cursor = database.rawQuery(sqlStrScorecard,new String[] {String.valueOf(_courseID), String.valueOf(_teeID)});
		
		if(cursor.moveToFirst())
			scorecardID = cursor.getLong(0);

		cursor.close();
		Scorecard.closeDB();
		return scorecardID;
	}

	/**
	 * Joins the Course table on the scorecard's course id; returns an empty string when the
	 * scorecard or its course row is not found.
	 */
	public static String fetchCourseNameFromSCId(Context _context, long _scorecardID) {
		Scorecard.openDB(_context);
		String courseName = "";
		
		String sqlStr = "SELECT c.name FROM Course c" 
						+" INNER JOIN "
						+ TABLE_SCORECARD + " sc"
						+" ON c.id = " + "sc." + Scorecard.COLUMN_COURSE_ID
						+" WHERE sc." + Scorecard.COLUMN_ID + " = ?";
		
		Cursor cursor = database.rawQuery(sqlStr,new String[] {String.valueOf(_scorecardID)});
		if(cursor.moveToFirst())
			courseName = cursor.getString(0);

		cursor.close();
		
		Scorecard.closeDB();
		return courseName;
	}
	
}
