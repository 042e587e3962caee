/*
 * Stores practice sessions, each with a name and a dateTime long, in the Session table and reads
 * them back. Every static method opens the shared helper and database, runs one statement, and
 * closes before returning.
 */
package com.model.launchpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class Session {
	public static final String TABLE_SESSION = "Session";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_DATETIME = "dateTime";
	private long id = 0;
	private long dateTime = 0;
	private String name = null;
	private static DatabaseHelperClass dbHelper = null;
	private static SQLiteDatabase database = null;
	
	public void setDateTime(long _dateTime) {
		this.dateTime = _dateTime;
	}
	public long getDateTime() {
		return dateTime;
	}
	public void setName(String _name) {
		this.name = _name;
	}
	public String getName() {
		return name;
	}
	public long getId() {
		return id;
	}
	
	private static void openDB(Context _context){
		dbHelper = new DatabaseHelperClass(_context);
		database = dbHelper.getWritableDatabase();
	}
	private static void closeDB(){
		database.close();
	}
	
	/**
	 * Deletes the row with that id. Returns true only when at least one row was removed, so an
	 * unknown id gives false.
	 */
	static public boolean deleteSession(final Context _context, final long sessionId) {
		Session.openDB(_context);
		boolean isDeleted = false;
		
		int rowId = database.delete(TABLE_SESSION, COLUMN_ID + "= ?",
				new String[] {String.valueOf(sessionId)});

		if(rowId > 0){
			isDeleted = true;
		}
		Session.closeDB();
		return isDeleted;
	}

	
	/**
	 * Returns a Session built from the arguments and the new row id, or null when the insert
	 * returns -1. The connection is closed before the object is built, because nothing more is
	 * read from the table.
	 */
	static public Session addSession(Context _context, String _name, long _dateTime) {
		Session tempSession = null;
		Session.openDB(_context);
		ContentValues values = new ContentValues();
		values.put(Session.COLUMN_NAME, _name);
		values.put(Session.COLUMN_DATETIME, _dateTime);
		long sessionID = database.insert(TABLE_SESSION, null, values);
		Session.closeDB();
		
		if (sessionID!=-1) {
			tempSession = new Session();
			tempSession.id = sessionID;
			tempSession.name = _name;
			tempSession.dateTime = _dateTime;
		}
		
		return tempSession;	
	}

	/**
	 * Unlike fetchOneSession, which returns null on no match, this returns an empty list when the
	 * table has no rows.
	 */
	static public ArrayList<Session> fetchAllSesions(Context _context) {
		Session.openDB(_context);
		ArrayList<Session> sessions = new ArrayList<Session>();
		
		String[] columnNames = {COLUMN_ID,COLUMN_NAME,COLUMN_DATETIME};
		Cursor cursor = database.query(Session.TABLE_SESSION, columnNames, null, null, null,
									   null, null);
		cursor.moveToFirst();
		
		if(cursor != null && cursor.getCount() > 0) {
			while(cursor.isAfterLast() == false) {
				sessions.add(cursorToSession(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		
		Session.closeDB();
		return sessions;
	}
	
	/**
	 * Returns the session with that id, or null when none exists.
	 */
	static public Session fetchOneSession(Context _context, final long sessionId) {
		Session.openDB(_context);
		
		String[] columnNames = {COLUMN_ID,COLUMN_NAME,COLUMN_DATETIME};
		Cursor cursor = database.query(TABLE_SESSION,columnNames,COLUMN_ID+" = ?",
									   new String[] {String.valueOf(sessionId)}, null, null, null);
		Session tempSession = null;
		cursor.moveToFirst();
		
		if(cursor != null && cursor.getCount() > 0) {
			tempSession = cursorToSession(cursor);
		}
		
		cursor.close();
		Session.closeDB();
		return tempSession;
	}

	/**
	 * Reads id, name and dateTime by position 0 to 2, matching the columnNames arrays used by both
	 * fetches.
	 */
	private static Session cursorToSession(Cursor _cursor) {
		Session tempSession = new Session();
		tempSession.id = _cursor.getLong(0);
		tempSession.name = _cursor.getString(1);
		tempSession.dateTime = _cursor.getLong(2);
		return tempSession;
	}
	
}
