/*
 * SQLiteOpenHelper over LibreTorrent.db at version 1, with both tables created the first time the
 * database is opened. Writes go through insert and reads go through readAll. Each opens the
 * database and closes it before returning, so a call holds no connection afterwards, and reads
 * come back as plain string lists.
 */
package org.pridevex.libretorrent.extra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's own database: the search history and the torrents added.
 */
public class DatabaseAdapter extends SQLiteOpenHelper {

    public DatabaseAdapter(Context context) {
        super(context, "LibreTorrent.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, which is what the ORDER BY id reads rely on for
        // oldest-first order.
        db.execSQL("CREATE TABLE SearchHistory(id INTEGER PRIMARY KEY AUTOINCREMENT, query Text)");
        db.execSQL("CREATE TABLE Torrents(id INTEGER PRIMARY KEY AUTOINCREMENT, name Text, link Text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertSearch(String query) {
        ContentValues values = new ContentValues();
        values.put("query", query);
        insert("SearchHistory", values);
    }

    public void insertTorrent(String name, String link) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("link", link);
        insert("Torrents", values);
    }

    /**
     * Shared by both insert methods; the table argument chooses the target table.
     */
    private void insert(String table, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        db.insert(table, null, values);
        db.close();
    }

    /**
     * The stored searches, oldest first.
     */
    public ArrayList<String> getAllSearches() {
        return readAll("SELECT query FROM SearchHistory ORDER BY id");
    }

    /**
     * The torrents added, oldest first, each as its name and link on two lines.
     */
    public ArrayList<String> getAllTorrents() {
        // SQLite joins name, a newline (char(10)) and link into one string, so each list row shows
        // both. If either name or link is NULL, the whole entry is NULL.
        return readAll("SELECT name || char(10) || link FROM Torrents ORDER BY id");
    }

    /**
     * Only column 0 is read, so each query must select its wanted value as its first column.
     */
    private ArrayList<String> readAll(String query) {
        ArrayList<String> list = new ArrayList<String>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // The cursor starts before the first row, so an empty table gives an empty list, never
        // null.
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return list;
    }
}
