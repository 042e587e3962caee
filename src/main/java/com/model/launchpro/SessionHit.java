/*
 * Records individual hits within a session in the SessionHit table, each with a club, a hit
 * number, a distance, a velocity and the time it was stored. Besides plain inserts, fetches and
 * deletes by session or club, it computes per-club statistics with SQL aggregates and maps them
 * into ClubStatistics through cursorToClubStatistics. Every static method opens the shared helper
 * and database, runs one statement, and closes before returning. Fetches that return a list of
 * hits or statistics give null rather than an empty list when nothing matches, while
 * fetchAllClubIds gives an empty list.
 */
package com.model.launchpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class SessionHit {
	public static final String TABLE_SESSIONHIT = "SessionHit";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_SESSION_ID = "session_id";
	public static final String COLUMN_CLUB_ID = "club_id";
	public static final String COLUMN_NUMBER = "number";	
	public static final String COLUMN_VELOCITY = "velocity";
	public static final String COLUMN_DISTANCE = "distance";	
	public static final String COLUMN_DATE = "date";
	private long id = 0;
	private long club_id = 0;
	private long session_id = 0;
	private float distance = 0;
	private float velocity = 0;
	private int number = 0;
	private long date = 0;
	private static DatabaseHelperClass dbHelper = null;
	private static SQLiteDatabase database = null;
	
	public long getId() {
		return id;
	}	
	public long getClub_id() {
		return club_id;
	}
	public long getSession_id() {
		return session_id;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public float getDistance() {
		return distance;
	}
	public void setVelocity(float velocity) {
		this.velocity = velocity;
	}
	public float getVelocity() {
		return velocity;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public int getNumber() {
		return number;
	}
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	
	private static void openDB(Context _context){
		dbHelper = new DatabaseHelperClass(_context);
		database = dbHelper.getWritableDatabase();
	}
	private static void closeDB(){
		database.close();
	}
	
	/**
	 * The date column is stamped with the current time in milliseconds at insert, not passed in.
	 * Returns the stored hit with its new row id, or null when the insert returns -1.
	 */
	static public SessionHit addSessionHit(Context _context, long _sessionID, 
			long _clubID, int _number, float _distance, 
			float _velocity) { 
		SessionHit.openDB(_context);
		
		ContentValues values = new ContentValues();
		long _date = System.currentTimeMillis();
		
		values.put(SessionHit.COLUMN_SESSION_ID, _sessionID);
		values.put(SessionHit.COLUMN_CLUB_ID, _clubID);
		values.put(SessionHit.COLUMN_NUMBER, _number);
		values.put(SessionHit.COLUMN_DISTANCE, _distance);
		values.put(SessionHit.COLUMN_VELOCITY, _velocity);	
		values.put(SessionHit.COLUMN_DATE, _date);
		long sessionHitID = database.insert(TABLE_SESSIONHIT, null, values);
		SessionHit.closeDB();
		
		SessionHit tempSessionHit = null;

		if (sessionHitID == -1) {
				return tempSessionHit;
		}else {
			tempSessionHit = new SessionHit();
			tempSessionHit.id = sessionHitID;
			tempSessionHit.session_id = _sessionID;
			tempSessionHit.club_id = _clubID;
			tempSessionHit.number = _number;
			tempSessionHit.distance = _distance;
			tempSessionHit.velocity = _velocity;
			tempSessionHit.date = _date;
		}
		return tempSessionHit;
	}

	/**
	 * Builds statistics for one club over a sample: the 20 most recent hits by date, then the 10
	 * longest of those. With 30 hits on file, the 10 oldest are ignored, and the averages, minimum
	 * and maximum come from at most 10 rows. The outer aggregate has no GROUP BY, so SQLite
	 * returns one row even when the club has no hits, and a ClubStatistics is built in that case
	 * too.
	 */
	public static ClubStatistics fetchClubStatistics(Context _context, int club_id) {
		SessionHit.openDB(_context);
		ClubStatistics sessionHit = null;
		
		String query = "SELECT club_id,"
				+ "AVG(distance),"
				+ "AVG(velocity), "
				+ "MIN(distance), "
				+ "MAX(distance) "
				+ "FROM (SELECT * FROM (SELECT " 
				+ COLUMN_DISTANCE +","
				+ COLUMN_VELOCITY +","
				+ COLUMN_CLUB_ID + " " 
				+ "FROM "+ SessionHit.TABLE_SESSIONHIT + " " 
				+ "WHERE " + COLUMN_CLUB_ID + " = " + club_id +" "
				+ "ORDER BY " + COLUMN_DATE	+ " DESC " 
				+ "LIMIT 20) " 
				+ "ORDER BY " + COLUMN_DISTANCE +" DESC " 
				+ "LIMIT 10)";
		
		System.out.println(" query fetch: " + query);
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();

		if(cursor != null && cursor.getCount() > 0) {	
			sessionHit = cursorToClubStatistics(cursor);
		}

		cursor.close();
		SessionHit.closeDB();
		return sessionHit;	
		
	}
	
	/**
	 * Groups all hits by club and computes, per club, the gap between the target distance and that
	 * club's average. Ordering by the sixth result column ascending keeps the three clubs whose
	 * averages lie closest. For a target of 150 and averages of 140, 155, 180 and 148, the gaps
	 * are 10, 5, 30 and 2, giving the clubs averaging 148, 155 and 140. Unlike
	 * fetchClubStatistics, every hit counts, not a recent sample.
	 */
	static public ArrayList<ClubStatistics> fetchAllHitsStatistics(Context _context, int distance) {
		SessionHit.openDB(_context);
		
		ArrayList<ClubStatistics> sessionHits = null;
		
		String query = "SELECT club_id,"
				+ "AVG(distance),"
				+ "AVG(velocity), "
				+ "MIN(distance), "
				+ "MAX(distance), "
				+ "abs("+distance+"-AVG(distance)) "
				+ "FROM "+ SessionHit.TABLE_SESSIONHIT + " " 
				+ "GROUP BY " +COLUMN_CLUB_ID+" "
				+ "ORDER BY " + 6 + " " 
				+ "limit 3";
		
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();

		if(cursor != null && cursor.getCount() > 0) {
			sessionHits = new ArrayList<ClubStatistics>();
			while(cursor.isAfterLast() == false) {						
				sessionHits.add(cursorToClubStatistics(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		SessionHit.closeDB();
		return sessionHits;		
		
	}
	
	/**
	 * The lower-case table name still matches, because SQLite table names are case-insensitive.
	 * Returns each club id that has at least one hit, once.
	 */
	static public ArrayList<Long> fetchAllClubIds(Context _context){
		SessionHit.openDB(_context);
		
		ArrayList<Long> clubList = new ArrayList<Long>();
		
		String query = "Select distinct "+ COLUMN_CLUB_ID +" from sessionhit";
		
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();

		if(cursor != null && cursor.getCount() > 0){
			while(cursor.isAfterLast() == false){
				clubList.add(cursor.getLong(0));
				cursor.moveToNext();
			}
		}
		cursor.close();
		SessionHit.closeDB();
		
		return clubList;
	}
	
	/**
	 * Selects all columns, so the positional reads in cursorToSessionHit depend on the table's
	 * column order.
	 */
	static public ArrayList<SessionHit> fetchAllHitsByClub(Context _context,long _clubID) {
		SessionHit.openDB(_context);
		
		ArrayList<SessionHit> sessionHits = null;
		Cursor cursor = database.query(TABLE_SESSIONHIT, null, COLUMN_CLUB_ID
				+ " = ?", new String[] {String.valueOf(_clubID)}, null, null, null);
		cursor.moveToFirst();

		if(cursor != null && cursor.getCount() > 0) {
			sessionHits = new ArrayList<SessionHit>();
			while(cursor.isAfterLast() == false) {						
				sessionHits.add(cursorToSessionHit(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		SessionHit.closeDB();
		return sessionHits;
	}
	
	/**
	 * Removes all hits of the session. Returns true when at least one row was removed, and false
	 * for a session with no hits.
	 */
	static public boolean deleteHitsOfSession(final Context _context,final long sessionID) {
		boolean bDeleted = false;
		SessionHit.openDB(_context);
		int i = database.delete(TABLE_SESSIONHIT, COLUMN_SESSION_ID
						+ "= ?", new String[] {String.valueOf(sessionID)});
		if(i > 0){
			bDeleted = true;
		}
		SessionHit.closeDB();
		return bDeleted;
	}
	/**
	 * The shotId argument is matched against the number column within that session, not against
	 * the row id. Returns true when any row was removed.
	 */
	static public boolean deleteHit(final Context _context,final long sessionID, final long shotId) {
		boolean bDeleted = false;
		SessionHit.openDB(_context);
		int i = database.delete(TABLE_SESSIONHIT, COLUMN_SESSION_ID
				+ "= ? AND " +COLUMN_NUMBER + "= ?", new String[] {String.valueOf(sessionID),String.valueOf(shotId)});
		if(i > 0){
			bDeleted = true;
		}
		SessionHit.closeDB();
		return bDeleted;
	}
	
	/**
	 * Returns the session's hits in the order the query yields them, or null when it has none.
	 */
	static public ArrayList<SessionHit> fetchAllHitsBySession(Context _context,final long sessionId) {
		SessionHit.openDB(_context);
		
		ArrayList<SessionHit> sessionHits = null;
		Cursor cursor = database.query(TABLE_SESSIONHIT, null, COLUMN_SESSION_ID
				+ "= ?", new String[] { String.valueOf(sessionId)}, null, null, null);
		cursor.moveToFirst();

		if(cursor != null && cursor.getCount() > 0) {
			sessionHits = new ArrayList<SessionHit>();
			while(cursor.isAfterLast() == false) {						
				sessionHits.add(cursorToSessionHit(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		SessionHit.closeDB();
		return sessionHits;
		
	}

	/**
	 * Returns the club's 20 longest hits, longest first. Returns null when there are none.
	 */
	static public ArrayList<SessionHit> fetchBestHitsByClub(Context _context,long _clubID) {
		SessionHit.openDB(_context);
		
		ArrayList<SessionHit> sessionHits = null;
		// The last two arguments are the ORDER BY and LIMIT clauses.
		Cursor cursor = database.query(TABLE_SESSIONHIT, null, COLUMN_CLUB_ID
				+ "= ?", new String[] {String.valueOf(_clubID)}, null, null, COLUMN_DISTANCE + " DESC",String.valueOf(20));
		cursor.moveToFirst();

		if(cursor != null && cursor.getCount() > 0) {
			sessionHits = new ArrayList<SessionHit>();
			while(cursor.isAfterLast() == false) {						
				sessionHits.add(cursorToSessionHit(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		SessionHit.closeDB();
		return sessionHits;
	}
	
	/**
	 * The sixth column from fetchAllHitsStatistics is not read. The average distance is rounded to
	 * a whole number, and the spread is max minus min: an average of 152.6 becomes 153, and a min
	 * of 140 with a max of 170 gives a spread of 30.
	 */
	private static ClubStatistics cursorToClubStatistics(Cursor _cursor) {
		int clubId = _cursor.getInt(0);
		float avgDistance = _cursor.getFloat(1);
		float velocity = _cursor.getFloat(2);
		float minDistance = _cursor.getFloat(3);
		float maxDistance = _cursor.getFloat(4);
		float diffDistance = Math.abs(minDistance - maxDistance);
		
		ClubStatistics tempClubStats = new ClubStatistics(clubId);
		tempClubStats.setClubAvgDistance(Math.round((avgDistance)));
		tempClubStats.setClubMaxDistance(maxDistance);
		tempClubStats.setClubMinDistance(minDistance);
		tempClubStats.setClubDistanceDifference(diffDistance);
		tempClubStats.setClubAverageSpeed(velocity);
		return tempClubStats;
	}

	/**
	 * Reads positions 0 to 6 as id, session_id, club_id, number, distance, velocity and date.
	 * Because the queries pass null columns, this relies on the table being laid out in that
	 * order.
	 */
	private static SessionHit cursorToSessionHit(Cursor _cursor) {
		SessionHit tempSessionHit = new SessionHit();
		tempSessionHit.id = _cursor.getLong(0);
		tempSessionHit.session_id = _cursor.getLong(1);
		tempSessionHit.club_id = _cursor.getLong(2);
		tempSessionHit.number = _cursor.getInt(3);
		tempSessionHit.distance = _cursor.getFloat(4);
		tempSessionHit.velocity = _cursor.getFloat(5);	
		tempSessionHit.date = _cursor.getLong(6);
		return tempSessionHit;
	}
	
}
