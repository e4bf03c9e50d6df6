package com.pririvik.advancecomputercourse;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves a prebuilt SQLite file copied from assets. Every query opens that file by path, not
 * through getReadableDatabase, so onCreate and onUpgrade do no schema work.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    // Full path of the database file.
    private String pathToSaveDBFile;

    private static final String DATABASE_NAME = "computer.db";

    private static final int DATABASE_VERSION = 1;

    private final Context myContext;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to access to the application assets and
     * resources.
     *
     */
    public DatabaseHelper(Context context, String databaseDirectory) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        myContext = context;
        // For example, "/x/files" gives "/x/files/computer.db". A directory that ends in a slash
        // gives a double slash.
        pathToSaveDBFile=new StringBuffer(databaseDirectory).append("/").append(DATABASE_NAME).toString();
    }

    /**
     * Copies the database from the assets folder if it doesn't exist yet or if its version is older than
     * DATABASE_VERSION.
     */
    public void prepareDatabase() throws IOException {

        boolean dbExist = checkDataBase();

        if (dbExist) {
            Log.d(TAG, "Database exists.");
            // The copy is replaced only when DATABASE_VERSION is greater than the stored
            // version_id. Raising both together replaces installed copies, and the fav flags in
            // the old copy are lost.
            int currentVersion = getVersionId();
            int newVersion = DATABASE_VERSION;
            if (newVersion > currentVersion) {
                Log.d(TAG, "Database version is higher than old.");
                // The old file is deleted before copying, so a copy that fails and is only logged
                // leaves the database missing or partly written.
                deleteDb();

                // copy new database
                try {
                    copyDataBase();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }

            }
        } else {

            // copy the database from the assets folder
            try {
                copyDataBase();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }

        }
    }

    /**
     * Check whether the database already exists to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't <br/>
     */
    private boolean checkDataBase() {
        // This checks only that the file exists; an empty or corrupt file still counts as present.
        boolean dbExists=false;
        try {
            File dbFile = new File(pathToSaveDBFile);
            dbExists = dbFile.exists();

        } catch (SQLiteException e) {
            Log.d(TAG, e.getMessage());
        }

        return dbExists;
    }

    /**
     * Copies the database from the local assets folder to pathToSaveDBFile by transferring a bytestream.
     */
    private void copyDataBase() throws IOException {

        // FileOutputStream creates the target or truncates an existing one.
        OutputStream myOutput = new FileOutputStream(pathToSaveDBFile);
        InputStream myInput = myContext.getAssets().open("sqlite/computer.db");

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myInput.close();
        myOutput.flush();
        myOutput.close();
    }

    /**
     * Delete database.
     */
    public void deleteDb() {
        File file = new File(pathToSaveDBFile);
        // Does nothing when the file is absent.
        if (file.exists()) {
            file.delete();
            Log.d(TAG, "Database deleted.");
        }
    }

    /**
     * Left empty because the schema comes from the asset file, and versioning is handled by
     * prepareDatabase through getVersionId.
     */
    @Override
    public void onCreate(SQLiteDatabase arg0) {
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

    }
    public List<Categories> getCategories() {

        SQLiteDatabase myDatabase = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        // Columns are read by position into Categories(id, name, image), so the column order and
        // the "imagae" spelling must match the asset schema.
        String sql = "SELECT id,cat_name,imagae FROM categories";
        Cursor cursor = myDatabase.rawQuery(sql, null);
        List<Categories> wordList = new ArrayList<Categories>();
        while (cursor.moveToNext())
        {
            wordList.add(new Categories(cursor.getInt(0),cursor.getString(1),cursor.getString(2)));

        }

        cursor.close();
        myDatabase.close();

        return wordList;
    }
    // Get Topics using Catid
    public List<Topics> getTopics(String CatId) {

        SQLiteDatabase myDatabase = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        // Column order must match the argument order of the Topics constructor. CatId is bound as
        // a parameter, and a null CatId becomes the text "null".
        String sql = "SELECT id,topic,fav,cat,link FROM topics where cat=?";
        Cursor cursor = myDatabase.rawQuery(sql, new String[]{String.valueOf(CatId)});
        List<Topics> wordList = new ArrayList<Topics>();
        while (cursor.moveToNext())
        {
            wordList.add(new Topics(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4)));

        }

        cursor.close();
        myDatabase.close();

        return wordList;
    }
    // Get Favourite
    public List<Topics> getFavourite() {

        SQLiteDatabase myDatabase = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        // fav is 1 for a favourite; addFavourite sets it to 1 and deleteFavourite sets it to 0.
        String sql = "SELECT id,topic,fav,cat,link FROM topics where fav=1";
        Cursor cursor = myDatabase.rawQuery(sql, null);
        List<Topics> wordList = new ArrayList<Topics>();
        while (cursor.moveToNext())
        {
            wordList.add(new Topics(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4)));

        }

        cursor.close();
        myDatabase.close();

        return wordList;
    }

    // update Favourite Topics using Id
    public boolean addFavourite (String mid)
    {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null,  SQLiteDatabase.OPEN_READWRITE);
        ContentValues val = new ContentValues();
        val.put("fav", 1);
        // update returns the number of rows matched, so the result is true whenever a topic with
        // this id exists, even if fav was already 1.
        boolean updated = db.update("topics", val, "id=?", new String[]{String.valueOf(mid)}) > 0;
        db.close();
        return updated;
    }
    // Delete Favourite Topics using id
    public boolean deleteFavourite (String mid)
    {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null,  SQLiteDatabase.OPEN_READWRITE);
        ContentValues val = new ContentValues();
        val.put("fav",0);
        boolean deleted = db.update("topics",val,"id=?",new String[]{String.valueOf(mid)}) > 0;
        db.close();
        return deleted;
    }

    // Check Favourite topics allready added
    public boolean isFavourite(String id)
    {
        // count(*) always yields one row, so getInt(0) reads 0 when no favourite matches.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null,  SQLiteDatabase.OPEN_READWRITE);
         String count = "select count(*) from topics where id=? and fav=1";
        Cursor mcursor = db.rawQuery(count, new String[]{String.valueOf(id)});
        mcursor.moveToFirst();
        int icount = mcursor.getInt(0);
        mcursor.close();
        db.close();
        if(icount>0)return true;
        else return false;
    }

    /**
     * Reads the 'version_id' column of the 'dbVersion' table from the database.
     *
     * @return the version of the stored database
     */
    private int getVersionId() {
        // Uses the first row of dbVersion; if the table is empty, moveToFirst returns false and
        // getInt throws.
        SQLiteDatabase myDatabase = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        String getVersionSql = "SELECT version_id FROM dbVersion";
        Cursor cursor = myDatabase.rawQuery(getVersionSql, null);
        int versionId;
        try {
            cursor.moveToFirst();
            versionId = cursor.getInt(0);
        } finally {
            cursor.close();
            myDatabase.close();
        }

        return versionId;
    }


}
