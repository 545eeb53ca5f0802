/*
 * Stores an app catalogue, a record of downloaded apps and a tag list in three tables of a private
 * SQLite file, and reads them back as bean lists, counts or single strings. Every method except
 * getNoOfRecord opens the file through the stored Context, runs one statement and closes the file
 * in a finally block, so no connection is held between calls. The static myDatabase field only
 * holds the handle of the latest call and is shared by all instances. Failures are printed and
 * swallowed, so callers get an empty list, 0 or an empty string in place of an exception.
 * createDatabase has to run before the other calls can find their tables.
 */
package com.jallevio.moreapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Beans.TagsBeans;
import com.jallevio.moreapp.MoreAppDownloadService;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collection;

public class OurAppDatabaseAdapter {
    /**
     * Public and not final; every open call reads it, so changing it points all later calls at a
     * different file.
     */
    public static String DATABASE_NAME = "OurApp.db";
    /**
     * Static, so each new adapter replaces the Context that every existing instance uses.
     */
    private static Context context;
    /**
     * Reassigned by each call and closed at its end, so between calls it refers to a closed
     * database. The update methods test it with isOpen.
     */
    static SQLiteDatabase myDatabase;
    /**
     * Used only by the log line in createDatabase.
     */
    public String TAG = "DatabaseAdapter";
    /**
     * The column order here is a contract. Every reader builds AllHotAppDataBens from columns 0 to
     * 12 by position, so inserting or reordering a column shifts every field after it. TId is Text
     * because it may hold several comma-separated tag ids, which getAllRecordByTag matches whole.
     */
    private static final String CREATE_AllApps = "CREATE TABLE IF NOT EXISTS AllApps(AId INTEGER, CatArrayName Text, AppName Text, PackageName Text, DAId Text, Downloads Text, Views Text, PromoBanner Text, Logo Text, ShortDiscription Text, TId Text, PrimaryLogos Text, ssbanner Text);";
    /**
     * Pairs an app id with a package name, so getAppIdFromPackageName can map an installed package
     * back to its catalogue row.
     */
    private static final String CREATE_DownloadMaster = "CREATE TABLE IF NOT EXISTS DownloadMaster(AId INTEGER, PackageName Text);";
    /**
     * TId has INTEGER affinity, so a numeric string passed to insertTag is stored as an integer.
     * getTagById still matches it with a string parameter, because SQLite converts the text
     * operand to the column's affinity before comparing.
     */
    private static final String CREATE_TagMaster = "CREATE TABLE IF NOT EXISTS TagMaster(TId INTEGER, tag_name Text);";

    /**
     * Only stores the context. No database is opened until a method runs.
     */
    public OurAppDatabaseAdapter(Context context) {
        OurAppDatabaseAdapter.context = context;
    }

