/*
 * Builds the app's SQLite schema: notes, golf scorecards with holes, courses and tees, rounds with
 * players and per-hole stats, a seeded club list, and practice sessions with their hits.
 * SQLiteOpenHelper calls onCreate when the database is first created and onUpgrade when the stored
 * schema version is below DATABASE_VERSION. Tables refer to each other only through plain integer
 * *_id columns with no foreign-key constraints, so callers must keep related rows consistent.
 */
package com.model.launchpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelperClass extends SQLiteOpenHelper {

    /**
     * Note, Round, RoundPlayer and RoundPlayerHole each open this same file through a new instance
     * of this helper.
     */
    public static final String DATABASE_NAME = "ES12.db";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on older files, e.g. a version 2
     * file gets onUpgrade(db, 2, 3) when it is next opened.
     */
    public static final int DATABASE_VERSION = 3;

    public DatabaseHelperClass(Context c) {
        super(c,DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        //Create Table of Notes
        String sqlString = "CREATE TABLE " + Note.TABLE_NOTES + " ("
                + Note.COLUMN_ID + "  integer primary key autoincrement,"
                + Note.COLUMN_DATETIME + " integer,"
                + Note.COLUMN_DETAILS + " TEXT,"
                + Note.COLUMN_TITLE + " TEXT)";
        // Table and column names come from the model classes' constants, so renaming a constant
        // changes the schema for new installs only; existing files keep the old names.
        db.execSQL(sqlString);

        //Create Table of ScorecardHole
        sqlString = "CREATE TABLE ScorecardHole ("
                + "id  integer primary key autoincrement,"
                + "scorecard_id integer,"
                + "distance integer,"
                + "handicap integer,"
                + "number integer,"
                + "par integer)";

        // ScorecardHole, Course, Tee and Scorecard use literal names, so any code that queries
        // them must spell the columns exactly the same way.
        db.execSQL(sqlString);

        //Create Table of Course
        sqlString = "CREATE TABLE Course ("
                + "id  integer primary key autoincrement,"
                + "name TEXT)";

        db.execSQL(sqlString);

        //Create Table of Tee
        sqlString = "CREATE TABLE Tee ("
                + "id  integer primary key autoincrement,"
                + "name TEXT)";

        db.execSQL(sqlString);

        //Create Table of Scorecard
        sqlString = "CREATE TABLE Scorecard ("
                + "id  integer primary key autoincrement,"
                + "course_id integer,"
                + "tee_id integer)";

        db.execSQL(sqlString);

        //Create Table of Round
        sqlString = "CREATE TABLE " + Round.TABLE_ROUND + " ("
                + Round.COLUMN_ID + "  integer primary key autoincrement,"
                + Round.COLUMN_SCORECARD_ID + " integer)";

        db.execSQL(sqlString);

        //Create Table of RoundPlayer
        sqlString = "CREATE TABLE " + RoundPlayer.TABLE_ROUNDPLAYER + " ("
                + RoundPlayer.COLUMN_ID + "  integer primary key autoincrement,"
                + RoundPlayer.COLUMN_NAME + " TEXT,"
                + RoundPlayer.COLUMN_ROUND_ID + " integer)";

        db.execSQL(sqlString);

        //Create Table of RoundPlayerHole
        sqlString = "CREATE TABLE " + RoundPlayerHole.TABLE_ROUNDPLAYERHOLE + " ("
                + RoundPlayerHole.COLUMN_ID + "  integer primary key autoincrement,"
                + RoundPlayerHole.COLUMN_FWH + " integer,"
                + RoundPlayerHole.COLUMN_GIR + " integer,"
                + RoundPlayerHole.COLUMN_PUTTS + " integer,"
                + RoundPlayerHole.COLUMN_STROKES + " integer,"
                + RoundPlayerHole.COLUMN_ROUNDPLAYER_ID + " integer,"
                + RoundPlayerHole.COLUMN_SCORECARDHOLE_ID + " integer)";

        db.execSQL(sqlString);

        //Create Table of Clubs
        sqlString = "CREATE TABLE Club ("
                + "id  integer primary key autoincrement,"
                + "name TEXT,"
                + "code TEXT)";
        db.execSQL(sqlString);

        // Names and codes are paired by index, 17 of each; the loop runs over clubNames.length, so
        // clubCodes must be at least as long.
        String[] clubNames = {"Driver Total", "Driver Carry", "3 Wood", "5 Wood",
                "Hybrid", "2 Iron", "3 Iron", "4 Iron", "5 Iron", "6 Iron", "7 Iron",
                "8 Iron", "9 Iron", "Gap Wedge", "Pitching Wedge", "Sand Wedge", "Lob Wedge"};

        String[] clubCodes = {"DrT", "DrC", "3Wd", "5Wd", "Hyb", "2Ir", "3Ir", "4Ir",
                "5Ir", "6Ir", "7Ir", "8Ir", "9Ir", "GpW", "PtW", "SdW", "LbW"};

        // One ContentValues is reused; each put replaces the previous name and code, so every
        // insert carries only the current pair.
        ContentValues cv = new ContentValues();

        //Fill Club table with the default clubs
        for (int i = 0; i < clubNames.length; i++)
        {
            cv.put("name", clubNames[i]);
            cv.put("code", clubCodes[i]);
            // insert returns -1 on failure; the error is only printed and the loop moves on, so a
            // failed club is simply absent.
            if(db.insert("Club",null, cv) == -1)
                System.out.println("Club:Error...adding in database");
        }
        //Create Table of Session
        sqlString = "CREATE TABLE Session ("
                + "id  integer primary key autoincrement,"
                + "name TEXT,"
                + "dateTime integer)";

        db.execSQL(sqlString);

        //Create Table of SessionHit
        sqlString = "CREATE TABLE SessionHit ("
                + "id  integer primary key autoincrement,"
                + "session_id integer,"
                + "club_id integer,"
                + "number integer,"
                + "distance float,"
                + "velocity float,"
                + "date long Default 0)";

        // New installs get the date column here, so they never run the ALTER in onUpgrade.
        db.execSQL(sqlString);

    }

    /**
     * Ignores oldVersion and newVersion and applies the single ALTER, so existing hit rows read
     * date as 0.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        String sqlString = "ALTER TABLE SessionHit ADD COLUMN "
                + "date long Default 0";

        db.execSQL(sqlString);
    }
}
