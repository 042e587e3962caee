/*
 * Models one hole of a scorecard and persists lists of holes in the ScorecardHole table, keyed by
 * scorecard id and hole number. The static methods each open the shared helper and database, run
 * their inserts, updates or queries, and close before returning. Query results are mapped by
 * column position through cursorToScorecardHole, so the columns arrays and that mapper must keep
 * the same order. Holes can also be passed between Android components as a Parcel, written and
 * read back field by field in a fixed order.
 */
package com.model.launchpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public class ScorecardHole implements Parcelable{
	public static final String TABLE_SCORECARDHOLE = "ScorecardHole";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_SCORECARD_ID = "scorecard_id";
	public static final String COLUMN_DISTANCE = "distance";
	public static final String COLUMN_HANDICAP = "handicap";
	public static final String COLUMN_NUMBER = "number";
	public static final String COLUMN_PAR = "par";
	/**
	 * Static connection state shared by all calls; openDb replaces it, and closeDb closes it at
	 * the end of each public static method.
	 */
	private static DatabaseHelperClass dbHelper = null;
	private static SQLiteDatabase database = null;
	private int distance;
	private int handicap;
	private int number;
	private int par;
	private long id;
	private long scorecard_id;
	
	/**
	 * Starts every field at zero. The id is not set here, so a new hole has id 0 until it is read
	 * from the table or a parcel.
	 */
	public ScorecardHole() {
		setDistance(0);
		setHandicap(0);
		setPar(0);
		setNumber(0);
		setScorecard_id(0);
	} 
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public int getDistance() {
		return distance;
	}
	public void setHandicap(int handicap) {
		this.handicap = handicap;
	}
	public int getHandicap() {
		return handicap;
	}
	public void setPar(int par) {
		this.par = par;
	}
	public int getPar() {
		return par;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public int getNumber() {
		return number;
	}
	public long getId() {
		return id;
	}
	public void setScorecard_id(long scorecard_id) {
		this.scorecard_id = scorecard_id;
	}
	public long getScorecard_id() {
		return scorecard_id;
	}

	private static void openDb(Context _context){
		dbHelper = new DatabaseHelperClass(_context);
		database = dbHelper.getWritableDatabase();
	}
	private static void closeDb(){
		database.close();
	}
	
	/**
	 * Inserts one row per hole, in list order, inside a single open connection. The row id from
	 * each insert is not stored back on the object, so each passed hole keeps whatever id it had.
	 * An empty list opens and closes the database without writing.
	 */
	static public void addScorecardHoles(Context _context, ArrayList<ScorecardHole> _scorecardHoles) {
		ScorecardHole.openDb(_context);
		ScorecardHole scorecardHole;
		ContentValues CV;
		
		for(Iterator<ScorecardHole> i = _scorecardHoles.iterator(); i.hasNext();) {
			scorecardHole = i.next();
			CV = new ContentValues();
			CV.put(COLUMN_SCORECARD_ID, scorecardHole.getScorecard_id());
			CV.put(COLUMN_DISTANCE, scorecardHole.getDistance());
			CV.put(COLUMN_HANDICAP, scorecardHole.getHandicap());
			CV.put(COLUMN_NUMBER, scorecardHole.getNumber());
			CV.put(COLUMN_PAR, scorecardHole.getPar());
			database.insert(TABLE_SCORECARDHOLE, null, CV);
		}
		ScorecardHole.closeDb();
	}
	
	/**
	 * Updates only distance, handicap and par, matching each row by the hole's id, so scorecard
	 * and number never change. A hole whose id matches no row, such as a freshly constructed one
	 * with id 0, updates nothing.
	 */
	public static void updateScorecardHoles(Context _context, ArrayList<ScorecardHole> _scorecardHoles) {
		ScorecardHole.openDb(_context);
		ScorecardHole scorecardHole;
		ContentValues CV;
		
		for(Iterator<ScorecardHole> i = _scorecardHoles.iterator(); i.hasNext();) {
			scorecardHole = i.next();
			CV = new ContentValues();
			CV.put(COLUMN_DISTANCE, scorecardHole.getDistance());
			CV.put(COLUMN_HANDICAP, scorecardHole.getHandicap());
			CV.put(COLUMN_PAR, scorecardHole.getPar());
			database.update(TABLE_SCORECARDHOLE, CV, COLUMN_ID + " = ?", new String[] {String.valueOf(scorecardHole.getId())});
		}
		ScorecardHole.closeDb();
	}
	
	/**
	 * Returns every hole of the scorecard in the order the query yields them, or null rather than
	 * an empty list when it has none.
	 */
	public static ArrayList<ScorecardHole> fetchHolesForScorecard(Context _context, final long _scorecardID) {
		ScorecardHole.openDb(_context);
		ArrayList<ScorecardHole> holes = null;
			
		String[] columns = {COLUMN_ID, COLUMN_SCORECARD_ID, COLUMN_DISTANCE, COLUMN_HANDICAP, COLUMN_NUMBER, COLUMN_PAR};
		Cursor cursor = database.query(TABLE_SCORECARDHOLE, columns, COLUMN_SCORECARD_ID + " = ?", new String[] {String.valueOf(_scorecardID)}, null, null, null);
		cursor.moveToFirst();
		
		if(cursor != null && cursor.getCount() > 0) {
			holes = new ArrayList<ScorecardHole>();
			while(cursor.isAfterLast() == false) {
				holes.add(cursorToScorecardHole(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		ScorecardHole.closeDb();
		return holes;
	}
	
	/**
	 * Returns the hole with the given number on that scorecard, or null; if several rows match,
	 * only the first is used.
	 */
	public static ScorecardHole fetchHoleByHoleNumber(Context _context, final long _scorecardID, int _number) {
		ScorecardHole.openDb(_context);
		ScorecardHole tempHole = null;
			
		String[] columns = {COLUMN_ID, COLUMN_SCORECARD_ID, COLUMN_DISTANCE, COLUMN_HANDICAP, COLUMN_NUMBER, COLUMN_PAR};
		Cursor cursor = database.query(TABLE_SCORECARDHOLE, columns, COLUMN_SCORECARD_ID + " = ? AND " + COLUMN_NUMBER + " = ?",
									   new String[] {String.valueOf(_scorecardID), String.valueOf(_number)}, null, null, null);
		cursor.moveToFirst();
		
		if(cursor != null && cursor.getCount() > 0) 
			tempHole = cursorToScorecardHole(cursor);

		cursor.close();
		ScorecardHole.closeDb();
		return tempHole;
	}
	
	/**
	 * Sums the distance of every hole on the scorecard. The inner joins count only holes whose
	 * scorecard row, and that scorecard's Course row, both exist. For holes of 350, 410 and 180
	 * the result is 940.
	 */
	public static int getDistanceFromScorecardID(Context _context, long _scorecardID) {
		ScorecardHole.openDb(_context);
		int distance = 0;
		
		String sqlStr = "SELECT SUM(" + COLUMN_DISTANCE + ")" 
						+" from " + TABLE_SCORECARDHOLE + " sch"
						+" inner join " + Scorecard.TABLE_SCORECARD + " sc"
						+" on sch." + COLUMN_SCORECARD_ID + " = " + "sc." + Scorecard.COLUMN_ID
						+" inner join Course c"
						+" on sc." + Scorecard.COLUMN_COURSE_ID + " = c.id"
						+" WHERE sch." + COLUMN_SCORECARD_ID + " = ?";
		
		Cursor cursor = database.rawQuery(sqlStr,new String[]{String.valueOf(_scorecardID)});	
		cursor.moveToFirst();
		if(cursor != null && cursor.getCount() > 0) 
			distance = cursor.getInt(0);

		cursor.close();
		ScorecardHole.closeDb();
		return distance;
	}
	
	/**
	 * Returns only the row ids of the scorecard's holes, or null when it has none.
	 */
	public static ArrayList<Long> fetchHoleIDs(Context _context, long _scorecardID) {
		ScorecardHole.openDb(_context);
		ArrayList<Long> holeIDs = null;
		
		String[] columns = {COLUMN_ID};
		Cursor cursor = database.query(TABLE_SCORECARDHOLE, columns , COLUMN_SCORECARD_ID + " = ?", new String[] {String.valueOf(_scorecardID)}, null, null, null);
		cursor.moveToFirst();
		
		if(cursor != null && cursor.getCount() > 0) {		
			holeIDs = new ArrayList<Long>();
			
			while(cursor.isAfterLast() == false) {
				holeIDs.add(cursor.getLong(0));
				cursor.moveToNext();
			}
		}
		cursor.close();
		ScorecardHole.closeDb();
		return holeIDs;
	}

	/**
	 * Expects the cursor's columns in the order id, scorecard_id, distance, handicap, number, par,
	 * as built by the columns arrays above.
	 */
	private static ScorecardHole cursorToScorecardHole(Cursor _cursor) {
		ScorecardHole tempHole = new ScorecardHole();
		tempHole.id = _cursor.getLong(0);
		tempHole.setScorecard_id(_cursor.getLong(1));
		tempHole.setDistance(_cursor.getInt(2));
		tempHole.setHandicap(_cursor.getInt(3));
		tempHole.setNumber(_cursor.getInt(4));
		tempHole.setPar(_cursor.getInt(5));
		return tempHole;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes the four ints first and then the two longs; the Parcel constructor must read them
	 * back in exactly this order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(distance);
		dest.writeInt(handicap);
		dest.writeInt(number);
		dest.writeInt(par);
		dest.writeLong(id);
		dest.writeLong(scorecard_id);
	}
	
	public static final Parcelable.Creator<ScorecardHole> CREATOR = new Parcelable.Creator<ScorecardHole>() {

		@Override
		public ScorecardHole createFromParcel(Parcel source) {
			return new ScorecardHole(source);
		}

		@Override
		public ScorecardHole[] newArray(int size) {
			return new ScorecardHole[size];
		}
		
	};
	
	/**
	 * Reads in the order writeToParcel wrote them; a different order would silently swap values
	 * between fields.
	 */
	public ScorecardHole(Parcel in){
        distance = in.readInt();
        handicap = in.readInt();
        number = in.readInt();
        par = in.readInt();
        id = in.readLong();
        scorecard_id = in.readLong();
    }
}