    /**
     * Because of IF NOT EXISTS, repeated calls keep existing rows. A changed CREATE statement also
     * has no effect on a table that already exists.
     */
    public void createDatabase() {
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Log.e(this.TAG, "Step 1");
            myDatabase.execSQL(CREATE_AllApps);
            myDatabase.execSQL(CREATE_DownloadMaster);
            myDatabase.execSQL(CREATE_TagMaster);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs even if a CREATE failed, so the handle is not left open.
            myDatabase.close();
        }
    }

    /**
     * Removes every row and keeps the table. A table name cannot be a bound parameter, so it is
     * joined into the SQL text. Any error, including an unknown table, is only printed.
     */
    public void DeleteAllRecordByTableName(String TableName) {
        String query = "DELETE FROM '" + TableName + "'";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(query);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * values must hold exactly 13 strings in the AllApps column order. A different count makes
     * execSQL throw, and insert only prints that, so the row is silently not added.
     */
    public void insertAllApps(String[] values) {
        insert("INSERT INTO AllApps VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)", values);
    }

    /**
     * tagId may be numeric text; the INTEGER column converts it on storage.
     */
    public void insertTag(String tagId, String tagName) {
        insert("INSERT INTO TagMaster VALUES (?,?)", new Object[]{tagId, tagName});
    }

    /**
     * No uniqueness is enforced, so calling this twice for one app leaves two rows with the same
     * AId.
     */
    public void insertDownloadMaster(String appId, String packageName) {
        insert("INSERT INTO DownloadMaster VALUES (?,?)", new Object[]{appId, packageName});
    }

    /**
     * Shared by all three insert methods. It opens the file, binds values positionally to the ?
     * marks and closes in finally.
     */
    private void insert(String query, Object[] values) {
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(query, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * Works on a handle the caller supplies and neither opens nor closes it, so the caller owns
     * its lifetime. It counts TagMaster rows by loading them all, and returns 0 if the query
     * fails.
     */
    public int getNoOfRecord(SQLiteDatabase db) {
        int size = 0;
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM TagMaster", null);
            size = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Returns only rows whose CatArrayName equals catName exactly, with case and spaces
     * significant. A new list is built on each call, so callers may change it freely.
     */
    public Collection<? extends AllHotAppDataBens> getAllData(String catName) {
        ArrayList<AllHotAppDataBens> arrayListAllHotAppDataBens = new ArrayList();
        String query = "SELECT * FROM AllApps where CatArrayName = ?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery(query, new String[]{catName});
            while (cursor.moveToNext()) {
                // Maps columns 0 to 12 one-to-one onto the bean constructor arguments, so the
                // argument order must follow the CREATE_AllApps column order.
                arrayListAllHotAppDataBens.add(new AllHotAppDataBens(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return arrayListAllHotAppDataBens;
    }

    /**
     * Has no ORDER BY, so the row order is whatever SQLite returns and should not be relied on.
     */
    public Collection<? extends AllHotAppDataBens> getAllDataWithHotApps() {
        ArrayList<AllHotAppDataBens> arrayListAllHotAppDataBens = new ArrayList();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM AllApps", null);
            while (cursor.moveToNext()) {
                arrayListAllHotAppDataBens.add(new AllHotAppDataBens(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return arrayListAllHotAppDataBens;
    }

    /**
     * The result holds the cached CommonArray.allHotAppDataBens entries first, then up to 200
     * random catalogue rows. For example, 15 cached entries with 300 stored rows give 215 items,
     * and with 50 stored rows give 65. An app present in both sources appears twice.
     */
    public Collection<? extends AllHotAppDataBens> getAllDataWithHotAppsRandom() {
        ArrayList<AllHotAppDataBens> arrayListAllHotAppDataBens = new ArrayList();
        // Copying the cache before the query puts the cached entries at the head of the list.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayListAllHotAppDataBens.addAll(CommonArray.allHotAppDataBens);
        }
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // SQLite shuffles with RANDOM() on each call, so two calls normally return different
            // subsets and orders.
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM AllApps ORDER BY RANDOM() LIMIT 200", null);
            while (cursor.moveToNext()) {
                arrayListAllHotAppDataBens.add(new AllHotAppDataBens(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return arrayListAllHotAppDataBens;
    }

    /**
     * Same as getAllDataWithHotAppsRandom, but adds at most 10 random rows after the cached
     * entries.
     */
    public Collection<? extends AllHotAppDataBens> getAllDataWithHotAppsRandom10() {
        ArrayList<AllHotAppDataBens> arrayListAllHotAppDataBens = new ArrayList();
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayListAllHotAppDataBens.addAll(CommonArray.allHotAppDataBens);
        }
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM AllApps ORDER BY RANDOM() LIMIT 10", null);
            while (cursor.moveToNext()) {
                arrayListAllHotAppDataBens.add(new AllHotAppDataBens(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return arrayListAllHotAppDataBens;
    }

    /**
     * Same pattern with at most 20 random rows. 5 cached entries and 8 stored rows give 13 items.
     */
    public Collection<? extends AllHotAppDataBens> getAllDataWithHotAppsRandom20() {
        ArrayList<AllHotAppDataBens> arrayListAllHotAppDataBens = new ArrayList();
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayListAllHotAppDataBens.addAll(CommonArray.allHotAppDataBens);
        }
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM AllApps ORDER BY RANDOM() LIMIT 20", null);
            while (cursor.moveToNext()) {
                arrayListAllHotAppDataBens.add(new AllHotAppDataBens(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return arrayListAllHotAppDataBens;
    }

    /**
     * Same pattern with at most 35 random rows.
     */
    public Collection<? extends AllHotAppDataBens> getAllDataWithHotAppsRandom35() {
        ArrayList<AllHotAppDataBens> arrayListAllHotAppDataBens = new ArrayList();
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayListAllHotAppDataBens.addAll(CommonArray.allHotAppDataBens);
        }
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM AllApps ORDER BY RANDOM() LIMIT 35", null);
            while (cursor.moveToNext()) {
                arrayListAllHotAppDataBens.add(new AllHotAppDataBens(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return arrayListAllHotAppDataBens;
    }

    /**
     * Same pattern with at most 70 random rows.
     */
    public Collection<? extends AllHotAppDataBens> getAllDataWithHotAppsRandom70() {
        ArrayList<AllHotAppDataBens> arrayListAllHotAppDataBens = new ArrayList();
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayListAllHotAppDataBens.addAll(CommonArray.allHotAppDataBens);
        }
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM AllApps ORDER BY RANDOM() LIMIT 70", null);
            while (cursor.moveToNext()) {
                arrayListAllHotAppDataBens.add(new AllHotAppDataBens(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return arrayListAllHotAppDataBens;
    }

    /**
     * Same pattern with at most 50 random rows.
     */
    public Collection<? extends AllHotAppDataBens> getAllDataWithHotAppsRandom50() {
        ArrayList<AllHotAppDataBens> arrayListAllHotAppDataBens = new ArrayList();
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayListAllHotAppDataBens.addAll(CommonArray.allHotAppDataBens);
        }
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM AllApps ORDER BY RANDOM() LIMIT 50", null);
            while (cursor.moveToNext()) {
                arrayListAllHotAppDataBens.add(new AllHotAppDataBens(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return arrayListAllHotAppDataBens;
    }

    /**
     * Same pattern with at most 100 random rows.
     */
    public Collection<? extends AllHotAppDataBens> getAllDataWithHotAppsRandom100() {
        ArrayList<AllHotAppDataBens> arrayListAllHotAppDataBens = new ArrayList();
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayListAllHotAppDataBens.addAll(CommonArray.allHotAppDataBens);
        }
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM AllApps ORDER BY RANDOM() LIMIT 100", null);
            while (cursor.moveToNext()) {
                arrayListAllHotAppDataBens.add(new AllHotAppDataBens(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return arrayListAllHotAppDataBens;
    }

    /**
     * Needs myDatabase to have been set by an earlier call on this class. If that handle is still
     * open, it stops MoreAppDownloadService and closes the handle before opening its own. It then
     * writes viewStatus into Views for every row whose AId matches id.
     */
    public void updateViewStatus(String id, String viewStatus) {
        if (myDatabase.isOpen()) {
            context.stopService(new Intent(context, MoreAppDownloadService.class));
            myDatabase.close();
        }
        // Views is a Text column, so the count is stored as a string, and getView parses it back
        // with Integer.parseInt.
        String query = "UPDATE AllApps SET Views = ? WHERE AId=?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(query, new Object[]{viewStatus, id});
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * Follows the same sequence as updateViewStatus, but writes the Downloads column. All rows
     * sharing the AId are updated.
     */
    public void updateDownloadStatus(String id, String download_Status) {
        if (myDatabase.isOpen()) {
            context.stopService(new Intent(context, MoreAppDownloadService.class));
            myDatabase.close();
        }
        String query = "UPDATE AllApps SET Downloads = ? WHERE AId=?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(query, new Object[]{download_Status, id});
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * Returns the Views count parsed as an int, so "12" gives 12. With no matching row it returns
     * 0. If several rows match, the last one read wins. A null or non-numeric Views value makes
     * parseInt throw, which is caught, so the result is whatever was parsed before, or 0.
     */
    public int getView(String appId) {
        String query = "SELECT Views FROM AllApps WHERE AId=?";
        int tempViewStatus = 0;
        Cursor cursor = null;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            cursor = myDatabase.rawQuery(query, new String[]{appId});
            while (cursor.moveToNext()) {
                tempViewStatus = Integer.parseInt(cursor.getString(0));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // cursor is declared outside the try so it can be closed here; it stays null if
            // opening or querying failed.
            if (cursor != null) {
                cursor.close();
            }
            myDatabase.close();
        }
        return tempViewStatus;
    }

    /**
     * Counts download records by loading every row, and returns 0 when the table is empty or the
     * query fails.
     */
    public int getDownloadMasterSize() {
        int size = 0;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM DownloadMaster", null);
            size = cursor.getCount();
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return size;
    }

    /**
     * Returns a row count, not a flag: 0 means AllApps is empty or could not be read, and any
     * positive number is the number of stored apps.
     */
    public int getRecordFoundOrNot() {
        int size = 0;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM AllApps", null);
            size = cursor.getCount();
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return size;
    }

    /**
     * Returns the AId of the last row read for packageName, or an empty string if no row matches
     * or the query fails.
     */
    public String getAppIdFromPackageName(String packageName) {
        String query = "SELECT AId FROM DownloadMaster WHERE PackageName=?";
        String aId = "";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery(query, new String[]{packageName});
            while (cursor.moveToNext()) {
                aId = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return aId;
    }

    /**
     * Deletes every DownloadMaster row with that AId, so duplicates from repeated
     * insertDownloadMaster calls are removed together.
     */
    public void deleteFromDownloadMaster(String appId) {
        String query = "DELETE FROM DownloadMaster where AId = ?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            myDatabase.execSQL(query, new Object[]{appId});
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * TId is read with getString, so a stored integer 5 reaches TagsBeans as "5". Rows come back
     * in SQLite's natural order.
     */
    public Collection<? extends TagsBeans> getAllTags() {
        ArrayList<TagsBeans> arrayListTagsBeans = new ArrayList();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery("SELECT * FROM TagMaster", null);
            while (cursor.moveToNext()) {
                arrayListTagsBeans.add(new TagsBeans(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return arrayListTagsBeans;
    }

    /**
     * Returns the apps whose comma-separated TId list contains tagId as a whole entry. For a TId
     * of "3,12,7", tagId "12" builds ",3,12,7," against "%,12,%" and matches, while tagId "1"
     * needs ",1," and does not. The query writes the column as Tid, which SQLite accepts because
     * identifiers are case-insensitive.
     */
    public Collection<? extends AllHotAppDataBens> getAllRecordByTag(String tagId) {
        ArrayList<AllHotAppDataBens> arrayListAllHotAppDataBens = new ArrayList();
        // TId is a comma-separated list; wrapping it and the id in commas matches whole ids only.
        String query = "SELECT * FROM AllApps where ',' || Tid || ',' like '%,' || ? || ',%'";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery(query, new String[]{tagId});
            while (cursor.moveToNext()) {
                arrayListAllHotAppDataBens.add(new AllHotAppDataBens(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12)));
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return arrayListAllHotAppDataBens;
    }

    /**
     * Returns the tag name for the last matching row, or an empty string when the id is unknown or
     * the query fails.
     */
    public String getTagById(String id) {
        String tagName = "";
        String query = "SELECT tag_name FROM TagMaster WHERE TId=?";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery(query, new String[]{id});
            while (cursor.moveToNext()) {
                tagName = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return tagName;
    }

    /**
     * Picks one tag name at random on each call, and returns an empty string when TagMaster has no
     * rows.
     */
    public String getTagByRandom() {
        String tagName = "";
        String query = "SELECT tag_name FROM TagMaster ORDER BY RANDOM() LIMIT 1";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cursor = myDatabase.rawQuery(query, null);
            while (cursor.moveToNext()) {
                tagName = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return tagName;
    }
}
