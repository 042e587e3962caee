package com.model.launchpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * One player's name within one round, linked by round_id. Unlike Round and Note, it is not
 * Parcelable.
 */
public class RoundPlayer
{
	//Variables
	private long id = 0;
	private String name = null;
	private long round_id = 0;
	private static DatabaseHelperClass dbHelper = null;
	private static SQLiteDatabase database = null;

	//Fields specific to RoundPlayer table
	public static final String TABLE_ROUNDPLAYER = "RoundPlayer";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_ROUND_ID = "round_id";

	//Default empty constructor
	public RoundPlayer()
	{
	}
	
	//id
	public long getId()
	{
		return this.id;
	}

	//name
	public void setName(String name)
	{
		this.name = name;
	}
	public String getName()
	{
		return this.name;
	}

	//round_id
	public void setRound_id(long round_id)
	{
		this.round_id = round_id;
	}
	public long getRound_id()
	{
		return this.round_id;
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

	//add new players to the database when a new round is played or add player is pressed
	public static ArrayList<Long> addRoundPlayers(Context _context, ArrayList<String> playerNames, long _roundID)
	{
		//open DB
		openDB(_context);
		// Ids are added in the order of playerNames. A failed insert is skipped, so the list can
		// be shorter than the names given. An empty names list returns an empty list.
		ArrayList<Long> playerIDs = new ArrayList<Long>();
		ContentValues cv;

		//iterate over Arraylist of Player name(s)
		for (String name : playerNames)
		{
			//reinstate content values for every row
			cv = new ContentValues();

			//Set value for columns in RoundPlayer table
			cv.put(COLUMN_ROUND_ID, _roundID);
			// A fresh ContentValues per row, so no value carries over from the previous player.
			cv.put(COLUMN_NAME, name);

			//Get row id when inserted into the table. this will gives the player_id
			long rowID = database.insert(TABLE_ROUNDPLAYER,null, cv);

			//check whether insertion is successful
			if(rowID == -1)
			{
				System.out.print("Error...adding in database");
			}
			else
			{
				playerIDs.add(new Long(rowID));
			}
		}
		//Close the Database
		closeDB();

		return playerIDs;
	}
	
	//fetch all the players from a particular round, given round ID
	public static ArrayList<RoundPlayer> fetchRoundPlayersFromRoundID(Context _context, long _roundID)
	{
		//open db
		openDB(_context);

		ArrayList<RoundPlayer> players = new ArrayList<RoundPlayer>();
		//get a Cursor with all columns for round player table
		String[] columnNames = {COLUMN_ID, COLUMN_ROUND_ID, COLUMN_NAME};
		// The round id is bound as a selection argument rather than concatenated.
		Cursor cursor = database.query(TABLE_ROUNDPLAYER, columnNames, COLUMN_ROUND_ID + " = ?", new String[]{String.valueOf(_roundID)}, null, null, null);

		//get the cursor ready and see if there is valid data
		cursor.moveToFirst();
		if (cursor != null && cursor.getCount() > 0)
		{
			while(!cursor.isAfterLast())
			{
				//get an object from the data and add to arrayList
				RoundPlayer tempPlayer = cursorToRoundPlayer(cursor);
				players.add(tempPlayer);
				cursor.moveToNext();
			}
		}

		//close cursor
		cursor.close();
		//close db
		closeDB();

		return players;
		
	}
	
	//fetch a player give the cursor pointing to a row in the table
	private static RoundPlayer cursorToRoundPlayer(Cursor _cursor)
	{
		RoundPlayer tempPlayer = new RoundPlayer();
		// Indexes follow columnNames (id, round_id, name), not the order the table was created in.
		tempPlayer.id = _cursor.getLong(0);
		tempPlayer.round_id = _cursor.getLong(1);
		tempPlayer.name = _cursor.getString(2);
		
		return tempPlayer;
	}

}
