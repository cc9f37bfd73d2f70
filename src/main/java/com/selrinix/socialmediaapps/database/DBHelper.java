/*
 * Reads and updates the single table social_apps_link in a database that SQLiteAssetHelper opens
 * from a packaged asset file. Each query maps every row it returns to an AppLink built from the
 * same six columns. The paged reads take a 1-based page number and turn it into a LIMIT offset.
 * The IsFab column is an integer flag that addFav and removeFav set to 1 and 0 and that the
 * favorite and non-favorite queries filter on. Callers can share one helper through getInstance.
 */
package com.selrinix.socialmediaapps.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.selrinix.socialmediaapps.model.AppLink;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteAssetHelper {
    /**
     * SQLiteAssetHelper opens the database under this file name, copying it from the app's assets
     * when it is first needed.
     */
    private static final String DATABASE_NAME = "socialmediaapss.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Filled lazily by getInstance; it stays null until the first call.
     */
    private static DBHelper mInstance;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Only the first call creates the helper, so later calls ignore their context argument. The
     * constructor is public, so calling new DBHelper directly still makes a separate helper.
     */
    public static DBHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DBHelper(context);
        }
        return mInstance;
    }

    /**
     * Returns every row, or an empty list when the table has no rows. The getCount check is needed
     * because the do-while reads a row before testing moveToNext, which would fail on an empty
     * cursor.
     */
    public List<AppLink> getAllApps() {
        List<AppLink> apps = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM social_apps_link", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Columns are looked up by name on every row, so the column order in the table
                // does not matter.
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                String name = cursor.getString(cursor.getColumnIndex("Name"));
                String link = cursor.getString(cursor.getColumnIndex("Link"));
                byte[] icon = cursor.getBlob(cursor.getColumnIndex("Icon"));
                String appLink = cursor.getString(cursor.getColumnIndex("AppLink"));
                int isFab = cursor.getInt(cursor.getColumnIndex("IsFab"));
                apps.add(new AppLink(id, name, link, icon, appLink, isFab));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return apps;
    }

    /**
     * Page numbers are 1-based: start = page * appperpage - appperpage. For example, page 3 with
     * 10 per page gives start 20, and "LIMIT 20 , 10" (offset, count) returns rows 21 to 30. Page
     * 1 gives offset 0.
     */
    public List<AppLink> getFabApps(int page, int appperpage) {
        int start = (page * appperpage) - appperpage;
        List<AppLink> apps = new ArrayList<>();
        // Keeps only rows flagged as favorite. There is no ORDER BY, so the page contents follow
        // whatever order SQLite returns.
        String query = "SELECT * FROM social_apps_link WHERE IsFab = 1 LIMIT "
                + start + " , " + appperpage;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                String name = cursor.getString(cursor.getColumnIndex("Name"));
                String link = cursor.getString(cursor.getColumnIndex("Link"));
                byte[] icon = cursor.getBlob(cursor.getColumnIndex("Icon"));
                String appLink = cursor.getString(cursor.getColumnIndex("AppLink"));
                int isFab = cursor.getInt(cursor.getColumnIndex("IsFab"));
                apps.add(new AppLink(id, name, link, icon, appLink, isFab));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return apps;
    }

    /**
     * Uses the same 1-based paging as getFabApps, but over all rows regardless of the favorite
     * flag.
     */
    public List<AppLink> getApp(int page, int appperpage) {
        List<AppLink> apps = new ArrayList<>();
        int start = (page * appperpage) - appperpage;
        String query = "SELECT * FROM social_apps_link LIMIT " + start + " , " + appperpage;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                String name = cursor.getString(cursor.getColumnIndex("Name"));
                String link = cursor.getString(cursor.getColumnIndex("Link"));
                byte[] icon = cursor.getBlob(cursor.getColumnIndex("Icon"));
                String appLink = cursor.getString(cursor.getColumnIndex("AppLink"));
                int isFab = cursor.getInt(cursor.getColumnIndex("IsFab"));
                apps.add(new AppLink(id, name, link, icon, appLink, isFab));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return apps;
    }

    public List<AppLink> getApp(int page, int appperpage, String keyword) {
        List<AppLink> apps = new ArrayList<>();
        int start = (page * appperpage) - appperpage;
        // The keyword is bound as a parameter rather than concatenated into the SQL, while the
        // numeric LIMIT values are concatenated.
        String query = "SELECT * FROM social_apps_link WHERE Name LIKE ? LIMIT " + start + " , " + appperpage;
        SQLiteDatabase db = getWritableDatabase();
        // Wrapping the keyword in % matches it anywhere in Name. For example, "book" matches any
        // name containing "book". SQLite LIKE ignores case for ASCII letters by default.
        Cursor cursor = db.rawQuery(query, new String[]{"%" + keyword + "%"});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                String name = cursor.getString(cursor.getColumnIndex("Name"));
                String link = cursor.getString(cursor.getColumnIndex("Link"));
                byte[] icon = cursor.getBlob(cursor.getColumnIndex("Icon"));
                String appLink = cursor.getString(cursor.getColumnIndex("AppLink"));
                int isFab = cursor.getInt(cursor.getColumnIndex("IsFab"));
                apps.add(new AppLink(id, name, link, icon, appLink, isFab));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return apps;
    }

    /**
     * Looks for an exact name match and returns true only when exactly one row has that name. Zero
     * matches, or two or more, give false.
     */
    public boolean appExist(String name){
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM social_apps_link WHERE Name = ?" ;
       Cursor cursor = db.rawQuery(query, new String[]{name});
        // The cursor is closed on both branches before returning.
        if (cursor != null && cursor.getCount() == 1){
            cursor.close();
            return true;
        }else {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
    }

    /**
     * Uses the same paging as getFabApps, but keeps only rows whose IsFab is 0.
     */
    public List<AppLink> getNotFavApp(int page, int appperpage) {
        int start = (page * appperpage) - appperpage;
        List<AppLink> apps = new ArrayList<>();
        String query = "SELECT * FROM social_apps_link WHERE IsFab = 0 LIMIT "
                + start + " , " + appperpage;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                String name = cursor.getString(cursor.getColumnIndex("Name"));
                String link = cursor.getString(cursor.getColumnIndex("Link"));
                byte[] icon = cursor.getBlob(cursor.getColumnIndex("Icon"));
                String appLink = cursor.getString(cursor.getColumnIndex("AppLink"));
                int isFab = cursor.getInt(cursor.getColumnIndex("IsFab"));
                apps.add(new AppLink(id, name, link, icon, appLink, isFab));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return apps;
    }

    /**
     * Sets IsFab to 1 on the row whose ID matches the given AppLink's id and returns the number of
     * rows changed, which is 0 when no row has that id. Only the id is read, and the AppLink
     * object itself is not changed.
     */
    public int addFav(AppLink appLink) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("IsFab", 1);
        return db.update("social_apps_link", values, "ID = ?", new String[]{
                String.valueOf(appLink.getId())
        });
    }

    /**
     * Mirrors addFav but writes 0, which moves the row from the getFabApps results to the
     * getNotFavApp results.
     */
    public int removeFav(AppLink appLink) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("IsFab", 0);
        return db.update("social_apps_link", values, "ID = ?", new String[]{
                String.valueOf(appLink.getId())
        });
    }
}
