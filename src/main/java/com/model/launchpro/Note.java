package com.model.launchpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A note record plus static helpers. Each helper opens the database, runs one statement and closes
 * it again.
 */
public class Note implements Parcelable
{
	//Variables
	private long dateTime = 0;
	private String details = null;
	private String title = null;
	private long id = 0;
	/**
	 * These static handles are shared by all Note calls and reassigned on every openDB.
	 */
	private static DatabaseHelperClass dbHelper = null;
	private static SQLiteDatabase dataBase = null;

	//Fields information regarding Notes table
	public static final String TABLE_NOTES = "Notes";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_DATETIME = "dateTime";
	public static final String COLUMN_DETAILS = "details";
	public static final String COLUMN_TITLE = "title";

	//Default constructor
	public Note()
	{
	}
	//Constructor to make objects from parcel
	public Note(Parcel in)
	{
		// Read order must match writeToParcel: dateTime, title, details, id.
		dateTime = in.readLong();
		title = in.readString();
		details = in.readString();
		id = in.readLong();
	}

	//Gets ID of Note item
	public long getId()
	{
		return this.id;
	}
	
	// dateTime
	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}

	public long getDateTime() {
		return this.dateTime;
	}

	// details
	public void setDetails(String details) {
		this.details = details;
	}

	public String getDetails() {
		return this.details;
	}

	// title
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public String getTitle()
	{
		return this.title;
	}

	//Open database to get an instance of
	private static void openDB(Context _context) throws SQLException
	{
		dbHelper = new DatabaseHelperClass(_context);
		dataBase = dbHelper.getWritableDatabase();
	}
	
	//Close database
	private static void closeDB()
	{
		// Closing the helper also closes the database it returned from getWritableDatabase.
		dbHelper.close();
	}
	
	//Retrieves all the Note objects from database, in descending dateTime (in milliseconds) order
	public static ArrayList<Note> fetchAllNotes(Context _context)
	{
		// Opens DB
		openDB(_context);
		
	    ArrayList<Note> mNotes = new ArrayList<Note>();

	    // Get Cursor with columns with all Note data in the database
	    String[] columns = { COLUMN_ID, COLUMN_DATETIME, COLUMN_DETAILS, COLUMN_TITLE };
	    // Newest first, since dateTime holds milliseconds and is sorted descending.
	    Cursor cursor = Note.dataBase.query(Note.TABLE_NOTES, columns, null, null, null, null, "dateTime DESC");
	    cursor.moveToFirst();
	    // An empty table gives back an empty list, never null.
	    if (cursor != null && cursor.getCount() > 0)
	    {
	    	while (!cursor.isAfterLast())
			{
	    		//Use Cursor to make Note object from ResultSet
	    		Note tempNote = cursorToNote(cursor);
	    		
	    		//Add to ArrayList
				mNotes.add(tempNote);
				cursor.moveToNext();
			}
	    }
		
	    // Close cursor and DB
	    cursor.close();
		closeDB();
		
	    return mNotes;
	}
	
	//Update Note already in database, matched by the Note's id
	public static void updateNote(Context _context, Note _note)
	{
		//Open DB
		Note.openDB(_context);
		
		ContentValues cv = new ContentValues();
		
		//Put values in ContentValues
		cv.put(COLUMN_TITLE, _note.title);
		cv.put(COLUMN_DETAILS, _note.details);
		// Only title, details and dateTime change. The id stays the row key.
		cv.put(COLUMN_DATETIME, _note.getDateTime());
		
		//Update in database, print error message when necessary
		if(Note.dataBase.update(TABLE_NOTES, cv, COLUMN_ID + " =" + _note.id, null) < 1)
			System.out.print("Error...updating in database");
		
		//Close DB
		Note.closeDB();
	}

	//Delete Note from database
	public static void deleteNote(Context _context, Note _note)
	{
		//Open DB
		openDB(_context);

		//Delete from database, print error message when necessary
		if(dataBase.delete(TABLE_NOTES, COLUMN_ID +" =" + _note.id, null) < 1)
			System.out.print("Error......deleting in database");
		
		//Close DB
		closeDB();
	}

	//Add Note to database
	public static void addNote(Context _context, Note _note)
	{
		
		//Open DB
		openDB(_context);
		
		//Put values in ContentValues
		ContentValues cv = new ContentValues();

		cv.put(COLUMN_TITLE, _note.title);
		cv.put(COLUMN_DETAILS, _note.details);
		// No id is written, so SQLite autoincrement assigns one. The in-memory _note keeps id 0.
		cv.put(COLUMN_DATETIME, _note.getDateTime());
		
		//Insert in database, print error message when necessary
		if(dataBase.insert(TABLE_NOTES,null, cv) == -1)
			System.out.print("Error.......inserting in database");
		
		//Close DB
		closeDB();
	}
	
	//Make Note from Cursor
	private static Note cursorToNote(Cursor _cursor)
    {
		Note tempNote = new Note();
		// Column indexes follow the columns array in fetchAllNotes: id, dateTime, details, title.
		tempNote.id = _cursor.getLong(0);
		tempNote.setDateTime(_cursor.getLong(1));
		tempNote.setDetails(_cursor.getString(2));
		tempNote.setTitle(_cursor.getString(3));
		
		return tempNote;
    }

	// required method
	@Override
	public int describeContents()
	{
		// The parcel holds no file descriptors, so 0.
		return 0;
	}
	
	//required method
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Write order must match the Parcel constructor: dateTime, title, details, id.
		dest.writeLong(dateTime);
		dest.writeString(title);
		dest.writeString(details);
		dest.writeLong(id);
	}

	//CREATOR implementation of Parcelable
	public final static Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>()
	{
		@Override
		public Note createFromParcel(Parcel source)
		{
			return new Note(source);
		}
		
		@Override
		public Note[] newArray(int size)
		{
			return new Note[size];
		}
		
	};
	
}
