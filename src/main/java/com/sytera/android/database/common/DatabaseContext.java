/*
 * Wraps an Android Context so that SQLite databases opened through it live in a directory built
 * from the app cache path instead of the default database location. getDatabasePath computes that
 * location, and both openOrCreateDatabase overrides open whatever it returns. When external
 * storage reports mounted, getDatabasePath also creates the empty database file. The static
 * helpers return path strings and use an empty string when external storage is not mounted.
 */
package com.sytera.android.database.common;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class DatabaseContext extends ContextWrapper {

    public DatabaseContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        String sdState = Environment.getExternalStorageState();
        // The storage state only decides whether the file is created here; both branches use the
        // same directory under internal storage.
        if (Environment.MEDIA_MOUNTED.equals(sdState)){
            boolean flag = false;
            File dbDir = new File(getDBPath(getApplicationContext()) + "DB");
            File dbFile = new File(dbDir + "/" + name);
            if(!dbDir.exists()){
                dbDir.mkdirs();
            }
            if(!dbFile.exists()){
                try {
                    flag = dbFile.createNewFile();
                } catch (IOException e) {
                    throw new IllegalStateException("Unable to create database file " + dbFile.getPath(), e);
                }
            }else{
                flag = true;
            }
            // createNewFile returns false only when the file already exists at that moment, and
            // that is the only case that returns null.
            if(flag){
                return dbFile;
            }else {
                return null;
            }
        } else {
            File dbDir = new File(getDBPath(getApplicationContext()) + "DB");
            if(!dbDir.exists()){
                dbDir.mkdirs();
            }
            return new File(dbDir, name);
        }
    }

    /**
     * Override Database open function to use getDatabasePath
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        // The mode and factory arguments are not used; the database opens at the getDatabasePath
        // location with no cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    /**
     * Same as the overload above, and the errorHandler is not passed on either.
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }


    /**
     * Returns <external storage>/bone/db when storage is mounted, otherwise an empty string; the
     * directory is not created.
     */
    public static String getDBSDPath() {
        String statu = Environment.getExternalStorageState();
        if (statu.equals(Environment.MEDIA_MOUNTED)) {
            File path = new File(Environment.getExternalStorageDirectory(),"bone/db");
            return path.getPath();
        } else {
            return "";
        }
    }

    /**
     * Returns the cache directory path with no trailing separator, which getDatabasePath extends
     * by appending "DB".
     */
    public static String getDBPath(Context context) {

        File path = context.getApplicationContext().getCacheDir();
        return path.getPath();
    }


    public static String getSDPath() {
        String statu = Environment.getExternalStorageState();
        if (statu.equals(Environment.MEDIA_MOUNTED)) {
            File path = new File(Environment.getExternalStorageDirectory().getPath());
            return path.getPath();
        } else {
            return "";
        }
    }



}
