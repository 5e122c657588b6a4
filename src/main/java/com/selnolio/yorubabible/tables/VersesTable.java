/*
 * Holds the column names and SQL for the main verses table, where each row carries either verse
 * text or a section header, tagged with its book, chapter and verse numbers.
 */
package com.selnolio.yorubabible.tables;

public interface VersesTable{
        public String TABLE_NAME = "verses";

        public String ID = "_id", VERSE_TEXT = "text", VERSE_NO = "verse_no",CHAPTER_NO = "chapter_no",BOOK_NO = "book_no",
                HEADER_TEXT = "header_text",IS_HEADER = "is_header";

        /**
         * This order differs from the CREATE statement, so a cursor built from ALL_COLUMNS must be
         * read by column name or by this array's order.
         */
        public String[] ALL_COLUMNS = new String[] { ID, VERSE_TEXT, CHAPTER_NO, BOOK_NO, HEADER_TEXT, IS_HEADER, VERSE_NO};

        public String WHERE_ID_EQUALS = ID + "=?";

        public String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

        public String SQL_CREATE = "CREATE TABLE "+TABLE_NAME+" ( " + ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT," + VERSE_TEXT + " TEXT," + VERSE_NO + " TEXT," + CHAPTER_NO + " TEXT," + BOOK_NO + " TEXT," +
                HEADER_TEXT + " TEXT," + IS_HEADER + " TEXT"
                + " )";

        /**
         * Six placeholders, bound in this order: text, verse_no, chapter_no, book_no, header_text,
         * is_header; _id is assigned by AUTOINCREMENT.
         */
        public String SQL_INSERT = "INSERT INTO " + TABLE_NAME
            + " ("+VERSE_TEXT+","+VERSE_NO+"," + CHAPTER_NO+","+BOOK_NO+","
            + HEADER_TEXT+","+IS_HEADER+") VALUES ( ?, ?, ?, ?, ?, ? )";
    }
