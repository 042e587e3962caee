/*
 * Stores and reads one player's statistics for each scorecard hole: fairway hit, green in
 * regulation, putts and strokes. Each static method opens a fresh helper into the shared static
 * database field, runs its queries, and closes the database before returning, so calls must not
 * overlap across threads. addRoundPlayerHoles creates the rows in bulk. The fetch and update
 * methods then locate rows by the pair (scorecardHole_id, roundPlayer_id) rather than by id.
 * cursorToRoundPlayerHole turns each result row into an object.
 */
package com.model.launchpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class RoundPlayerHole
{
	//Variables
	private long id = 0;
	/**
	 * The flags are stored as integer 1 or 0 and read back as true only for 1.
	 */
	private boolean isFwh = false;
	private boolean isGir = false;
	private int putts = 0;
	private int strokes = 0;
	private long scorecardHole_id = 0;
	private long roundPlayer_id = 0;
    /**
     * Shared by every method; each openDB call reassigns it and closeDB closes it.
     */
    private static DatabaseHelperClass dbHelper = null;
    private static SQLiteDatabase database = null;

	//Fields specific to RoundPlayerHole table
    public static final String TABLE_ROUNDPLAYERHOLE = "RoundPlayerHole";
	public static final String COLUMN_ID = "id";
    public static final String COLUMN_FWH = "fwh";
	public static final String COLUMN_GIR = "gir";
	public static final String COLUMN_PUTTS = "putts";
	public static final String COLUMN_STROKES = "strokes";
	public static final String COLUMN_SCORECARDHOLE_ID = "scorecardHole_id";
	public static final String COLUMN_ROUNDPLAYER_ID = "roundPlayer_id";

	//Default empty constructor
	public RoundPlayerHole()
	{
	}

	//id
	public long getId()
	{
		return this.id;
	}

	//isFwh
	public void setFwh(boolean isFwh)
	{
		this.isFwh = isFwh;
	}
	public boolean isFwh()
	{
		return this.isFwh;
	}

	//isGir
	public void setGir(boolean isGir)
	{
		this.isGir = isGir;
	}
	public boolean isGir()
	{
		return this.isGir;
	}

	//putts
	public void setPutts(int putts)
	{
		this.putts = putts;
	}
	public int getPutts()
	{
		return this.putts;
	}
	
	//strokes
	public void setStrokes(int strokes)
	{
		this.strokes = strokes;
	}
	public int getStrokes()
	{
		return this.strokes;
	}

	//scorecardHole_id
	public void setScorecardHole_id(long scorecardHole_id)
	{
		this.scorecardHole_id = scorecardHole_id;
	}
	public long getScorecardHole_id()
	{
		return this.scorecardHole_id;
	}

	//roundPlayer_id
	public void setRoundPlayer_id(long roundPlayer_id)
	{
		this.roundPlayer_id = roundPlayer_id;
	}
	public long getRoundPlayer_id()
	{
		return this.roundPlayer_id;
	}

	//Open database to get an instance of
	private static void openDB(Context _context)
	{
		dbHelper = new DatabaseHelperClass(_context);
		database = dbHelper.getWritableDatabase();
	}

	//Close database
	private static void closeDB()
	{
		database.close();
	}
	
	/**
	 * Returns the first row matching both ids, or null when none matches.
	 */
	public static RoundPlayerHole fetchRoundPlayerHole(Context _context, long _scorcardHoleID, long _roundPlayerID)
	{
		openDB(_context);
		RoundPlayerHole tempHole = null;
		String[] columns = {COLUMN_ID, COLUMN_FWH, COLUMN_GIR, COLUMN_PUTTS, COLUMN_STROKES, COLUMN_SCORECARDHOLE_ID, COLUMN_ROUNDPLAYER_ID};
		Cursor cursor = database.query(TABLE_ROUNDPLAYERHOLE, columns, COLUMN_SCORECARDHOLE_ID + " = ? AND " + COLUMN_ROUNDPLAYER_ID + " = ?", new String[]{String.valueOf(_scorcardHoleID), String.valueOf(_roundPlayerID)}, null, null, null);
		
		if(cursor.moveToFirst())
			tempHole = cursorToRoundPlayerHole(cursor);
		
		cursor.close();
		closeDB();
		return tempHole;
	}

	/**
	 * Runs one query per hole id while a single connection stays open. Ids with no matching row
	 * are skipped, so for ids [5, 6, 7] with no row for 6 the result has two elements, and its
	 * indexes no longer line up with the input list.
	 */
	public static ArrayList<RoundPlayerHole> fetchRoundPlayerHoles(Context _context, ArrayList<Long> _scorcardHoleIDS, long _roundPlayerID)
	{
		openDB(_context);
		ArrayList<RoundPlayerHole> tempHoles = new ArrayList<RoundPlayerHole>();
		String[] columns = {COLUMN_ID, COLUMN_FWH, COLUMN_GIR, COLUMN_PUTTS, COLUMN_STROKES, COLUMN_SCORECARDHOLE_ID, COLUMN_ROUNDPLAYER_ID};
		
		for (int i = 0; i < _scorcardHoleIDS.size(); i++)
		{
			RoundPlayerHole tempRoundPlayerHole = null;
			Cursor cursor = database.query(TABLE_ROUNDPLAYERHOLE, columns, COLUMN_SCORECARDHOLE_ID + " = ? AND " + COLUMN_ROUNDPLAYER_ID + " = ?", new String[]{String.valueOf(_scorcardHoleIDS.get(i)), String.valueOf(_roundPlayerID)}, null, null, null);
			if(cursor.moveToFirst())
			{
				tempRoundPlayerHole = cursorToRoundPlayerHole(cursor);
				tempHoles.add(tempRoundPlayerHole);
			}
			
			cursor.close();
		}
		closeDB();
		return tempHoles;
	}

	/**
	 * Inserts one row per scorecard hole for the given player, every row getting the same fwh, gir
	 * and putts; failed inserts are printed and skipped. An empty hole list opens and closes the
	 * database without writing anything.
	 */
	public static void addRoundPlayerHoles(Context _context, boolean _isFwh, boolean _isGir, int _putts, int _strokes, ArrayList<ScorecardHole> _scorecardHoles, long _roundPlayer_id)
	{
		openDB(_context);
		ContentValues cv;
		for (int i = 0; i < _scorecardHoles.size(); i++)
		{
			cv = new ContentValues();

			if (_isFwh)
				cv.put(COLUMN_FWH, 1);
			else
				cv.put(COLUMN_FWH, 0);
			
			if (_isGir)
				cv.put(COLUMN_GIR, 1);
			else
				cv.put(COLUMN_GIR, 0);
			
			cv.put(COLUMN_PUTTS, _putts);
			// strokes start at the hole's par
			cv.put(COLUMN_STROKES, _scorecardHoles.get(i).getPar());
			cv.put(COLUMN_ROUNDPLAYER_ID, _roundPlayer_id);
			// The hole's id is the key that the later fetches and updates match on, together with
			// the player id.
			cv.put(COLUMN_SCORECARDHOLE_ID, _scorecardHoles.get(i).getId());
			
			if(database.insert(TABLE_ROUNDPLAYERHOLE,null, cv) == -1)
				System.out.print("Error...adding in database");
		}
		closeDB();

	}
	
	/**
	 * Writes only fwh, gir, putts and strokes, finding rows by scorecardHole_id and
	 * roundPlayer_id. The hole's id is not used, so every row sharing that pair is updated, and
	 * nothing is written when no row matches.
	 */
	public static void updateRoundPlayerHole(Context _context, RoundPlayerHole _hole)
	{
		openDB(_context);
		
		ContentValues cv = new ContentValues();

		if (_hole.isFwh)
			cv.put(COLUMN_FWH, 1);
		else
			cv.put(COLUMN_FWH, 0);
		if (_hole.isGir)
			cv.put(COLUMN_GIR, 1);
		else
			cv.put(COLUMN_GIR, 0);
		cv.put(COLUMN_PUTTS, _hole.getPutts());
		cv.put(COLUMN_STROKES, _hole.getStrokes());
		
		if(database.update(TABLE_ROUNDPLAYERHOLE, cv, COLUMN_SCORECARDHOLE_ID + " = ? AND " + COLUMN_ROUNDPLAYER_ID + " = ?", new String[]{String.valueOf(_hole.scorecardHole_id), String.valueOf(_hole.roundPlayer_id)}) == -1)
			System.out.print("Error...updating in database");

		closeDB();
	}


	/**
	 * Reads columns by position, so queries must list them as id, fwh, gir, putts, strokes,
	 * scorecardHole_id, roundPlayer_id, as the columns arrays above do. A flag value other than 1,
	 * such as 0 or 2, becomes false.
	 */
	private static RoundPlayerHole cursorToRoundPlayerHole(Cursor _cursor)
	{
		RoundPlayerHole tempHole = new RoundPlayerHole();
		tempHole.id = _cursor.getLong(0);
		int tempInt = _cursor.getInt(1);
		if (tempInt == 1)
			tempHole.isFwh = true;
		else
			tempHole.isFwh = false;

		if (_cursor.getInt(2) == 1)
			tempHole.isGir = true;
		else
			tempHole.isGir = false;

		tempHole.putts = _cursor.getInt(3);
		tempHole.strokes = _cursor.getInt(4);

		tempHole.scorecardHole_id = _cursor.getLong(5);
		tempHole.roundPlayer_id = _cursor.getLong(6);

		return tempHole;
	}
}
