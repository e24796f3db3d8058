/*
 * Opens the app's SQLite database through ORMLite, creating the bookmarks table from Bookmark's
 * annotated fields on first use and giving out the DAO that reads and writes it.
 */
package com.alvirix.EtDial.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alvirix.EtDial.model.Bookmark;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's database; it holds the bookmarks table.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "etdial.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which deletes every stored
     * bookmark.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Bookmark.class);
        } catch (SQLException e) {
            // These overrides cannot throw the checked SQLException, so it is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * The bookmarks are dropped and the table made again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag makes ORMLite ignore errors while dropping, such as a table that is
            // not there.
            TableUtils.dropTable(connectionSource, Bookmark.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    public Dao<Bookmark, Integer> getBookmarkDao() throws SQLException {
        return getDao(Bookmark.class);
    }
}
