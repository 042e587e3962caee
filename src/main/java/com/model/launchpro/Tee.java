/*
 * Stores tee names in a SQLite "Tee" table and reads them back through a Scorecard join. Each
 * static database method opens a fresh helper and writable database, queries, then closes the
 * cursor and database before returning. cursorToTee builds a Tee from a row whose first two
 * columns are id and name.
 */
package com.model.launchpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class Tee {

	public static final String TABLE_TEE = "Tee";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_NAME = "name";

	/**
	 * Reassigned by each openDB and closed by closeDB, so it is only valid between those two
	 * calls.
	 */
	private static DatabaseHelperClass dbHelper = null;
	private static SQLiteDatabase database = null;

	private long id = 0;
	private String name = null;

	public Tee() {
	}

	public Tee(String _name) {
		name = _name;
	}

	/**
	 * A fixed list of five names, not read from the table.
	 */
	public static ArrayList<String> getTeeNames() {
		ArrayList<String> names = new ArrayList<String>();
		names.add("Black");
		names.add("Blue");
		names.add("Gold");
		names.add("Red");
		names.add("White");

		return names;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getId() {
		return id;
	}

	private static void openDB(Context _context) {
		dbHelper = new DatabaseHelperClass(_context);
		database = dbHelper.getWritableDatabase();
	}

	private static void closeDB() {
		database.close();
	}

	/**
	 * purpose -- adds new Tee to the database unless one with the same name already exists
	 * @param _context
	 * @param _name : name of Tee
	 * @return id of added or existing tee
	 */
	public static long addTee(Context _context, String _name) {
		openDB(_context);
		long rowID = 0;
		String[] columns = {COLUMN_ID};
		Cursor cursor = database.query(TABLE_TEE, columns, COLUMN_NAME + " = ?", new String[]{_name}, null, null, null);

		cursor.moveToFirst(); // Cursor is set to first position after queried.
		if (cursor != null && cursor.getCount() > 0) {
			// The existing row's id is returned and nothing is inserted, so repeated calls with
			// one name leave one row.
			rowID = cursor.getLong(0);
		} else {
			ContentValues CV = new ContentValues();
			CV.put(COLUMN_NAME, _name);
			// insert returns the new row id, or -1 if SQLite rejects the row.
			rowID = database.insert(TABLE_TEE, null, CV);
		}
		cursor.close();
		closeDB();

		return rowID;
	}

	public static ArrayList<Tee> fetchAllTeesByCourseID(Context _context, long id) {
		openDB(_context);

		// Stays null when the course has no scorecards, so callers get null rather than an empty
		// list.
		ArrayList<Tee> tees = null;
		// Yields one row per matching Scorecard, so a tee used by two scorecards of the course
		// appears twice.
		String sqlStrTee = "SELECT t." + COLUMN_ID + "," + "t." + COLUMN_NAME + " "
				+ "FROM " + "Scorecard" + " sc " + "INNER JOIN " + Tee.TABLE_TEE + " t ON " + "t." + COLUMN_ID + " = " + "sc." + "tee_id"
				+ " WHERE sc." + "course_id" + "=?";

		Cursor cursor = database.rawQuery(sqlStrTee,
				new String[]{String.valueOf(id)});

		cursor.moveToFirst(); // Cursor is set to first position after queried.
		if (cursor != null && cursor.getCount() > 0) {
			tees = new ArrayList<Tee>();
			while (!cursor.isAfterLast()) {
				tees.add(cursorToTee(cursor));
				cursor.moveToNext();
			}
		}
		cursor.close();
		closeDB();

		return tees;
	}

	public static Tee cursorToTee(Cursor _cursor) {
		Tee tempTee = new Tee();
		// Indexes follow the SELECT order: id at 0, name at 1.
		tempTee.id = _cursor.getLong(0);
		tempTee.name = _cursor.getString(1);

		return tempTee;
	}

}
