/*
 * Opens the app's single SQLite file through one shared helper and creates its three tables on
 * first open: cross references, verses, and a full-text search index of verse text. Callers get
 * the helper from getInstance rather than the constructor. Write-ahead logging is switched off
 * twice: once when the instance is built and again in onConfigure each time a connection is
 * configured.
 */
package com.selnolio.yorubabible.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selnolio.yorubabible.tables.FtsVersesTable;
import com.selnolio.yorubabible.tables.ReferencesTable;
import com.selnolio.yorubabible.tables.VersesTable;

public class Database extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "yoruba-bible.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing file, while
     * onCreate runs only when the file does not exist yet.
     */
    private static final int DATABASE_VERSION = 19;

    static Database mInstance;
    private Context mContext;

    /**
     * Use {@link #getInstance(Context)} to obtain the shared helper.
     *
     * @param context - Context
     */
    private Database(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    public static Database getInstance(final Context context) {
        // The first context passed in is the one the helper keeps, and later calls return that
        // same instance whatever context they pass.
        if (mInstance == null) {
            mInstance = new Database(context);
            mInstance.setWriteAheadLoggingEnabled(false);
        }
        return mInstance;
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        db.execSQL(ReferencesTable.SQL_CREATE);
        db.execSQL(VersesTable.SQL_CREATE);
        db.execSQL(FtsVersesTable.SQL_CREATE);
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                                final int newVersion) {
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.disableWriteAheadLogging();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Drops all tables and recreates the schema.
     *
     * @param db - Database
     */
    private final void onUpgradeDropTablesAndCreate(SQLiteDatabase db) {
        db.execSQL(ReferencesTable.SQL_DROP);
        db.execSQL(VersesTable.SQL_DROP);
        db.execSQL(FtsVersesTable.SQL_DROP);
        onCreate(db);
    }
}
