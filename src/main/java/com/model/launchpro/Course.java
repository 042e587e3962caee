/*
 * Stores golf courses in the Course table, reads them back, and gathers the tees used with each
 * course on scorecards. Like Club, each public method opens the database into the static fields,
 * runs its queries and closes the database before returning. fetchAllCoursesWithTees runs one
 * course query and then one tee query per course while the database stays open.
 */
package com.model.launchpro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public class Course {
	public static final String CLASS_NAME = "Course";
	private long id;
	private String name;
	/**
	 * Null until setTees runs; fetchAllCoursesWithTees sets it only for courses that have tee
	 * rows.
	 */
	private ArrayList<Tee> tees=null;
	
	private static SQLiteDatabase database=null;
	private static DatabaseHelperClass dbHelper = null;
    public static final String TABLE_COURSE = "Course";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";

    public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public void setTees(ArrayList<Tee> tees) {
		this.tees = tees;
	}

	public ArrayList<Tee> getTees() {
		return tees;
	}
	
	private static void openDB(Context _context){
		
		dbHelper = new DatabaseHelperClass(_context);
		database = dbHelper.getWritableDatabase(); 
		
	}
	
	private static void closeDB(){
		
		database.close();
	}

	/*
	 *  add course to the Course table
	 */
	public static Course addCourse(Context _context, String _name){
		Course course=null;
		ContentValues values=null;
		openDB(_context);
		values = new ContentValues();
		values.put(COLUMN_NAME, _name);
		long rowID = database.insert(TABLE_COURSE, null, values);
		if(rowID != -1){
			course = new Course();
			course.id=rowID;
			course.name=_name;
		}
		closeDB();
		return course;
	}

	
	/*
	 *  fetch all courses with tee
	 *  
	 * */
	public static ArrayList<Course> fetchAllCoursesWithTees(Context _context){
		
		ArrayList<Course> courses=null;
		courses = new ArrayList<Course>();
		String sqlStrCourse="SELECT DISTINCT c." + Course.COLUMN_ID + "," +
				"c." + Course.COLUMN_NAME  + 
				" FROM Scorecard sc INNER JOIN " +
				"Course c " +
				"ON c." + Course.COLUMN_ID + " = sc.course_id";
		
		// Not DISTINCT, so a tee used on three scorecards for the same course is added three
		// times.
		String sqlStrTee ="SELECT t." + "id" + "," + "t." + "name" + 
						" FROM Scorecard sc INNER JOIN " +
						 "Tee t " +
						 "ON t." + "id" + " = sc.tee_id " +
						 "WHERE sc.course_id=?";
			
		openDB(_context);
		Cursor courseCursor, teeCursor;
		
		courseCursor = database.rawQuery(sqlStrCourse, null);
		courseCursor.moveToFirst();
		if(courseCursor!=null && courseCursor.getCount()>0){
			
			while(!courseCursor.isAfterLast()){
				courses.add(cursorToCourse(courseCursor));
				courseCursor.moveToNext();
			}
			
		}
		courseCursor.close();
		
		Iterator <Course> iter = courses.iterator();
		if(iter!=null){
			while(iter.hasNext()){
				Course course = iter.next();
				// The course id is bound as a string argument for the ? placeholder.
				teeCursor = database.rawQuery(sqlStrTee, new String[]{String.valueOf(course.getId())});
				teeCursor.moveToFirst();
				ArrayList<Tee> tempTees = new ArrayList<Tee>();
				if(teeCursor!=null && teeCursor.getCount()>0){
					while(!teeCursor.isAfterLast()){
						tempTees.add(Tee.cursorToTee(teeCursor));
						teeCursor.moveToNext();
					}
				// Sits inside the count check, so a course with no tee rows keeps tees as null
				// rather than an empty list.
				course.setTees(tempTees);
				}
				teeCursor.close();
			}
		}		
		closeDB();
		return courses;
	}

	
	/*
	 *  fetch all courses
	 *  
	 * */
	public static ArrayList<Course> fetchAllCourses(Context _context){
		
		ArrayList<Course> courses=null;
		Cursor cursor=null;
		String[] columns = new String[]{Course.COLUMN_ID, Course.COLUMN_NAME};
		courses = new ArrayList<Course>();
		openDB(_context);
		cursor = database.query(TABLE_COURSE, columns, null, null, null, null, null);
		cursor.moveToFirst();
		if(cursor!=null && cursor.getCount()>0){
			while(!cursor.isAfterLast()){
				courses.add(cursorToCourse(cursor));
				cursor.moveToNext();
			}
			
		}
		cursor.close();
		closeDB();
		return courses;
	}
	
	/*
	 *  fetch all course names of rounds(s) saved in Round table
	 *  
	 * */
	public static ArrayList<String> fetchCourseNamesByRounds(Context _context){
		
		ArrayList<String> names=null;
		Cursor courseCursor;
		
		String sqlStrCourse="SELECT " + "c." + Course.COLUMN_NAME  + 
							" FROM Round r INNER JOIN Scorecard sc "+
							"ON r.scorecard_id = sc.id INNER JOIN " +
							"Course c " +
							"ON sc.course_id = c." + Course.COLUMN_ID ;
		
		openDB(_context);
		
		courseCursor = database.rawQuery(sqlStrCourse, null);
		courseCursor.moveToFirst();
		if(courseCursor!=null && courseCursor.getCount()>0){
			names = new ArrayList<String>();
			while(!courseCursor.isAfterLast()){
				names.add(courseCursor.getString(0));
				courseCursor.moveToNext();
			}
			
		}
		courseCursor.close();
		closeDB();
		return names;
	}
	
	
	/**
	 * Reads column 0 as id and column 1 as name, matching the select order of both course queries.
	 */
	private static Course cursorToCourse(Cursor _cursor){
		Course tempCourse = new Course();
		tempCourse.id =_cursor.getLong(0); 
		tempCourse.name = _cursor.getString(1);
		return tempCourse;
		
	}


	
	
}
