package com.model.launchpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A played round tied to one scorecard. addRound also creates its players and their per-hole stat
 * rows.
 */
public class Round implements Parcelable
{
	//Variables
	private long id = 0;
	private long scorecard_id = 0;
	private static DatabaseHelperClass dbHelper = null;
	private static SQLiteDatabase database = null;

	//Fields specific to Round table
	public static final String TABLE_ROUND = "Round";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_SCORECARD_ID = "scorecard_id";

	//Defarult empty constructor
	public Round()
	{
	}
	
	//Constructor to construct round from Parcel
	public Round(Parcel source)
	{
		// Read order must match writeToParcel: id, then scorecard_id.
		id = source.readLong();
		scorecard_id = source.readLong();
	}
	
	//id
	public void setId(long id)
	{
		this.id = id;
	}
	public long getId()
	{
		return this.id;
	}
	
	//scorecard_id
	public void setScorecard_id(long scorecard_id)
	{
		this.scorecard_id = scorecard_id;
	}
	public long getScorecard_id()
	{
		return this.scorecard_id;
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
		// Closes the database directly rather than the helper.
		database.close();
	}

	//add new Round to database when a new round is started press
	public static Round addRound(Context _context,long _scorecard_id, ArrayList<String> playerNames)
	{
		//Open DB
		openDB(_context);
		ContentValues cv = new ContentValues();
		// Stays null when the Round insert fails, and then no players or holes are created.
		Round tempRound = null;

		//Set value for columns in Round table
		cv.put(COLUMN_SCORECARD_ID, _scorecard_id);

		//Get row id when inserted into the table
		long roundID = database.insert(TABLE_ROUND,null, cv);

		//Close database
		closeDB();

		// The database is already closed here. RoundPlayer, ScorecardHole and RoundPlayerHole each
		// open their own connection.
		if(roundID != -1)
		{
			//make an object round with valid scorecard id
			tempRound = new Round();
			tempRound.id = roundID;
			tempRound.scorecard_id = _scorecard_id;

			//inserting round_id into Round Player and making an Arraylist of IDs of player got inserted into the database
			ArrayList<Long> playerIDs = RoundPlayer.addRoundPlayers(_context, playerNames, roundID);
			// Each player gets one stat row per scorecard hole, e.g. 2 players on an 18-hole card
			// make 36 rows. Players whose insert failed are missing from playerIDs and get no
			// rows.
			for (Long playerID : playerIDs)
			{
				//find scorecard holes for the scorecard id
				ArrayList<ScorecardHole> holes = ScorecardHole.fetchHolesForScorecard(_context, _scorecard_id);

				//insert rown in the database for entering the stats
				RoundPlayerHole.addRoundPlayerHoles(_context, false, false, 0, 0, holes, playerID);
			}
		}
		return tempRound;
	}
	
	//fetch all the rounds
	public static ArrayList<Round> fetchAllRounds(Context _context)
	{
		//Open DB
		openDB(_context);

		ArrayList<Round> mRounds = new ArrayList<Round>();
		// Get a Cursor with appropriate columns for that for Round
		String[] columnNames = {COLUMN_ID, COLUMN_SCORECARD_ID};
		// No ordering is given, so rounds come back in whatever order SQLite returns them.
		Cursor cursor = database.query(TABLE_ROUND, columnNames, null, null, null, null, null);

		// Get the cursor ready and see if there is valid data
		cursor.moveToFirst();
		if (cursor != null && cursor.getCount() > 0)
		{
			while(!cursor.isAfterLast())
			{
				// Get an object from the data and add to ArrayList
				Round tempRound = cursorToRound(cursor);
				mRounds.add(tempRound);
				cursor.moveToNext();
			}
		}

		//Close cursor
		cursor.close();

		//Close DB
		closeDB();
		
		return mRounds;
		
	}
	
	//Take Cursor pointing to an item and return Round object
	private static Round cursorToRound(Cursor _cursor)
	{
		Round tempRound = new Round();
		// Indexes follow columnNames in fetchAllRounds: id, scorecard_id.
		tempRound.id = _cursor.getLong(0);
		tempRound.scorecard_id = _cursor.getLong(1);
		
		return tempRound;
	}

	// required method
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	//required method
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(id);
		dest.writeLong(scorecard_id);
	}

	//CREATOR implementation of Parcelable
	public final static Parcelable.Creator<Round> CREATOR = new Parcelable.Creator<Round>()
	{
		@Override
		public Round createFromParcel(Parcel source)
		{
			return new Round(source);
		}
		
		@Override
		public Round[] newArray(int size)
		{
			return new Round[size];
		}
		
	};

}
