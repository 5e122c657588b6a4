/*
 * Exposes three SQLite tables, verses, references_table and fts_verses, through content URIs,
 * routing each call with a UriMatcher that gives every table a whole-table code and a single-row
 * code. Insert, update and delete each open a transaction on the writable database, and a private
 * perform helper runs the SQL and marks it successful. The finally block ends the transaction,
 * which commits only if that mark was reached. Update and delete notify observers on the request
 * URI when rows changed, insert notifies on the new row's URI, and queries register their URI on
 * the returned cursor.
 */
package com.selnolio.yorubabible.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.selnolio.yorubabible.service.Database;
import com.selnolio.yorubabible.tables.FtsVersesTable;
import com.selnolio.yorubabible.tables.ReferencesTable;
import com.selnolio.yorubabible.tables.VersesTable;

public class AppContentProvider extends ContentProvider
{

  private static final String TAG = "com.conkrea.yorubabible.provider.AppContentProvider";

  /**
   * URIs reach this provider only when their authority equals this string, and the static matcher
   * and the three content URIs below are all built from it.
   */
  public static final String AUTHORITY = "com.conkrea.yorubabible.provider.AppContentProvider";
  
  public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
  
  public static final Uri VERSES_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "verses");
  
  public static final Uri REFERENCES_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "references");
  
  public static final Uri FTS_VERSES_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "fts_verses");  
  
  private static final UriMatcher URI_MATCHER;
  
  /**
   * Codes come in pairs, the even one for a whole table and the odd one for a single row. They
   * must stay distinct from each other and from UriMatcher.NO_MATCH.
   */
  private static final int VERSES_DIR = 2;
  
  private static final int VERSES_ID = 3;
  
  private static final int REFERENCES_DIR = 4;
  
  private static final int REFERENCES_ID = 5;
  
  private static final int FTS_VERSES_DIR = 6;
  
  private static final int FTS_VERSES_ID = 7; 
  
  static
  {
    // "#" matches only a numeric segment, so "verses/12" gives VERSES_ID while "verses/abc" gives
    // no match.
    URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    URI_MATCHER.addURI(AUTHORITY, "verses", VERSES_DIR);
    URI_MATCHER.addURI(AUTHORITY, "verses/#", VERSES_ID);
    URI_MATCHER.addURI(AUTHORITY, "references", REFERENCES_DIR);
    URI_MATCHER.addURI(AUTHORITY, "references/#", REFERENCES_ID);
    URI_MATCHER.addURI(AUTHORITY, "fts_verses", FTS_VERSES_DIR);
    URI_MATCHER.addURI(AUTHORITY, "fts_verses/#", FTS_VERSES_ID);    
  }   
  
  /**
   * Set in onCreate and used by every operation to get its readable or writable SQLiteDatabase.
   */
  private Database db;
  
  @Override
  public final boolean onCreate()
  {
    this.db = Database.getInstance(getContext());
    return true;
  }

  @Override
  public final String getType(Uri uri)
  {
    // Unknown URIs throw instead of returning null, so a bad URI fails here too.
    switch(URI_MATCHER.match(uri))
    {
      case VERSES_DIR:
        return VersesContent.CONTENT_TYPE;
      case VERSES_ID:
        return VersesContent.CONTENT_ITEM_TYPE;
        
      case REFERENCES_DIR:
        return ReferencesContent.CONTENT_TYPE;
      case REFERENCES_ID:
        return ReferencesContent.CONTENT_ITEM_TYPE;
        
      case FTS_VERSES_DIR:
        return FTSVersesContent.CONTENT_TYPE;
      case FTS_VERSES_ID:
        return FTSVersesContent.CONTENT_ITEM_TYPE;
      
      default:
        throw new IllegalArgumentException("Unsupported URI: " + uri);  
    }
  }

  @Override
  public final Uri insert(Uri uri, ContentValues contentValues)
  {
    SQLiteDatabase db = this.db.getWritableDatabase();
    Uri result = null;
    try
    {
      // The perform helper sets the transaction successful only after insertOrThrow returns. A
      // thrown insert skips that step, so endTransaction rolls back, the catch logs it and null is
      // returned.
      db.beginTransaction();
      
      switch (URI_MATCHER.match(uri))
      {
        case VERSES_DIR:
        // A row URI inserts a new row like the table URI does; its id segment is ignored.
        case VERSES_ID:
          result = performFlexibleInsert(db, "verses", VERSES_CONTENT_URI, contentValues);
          break;
          
        case REFERENCES_DIR:
        case REFERENCES_ID:
          result = performFlexibleInsert(db, "references_table", REFERENCES_CONTENT_URI, contentValues);
          break;
          
        case FTS_VERSES_DIR:
        case FTS_VERSES_ID:
          // Returns instead of breaking, but the finally block still ends the transaction before
          // the URI reaches the caller.
          return performFlexibleInsert(db, "fts_verses", FTS_VERSES_CONTENT_URI, contentValues);
          
        default:
          throw new IllegalArgumentException("Unsupported URI:" + uri);
      }
    }
    catch(Exception ex)
    {
      Log.e(TAG, "Insert Exception", ex);
      ex.printStackTrace();
    }
    finally {
      db.endTransaction();
    }
    
    return result;
  }

  @Override
  public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs)
  {
    final SQLiteDatabase db = this.db.getWritableDatabase();
    int updateCount = 0;

    // With no catch here, a failed update rolls back in finally and the exception reaches the
    // caller.
    try 
    {
      db.beginTransaction();
      switch (URI_MATCHER.match(uri))
      {
        case VERSES_DIR:
          updateCount = performFlexibleTableUpdate(db, "verses", contentValues, selection, selectionArgs, 0);
          break;
        case VERSES_ID:
          updateCount = performFlexibleRowUpdate(db, "verses", "_id", contentValues, selection, selectionArgs, uri, 0);
          break;       
        
        case REFERENCES_DIR:
          updateCount = performFlexibleTableUpdate(db, "references_table", contentValues, selection, selectionArgs, 0);
          break;
        case REFERENCES_ID:
          updateCount = performFlexibleRowUpdate(db, "references_table", "_id", contentValues, selection, selectionArgs, uri, 0);
          break;        
          
        case FTS_VERSES_DIR:
          updateCount = performFlexibleTableUpdate(db, "fts_verses", contentValues, selection, selectionArgs, 0);
          break;
        case FTS_VERSES_ID:
          // The full-text table is keyed by doc_id, not _id.
          updateCount = performFlexibleRowUpdate(db, "fts_verses", "doc_id", contentValues, selection, selectionArgs, uri, 0);
          break;       
      
        default: 
          throw new IllegalArgumentException("Unsupported URI:" + uri);
      }
    }
    finally 
    {
      db.endTransaction();
    }
    
    if(updateCount > 0)
    {
      this.getContext().getContentResolver().notifyChange(uri, null);
    }
        
    return updateCount;
  }

  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs)
  {
    final SQLiteDatabase db = this.db.getWritableDatabase();
    int deleteCount = 0;
    try 
    {
      db.beginTransaction();
      
      switch(URI_MATCHER.match(uri))
      {
        case VERSES_DIR:
          deleteCount = performFlexibleTableDelete(db, "verses", selection, selectionArgs, 0);
          break;
        case VERSES_ID:
          // For row URIs the caller's selection and selectionArgs are dropped, and only the id
          // from the path is bound.
          deleteCount = performFlexibleRowDelete(db, "verses", "_id=?", new String[]{uri.getPathSegments().get(1)}, 0);
          break;
          
        case REFERENCES_DIR:
          deleteCount = performFlexibleTableDelete(db, "references_table", selection, selectionArgs, 0);
          break;        
        case REFERENCES_ID:
          deleteCount = performFlexibleRowDelete(db, "references_table", "_id=?", new String[]{uri.getPathSegments().get(1)}, 0);
          break;
      
        case FTS_VERSES_DIR:
          deleteCount = performFlexibleTableDelete(db, "fts_verses", selection, selectionArgs, 0);
          break;
        case FTS_VERSES_ID:
          // doc_id has no type in fts3, so the bound text is cast to match the number that query
          // and update compare it with.
          deleteCount = performFlexibleRowDelete(db, "fts_verses", "doc_id=CAST(? AS INTEGER)", new String[]{uri.getPathSegments().get(1)}, 0);
          break;
          
        default: 
          throw new IllegalArgumentException("Unsupported URI:" + uri);
      }    
    }
    finally 
    {
      db.endTransaction();
    }
    
    if(deleteCount > 0)
    {
      this.getContext().getContentResolver().notifyChange(uri, null);  
    }  
        
    return deleteCount;
  }

  @Override
  public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {     
    final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
    final SQLiteDatabase db = this.db.getReadableDatabase();
    
    // Each row case adds its id filter and then falls through, with no break, into the matching
    // table case to set the table. For "references/5", appendWhere adds "_id=5", and setTables
    // then picks references_table.
    switch (URI_MATCHER.match(uri))
    {
      case VERSES_ID:
        builder.appendWhere("_id=" + uri.getPathSegments().get(1));

      case VERSES_DIR:  
        builder.setTables("verses");
        break;
        
      case REFERENCES_ID:
        builder.appendWhere("_id=" + uri.getPathSegments().get(1));
        
      case REFERENCES_DIR:
        builder.setTables("references_table");
        break;
        
      case FTS_VERSES_ID:
        builder.appendWhere("doc_id=" + uri.getPathSegments().get(1));
        
      case FTS_VERSES_DIR:
        builder.setTables("fts_verses");
        break;
        
      default: 
        throw new IllegalArgumentException("Unsupported URI:" + uri);
    }
     
    // SQLiteQueryBuilder joins the appendWhere filter and the caller's selection with AND, so a
    // row URI narrows any caller filter. No grouping or having clause is applied.
    final Cursor query = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    
    // The cursor watches the request URI, so notifyChange calls in update and delete on that URI
    // prompt it to reload.
    query.setNotificationUri(this.getContext().getContentResolver(), uri);
    
    return query;
  }
  
  /**
   * insertOrThrow throws SQLException rather than returning -1 on failure. A returned id of 42
   * with VERSES_CONTENT_URI gives ".../verses/42", which is both notified and returned.
   */
  private Uri performFlexibleInsert(final SQLiteDatabase db, final String tableName, final Uri referencingUri, ContentValues values)
  {
    final long id = db.insertOrThrow(tableName, null, values);
    final Uri result = ContentUris.withAppendedId(referencingUri, id);
    getContext().getContentResolver().notifyChange(result, null);
    db.setTransactionSuccessful();
    return result;
  }
  
  private int performFlexibleTableUpdate(final SQLiteDatabase db, final String tableName, ContentValues contentValues, final String selection, final String[] selectionArgs, final int conflictAlgorithm)
  {
    int updateCount;
    // A null selection makes SQLiteDatabase.update change every row in the table.
    updateCount = db.update(tableName, contentValues, selection, selectionArgs)
;
    db.setTransactionSuccessful();
    return updateCount;    
  }
  
  private int performFlexibleRowUpdate(final SQLiteDatabase db, final String tableName, final String idCol, ContentValues contentValues, final String selection, final String[] selectionArgs, final Uri uri, final int conflictAlgorithm)
  { 
        int updateCount;
        // parseId reads the last path segment as a number. For ".../verses/7" with selection
        // "book=?", the where clause becomes "_id=7 AND (book=?)", and selectionArgs bind only the
        // caller's placeholders.
        final Long id = ContentUris.parseId(uri);
        updateCount = db.update(tableName, contentValues, idCol+"="+id + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                
        db.setTransactionSuccessful();
        return updateCount;    
  }
  
  private int performFlexibleRowDelete(final SQLiteDatabase db, final String tableName, final String selection, final String[] selectionArgs, final int conflictAlgorithm)
  {
    int deleteCount;
    // The where clause is built by the caller, so this helper applies whatever filter it receives.
    deleteCount = db.delete(tableName, selection, selectionArgs);
    db.setTransactionSuccessful();
    return deleteCount;
  }
  
  private int performFlexibleTableDelete(final SQLiteDatabase db, final String tableName, final String selection, final String[] selectionArgs, final int conflictAlgorithm)
  {
    int deleteCount;
    // A null selection makes SQLiteDatabase.delete remove every row in the table.
    deleteCount = db.delete(tableName, selection, selectionArgs);
    db.setTransactionSuccessful();
    return deleteCount;
  }  
  
  /**
   * Holds the MIME types that getType returns for the verses URIs. ALL_COLUMNS points at the same
   * array object as VersesTable.ALL_COLUMNS, and BaseColumns adds the _ID and _COUNT names.
   */
  public static final class VersesContent implements BaseColumns
  {
    public static final String CONTENT_PATH = "verses";
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.mdsdacp.verses"; 
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.mdsdacp.verses";
    public static final String[] ALL_COLUMNS = VersesTable.ALL_COLUMNS;
  }
  
  /**
   * The references counterpart, whose CONTENT_PATH matches the path registered for REFERENCES_DIR.
   */
  public static final class ReferencesContent implements BaseColumns
  {
    public static final String CONTENT_PATH = "references";
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.mdsdacp.references"; 
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.mdsdacp.references";
    public static final String[] ALL_COLUMNS = ReferencesTable.ALL_COLUMNS;
  }  
  
  /**
   * The full-text counterpart; its rows are keyed by doc_id, so a row URI's id is matched against
   * that column.
   */
  public static final class FTSVersesContent implements BaseColumns
  {
    public static final String CONTENT_PATH = "fts_verses";
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.mdsdacp.fts_verses"; 
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.mdsdacp.fts_verses";
    public static final String[] ALL_COLUMNS = FtsVersesTable.ALL_COLUMNS;
  } 
}
