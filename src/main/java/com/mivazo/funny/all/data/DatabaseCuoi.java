/*
 * Copies a prebuilt SQLite database from the app's assets into the app's databases folder on first
 * use, then reads stories from it and reads and writes like records. createDatabase checks whether
 * the target file opens. If it does not, createDatabase lets SQLiteOpenHelper create the file and
 * then overwrites it with the asset bytes, so it has to run before any query. Each query method
 * opens the database through the helper, maps cursor columns by position into ObjectStory or
 * ObjectUserLike, and closes it again. The insert and update methods use a writable database and
 * report success as a Boolean.
 */
package com.mivazo.funny.all.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mivazo.funny.all.object.ObjectStory;
import com.mivazo.funny.all.object.ObjectUserLike;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseCuoi extends SQLiteOpenHelper {

	private static String DB_PATH;
	private String DB_NAME;
	/**
	 * The version passed to the helper; onUpgrade is empty, so raising it changes no tables.
	 */
	private static final int DB_VERSION = 3;

	SQLiteDatabase db;
	Context mContext;

	@SuppressLint("SdCardPath")
	public DatabaseCuoi(Context context, String db_name) {
		super(context, db_name, null, DB_VERSION);
		this.mContext = context;
		this.DB_NAME = db_name;
		// DB_PATH is static and each constructor rewrites it. It is the app's databases folder, so
		// every instance writes the same value.
		DB_PATH = mContext.getDatabasePath(db_name).getParent() + "/";
	}

	/**
	 * Opens the copied file read-only into the db field, which close() also shuts.
	 */
	public void openDatabase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public void close() {
		if (db != null) {
			db.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Reports whether the file at the target path opens as a database. A failed open leaves
	 * checkDB null and the method returns false, and a successful test connection is closed at
	 * once.
	 */
	private boolean checkDatabase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB == null ? false : true;
	}

	/**
	 * Copies the asset that has the database's name over the file in the databases folder, 1024
	 * bytes at a time, until read returns -1 at the end of the stream.
	 */
	private void copyDatabase() throws IOException {
		InputStream myInput = mContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public void createDatabase() throws IOException {
		boolean dbExist = checkDatabase();

		if (dbExist) {
			// do nothing;
		} else {
			// Opening through the helper first creates the databases folder and file, so
			// copyDatabase's FileOutputStream has a place to write. This connection is closed in
			// finally whether or not the copy works.
			SQLiteDatabase db = this.getReadableDatabase();

			try {
				copyDatabase();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed copy surfaces as an Error rather than an IOException, so callers that
				// catch only IOException do not catch it.
				throw new Error("Error copy database");
			} finally {
				db.close();
			}
		}
	}

	// Thể loại
	public ArrayList<ObjectStory> getAllTableName(String tablename) {
		ArrayList<ObjectStory> listCategory = new ArrayList<ObjectStory>();
	    SQLiteDatabase db = this.getReadableDatabase();
	    String queryString = "SELECT * FROM " + tablename;
		Cursor cursor = db.rawQuery(queryString, null);
	    // moveToFirst is false for an empty table, which leaves the returned list empty.
	    if (cursor.moveToFirst()) {
	        do {
	        	ObjectStory _category = new ObjectStory();
	        	// Column 0 fills the ID, column 1 the title and column 2 the content. setLoai and
	        	// setOther always get "-4" and setThich gets "0".
	        	_category.setID(cursor.getString(0));
	        	_category.setLoai("-4");
	        	_category.setContent(cursor.getString(2));
	        	_category.setThich("0");
	        	_category.setOther("-4");
	        	_category.setTitle(cursor.getString(1));
	            listCategory.add(_category);
	        } while (cursor.moveToNext());
	    }
	    cursor.close();
	    db.close();


	    return listCategory;
	}
	
	public ArrayList<ObjectStory> getAllTableData(String tablename) {
		ArrayList<ObjectStory> listStory = new ArrayList<ObjectStory>();
	    SQLiteDatabase db = this.getReadableDatabase();
	    String queryString = "SELECT * FROM " + tablename;
		Cursor cursor = db.rawQuery(queryString, null);
	    if (cursor.moveToFirst()) {
	        do {
	        	ObjectStory story = new ObjectStory();
	        	story.setID(cursor.getString(0));
	        	story.setLoai("-4");
	        	story.setContent(cursor.getString(2));
	        	// Same mapping as getAllTableName, but column 2 also fills the description, and
	        	// each item keeps the table name that AdapterData uses in its read-flag key.
	        	story.setDecription(cursor.getString(2));
	        	story.setThich("0");
	        	story.setOther("-4");
	        	story.setTitle(cursor.getString(1));
	        	story.setTablename(tablename);
	            listStory.add(story);
	        } while (cursor.moveToNext());
	    }
	    cursor.close();
	    db.close();


	    return listStory;
	}
	
		public ArrayList<ObjectUserLike> getAllUserLike() {
			ArrayList<ObjectUserLike> listUserLike = new ArrayList<ObjectUserLike>();
		    SQLiteDatabase db = this.getReadableDatabase();
		    String queryString = "SELECT * FROM tbuserlike_coment";
			Cursor cursor = db.rawQuery(queryString, null);
		    if (cursor.moveToFirst()) {
		        do {
		        	ObjectUserLike userLike = new ObjectUserLike();
		        	// Columns are read by position: 0 is username, 1 is id_stt and 2 is trangthai,
		        	// the same fields insertUserLike writes.
		        	userLike.setUsername(cursor.getString(0));
		        	userLike.setId_stt(cursor.getString(1));
		        	userLike.setTrangthai(cursor.getString(2));
		            listUserLike.add(userLike);
		        } while (cursor.moveToNext());
		    }
		    cursor.close();
		    db.close();


		    return listUserLike;
		}
		
		public Boolean insertUserLike(String username, String id_stt, String isLike) {
		    Boolean result;
		    	SQLiteDatabase db = this.getWritableDatabase();
			try {
		        ContentValues cv = new ContentValues();
		        cv.put("username", username);
		        cv.put("id_stt", id_stt);
		        cv.put("trangthai", isLike);
		        // insert returns -1 on failure, which becomes false; a thrown exception also gives
		        // false.
		        result = db.insert("tbuserlike_coment", null, cv) != -1;
		    }
		    catch (Exception e) {
		        result = false;
		    }
		    return result;
		}
		
		public Boolean updateUserLike(String id_stt, String islike) {
		    Boolean result;
		    	SQLiteDatabase db = this.getWritableDatabase();
			try {
				 ContentValues cv = new ContentValues();
				 cv.put("trangthai", islike);
				 // Changes trangthai on every row with this id_stt, whatever the username. The
				 // result is true whenever no exception is thrown, even if no row matched.
				 db.update("tbuserlike_coment", cv, "id_stt=?", new String[] { id_stt });
		        result = true;
		    }
		    catch (Exception e) {
		    	Log.e("", "e : " + e);
		        result = false;
		    }
		    return result;
		}
}
