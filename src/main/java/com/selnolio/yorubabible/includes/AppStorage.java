/*
 * Keeps the reader's state in one private SharedPreferences file, with each value under its own
 * fixed key, and reads two bundled resources. Flags and the 1-based reading place are stored as
 * booleans and ints. The User and the list of BookSchema entries are turned into JSON text by one
 * Gson instance and parsed back on each read. Setters write through apply(), so a get that follows
 * at once already sees the new value. The dictionary is parsed from its asset on every call, and
 * the table connection string comes from the string resources.
 */
package com.selnolio.yorubabible.includes;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.model.User;
import com.selnolio.yorubabible.response.Word;
import com.selnolio.yorubabible.xmlresponse.BookSchema;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's saved state in SharedPreferences (user, first use, reading place, the loaded Bible's
 * schema) and the bundled dictionary.
 */
public class AppStorage {
    private static final String TAG = "AppStorage";
    private static final String PREFS_NAME = "yoruba_bible";
    /**
     * Renaming any of these keys leaves values saved under the old name unread, so the getters
     * fall back to their defaults.
     */
    private static final String KEY_CURRENT_USER = "current_user";
    private static final String KEY_APP_USED = "app_used";
    private static final String KEY_CURRENT_BOOK = "current_book";
    private static final String KEY_CURRENT_CHAPTER = "current_chapter";
    private static final String KEY_CURRENT_VERSE = "current_verse";
    private static final String KEY_BIBLE_SET = "bible_set";
    private static final String KEY_BOOK_SCHEMA = "book_schema";
    private static final String DICTIONARY_ASSET = "dictionary.json";

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public AppStorage(Context context) {
        // The application context is kept, so an AppStorage held by a longer-lived object does not
        // keep the creating Activity alive.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when no user has registered.
     */
    public User getCurrentUser() {
        // A missing key gives a null string, for which Gson returns null rather than throwing.
        return gson.fromJson(preferences.getString(KEY_CURRENT_USER, null), User.class);
    }

    public void saveCurrentUser(User user) {
        preferences.edit().putString(KEY_CURRENT_USER, gson.toJson(user)).apply();
    }

    public boolean getAppUsed() {
        return preferences.getBoolean(KEY_APP_USED, false);
    }

    public void setAppUsed(boolean appUsed) {
        preferences.edit().putBoolean(KEY_APP_USED, appUsed).apply();
    }

    public int getCurrentBook() {
        // The default of 1 points to the first book; callers turn the book number into a schema
        // index with book - 1.
        return preferences.getInt(KEY_CURRENT_BOOK, 1);
    }

    public void setCurrentBook(int book) {
        preferences.edit().putInt(KEY_CURRENT_BOOK, book).apply();
    }

    public int getCurrentChapter() {
        return preferences.getInt(KEY_CURRENT_CHAPTER, 1);
    }

    public void setCurrentChapter(int chapter) {
        preferences.edit().putInt(KEY_CURRENT_CHAPTER, chapter).apply();
    }

    public int getCurrentVerse() {
        return preferences.getInt(KEY_CURRENT_VERSE, 1);
    }

    public void setCurrentVerse(int verse) {
        preferences.edit().putInt(KEY_CURRENT_VERSE, verse).apply();
    }

    /**
     * True once the bundled Bible has been written to the database.
     */
    public boolean isBibleSet() {
        return preferences.getBoolean(KEY_BIBLE_SET, false);
    }

    public void setBibleSet(boolean bibleSet) {
        preferences.edit().putBoolean(KEY_BIBLE_SET, bibleSet).apply();
    }

    /**
     * One entry per book in Bible order; empty until the Bible is loaded.
     */
    public List<BookSchema> getBookSchema() {
        // The TypeToken carries the element type that erasure would drop, so Gson builds
        // BookSchema objects rather than maps.
        List<BookSchema> schema = gson.fromJson(preferences.getString(KEY_BOOK_SCHEMA, null),
                new TypeToken<List<BookSchema>>() {}.getType());
        return schema == null ? new ArrayList<>() : schema;
    }

    public void setBookSchema(List<BookSchema> schema) {
        preferences.edit().putString(KEY_BOOK_SCHEMA, gson.toJson(schema)).apply();
    }

    /**
     * The bundled dictionary's words; empty when the asset cannot be read.
     */
    public List<Word> getDictionary() {
        // Try-with-resources closes the reader on both the return path and the catch path.
        try (Reader reader = new InputStreamReader(context.getAssets().open(DICTIONARY_ASSET), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, new TypeToken<List<Word>>() {}.getType());
        } catch (IOException e) {
            Log.i(TAG, "dictionary not read: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * The table service account that TableStorageUserRepository writes users to.
     */
    public String getTableStorageConnectionString() {
        return context.getString(R.string.table_storage_connection_string);
    }
}
