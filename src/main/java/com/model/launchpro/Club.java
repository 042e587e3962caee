/*
 * Reads golf club rows from the Club table in SQLite and maps club names or short codes to
 * localized strings. Each fetch method opens the database through openDB, queries it, turns rows
 * into Club objects with cursorToClub, then closes it. The static dbHelper and database fields are
 * therefore shared by every call and only usable between those two steps. getClubAvgDistance
 * combines a name lookup with SessionHit statistics. The two mapping methods read string resources
 * through the application-wide Context.
 */
package com.model.launchpro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvifen.es12.R;
import com.solrenor.launchpro.ES12ApplicationData;

import java.util.ArrayList;

public class Club {
	public static final String TABLE_CLUB = "Club";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_CODE = "code";
	/**
	 * Set only by cursorToClub from the row id; there is no setter.
	 */
	private long id;
	private String code = null;
	private String name;
	/**
	 * Static and shared by all fetch methods; openDB replaces it on each call.
	 */
	private static DatabaseHelperClass dbHelper=null;
	private static SQLiteDatabase database=null;
	
	public long getId() {
		return id;
	}

	public void setCode(String code) {
		this.code = code;
	}
	public String getCode() {
		return code;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	/**
	 * Builds a new helper on every call and stores the writable database in the static field that
	 * the query methods then use.
	 */
	private static void openDB(Context _context){
		
		dbHelper = new DatabaseHelperClass(_context);
		database = dbHelper.getWritableDatabase(); 
		
	}
	
	private static void closeDB(){
		
		database.close();
	}
	
	/**
	 * Returns clubs sorted by name ascending; with no rows the list is empty, never null.
	 */
	public static ArrayList<Club> fetchAllClubs(Context _context){
		
		Club tempClub=null;
		Cursor cursor=null;
		ArrayList<Club> clubList=null;
		openDB(_context);
		clubList = new ArrayList<Club>();
		String[] columnNames = new String[]{COLUMN_ID, COLUMN_NAME, COLUMN_CODE};		
		cursor = database.query(TABLE_CLUB, columnNames, null, null, null, null, "name ASC");
				
		cursor.moveToFirst();
		if(cursor!=null && cursor.getCount()>0){
			while(!cursor.isAfterLast()){
				tempClub = cursorToClub(cursor);
				clubList.add(tempClub);
				cursor.moveToNext();
			}
		}

		cursor.close();
		closeDB();
		return clubList;
	}
	
	/**
	 * Returns the whole Club, not just a name, looked up by primary key; returns null when no row
	 * has that id.
	 */
	public static Club fetchClubNameById(Context _context, long clubId){
		
		Club tempClub=null;
		Cursor cursor=null;
		openDB(_context);
		String[] columnNames = new String[]{COLUMN_ID, COLUMN_NAME, COLUMN_CODE};		
		cursor = database.query(	TABLE_CLUB, //table
				columnNames, //column string to be selected 
				"id = ?", // where clause
				new String[]{String.valueOf(clubId)}, // where args
				null, // group by  
				null, // having  
				null);  // order by
		cursor.moveToFirst();
		if(cursor!=null && cursor.getCount()>0){
			tempClub = cursorToClub(cursor);
		}

		cursor.close();
		closeDB();
		return tempClub;
		
	}
	
	/**
	 * Matches the name exactly through a bound argument; returns null when nothing matches, and
	 * the first row if several rows share the name.
	 */
	public static Club fetchClubByName(Context _context, String _clubName){
		
		Club tempClub=null;
		Cursor cursor=null;
		openDB(_context);
		String[] columnNames = new String[]{COLUMN_ID, COLUMN_NAME, COLUMN_CODE};		
		cursor = database.query(	TABLE_CLUB, //table
				columnNames, //column string to be selected 
				"name = ?", // where clause
				new String[]{_clubName}, // where args
				null, // group by  
				null, // having  
				null);  // order by
		cursor.moveToFirst();
		if(cursor!=null && cursor.getCount()>0){
			tempClub = cursorToClub(cursor);
		}

		cursor.close();
		closeDB();
		return tempClub;
		
	}
	
	
	/**
	 * Builds one ClubStatistics per input name, in the same order, by looking up the club and then
	 * asking SessionHit for its figures; each name opens and closes the database for its lookup.
	 */
	public static ArrayList<ClubStatistics> getClubAvgDistance(Context _context, ArrayList<String> clubNames)
	{
		ArrayList<ClubStatistics> clubStatistics = new ArrayList<ClubStatistics>();

		for (String name : clubNames)
		{
			Club club = Club.fetchClubByName(_context, name);
			// The long id is narrowed to int for the statistics query.
			ClubStatistics clubStats = SessionHit.fetchClubStatistics(_context, (int)club.id);
			clubStats.setClub(club);

			clubStatistics.add(clubStats);
		}

		return clubStatistics;
	}
	
	/**
	 * Reads by column index, so it depends on the projection order id, name, code that every query
	 * here uses.
	 */
	private static Club cursorToClub(Cursor _cursor){
		Club tempClub = new Club();
		tempClub.id = _cursor.getLong(0);
		tempClub.name = _cursor.getString(1);
		tempClub.code = _cursor.getString(2);
		return tempClub;
	}
	
	// maps a club name or code to its localized short code
    public static String getClubCode(String code) 
    {
    	// Starts as the input, so any value not matched below is returned unchanged.
    	String langCode = code;
    	Context _context = ES12ApplicationData.getContext();
    	
        // Both full names and three-letter wedge codes are accepted; for example "GpW" and "Gap
        // Wedge" both resolve to the CGW string.
        if (code.equals("Driver Total"))
            langCode = _context.getString(R.string.CDrT);
        else if (code.equals("Driver Carry"))
            langCode = _context.getString(R.string.CDrC);
        else if (code.equals("3 Wood"))
            langCode = _context.getString(R.string.C3Wd);
        else if (code.equals("5 Wood"))
            langCode = _context.getString(R.string.C5Wd);
        else if (code.equals("Hybrid"))
            langCode = _context.getString(R.string.CHyb);
        else if (code.equals("2 Iron"))
            langCode = _context.getString(R.string.C2Ir);
        else if (code.equals("3 Iron"))
            langCode = _context.getString(R.string.C3Ir);
        else if (code.equals("4 Iron"))
            langCode = _context.getString(R.string.C4Ir);
        else if (code.equals("5 Iron"))
            langCode = _context.getString(R.string.C5Ir);
        else if (code.equals("6 Iron"))
            langCode = _context.getString(R.string.C6Ir);
        else if (code.equals("7 Iron"))
            langCode = _context.getString(R.string.C7Ir);
        else if (code.equals("8 Iron"))
            langCode = _context.getString(R.string.C8Ir);
        else if (code.equals("9 Iron"))
            langCode = _context.getString(R.string.C9Ir);
        else if (code.equals("Gap Wedge") || code.equals("GpW"))
            langCode = _context.getString(R.string.CGW);
        else if (code.equals("Pitching Wedge") || code.equals("PtW"))
            langCode = _context.getString(R.string.CPW);
        else if (code.equals("Sand Wedge") || code.equals("SdW"))
            langCode = _context.getString(R.string.CSW);
        else if (code.equals("Lob Wedge") || code.equals("LbW"))
            langCode = _context.getString(R.string.CLW);
        
        return langCode;
    }
	
    /**
     * Matches the same inputs as getClubCode but resolves to the long localized name; unknown
     * input comes back as given, so "Putter" stays "Putter".
     */
    public static String getClubName(String code) 
    {
    	String clubName = code;
    	Context _context = ES12ApplicationData.getContext();
    	
        if (code.equals("Driver Total"))
        	clubName = _context.getString(R.string.CDriverTotal);
        else if (code.equals("Driver Carry"))
        	clubName = _context.getString(R.string.CDriverCarry);
        else if (code.equals("3 Wood"))
        	clubName = _context.getString(R.string.C3Wood);
        else if (code.equals("5 Wood"))
        	clubName = _context.getString(R.string.C5Wood);
        else if (code.equals("Hybrid"))
        	clubName = _context.getString(R.string.CHybrid);
        else if (code.equals("2 Iron"))
        	clubName = _context.getString(R.string.C2Iron);
        else if (code.equals("3 Iron"))
        	clubName = _context.getString(R.string.C3Iron);
        else if (code.equals("4 Iron"))
        	clubName = _context.getString(R.string.C4Iron);
        else if (code.equals("5 Iron"))
        	clubName = _context.getString(R.string.C5Iron);
        else if (code.equals("6 Iron"))
        	clubName = _context.getString(R.string.C6Iron);
        else if (code.equals("7 Iron"))
        	clubName = _context.getString(R.string.C7Iron);
        else if (code.equals("8 Iron"))
        	clubName = _context.getString(R.string.C8Iron);
        else if (code.equals("9 Iron"))
        	clubName = _context.getString(R.string.C9Iron);
        else if (code.equals("Gap Wedge") || code.equals("GpW"))
        	clubName = _context.getString(R.string.CGapWedge);
        else if (code.equals("Pitching Wedge") || code.equals("PtW"))
        	clubName = _context.getString(R.string.CPitchingWedge);
        else if (code.equals("Sand Wedge") || code.equals("SdW"))
        	clubName = _context.getString(R.string.CSandWedge);
        else if (code.equals("Lob Wedge") || code.equals("LbW"))
        	clubName = _context.getString(R.string.CLobWedge);

        return clubName;
    }
}
