/*
 * Names the columns and holds the SQL for a virtual table built with SQLite's FTS3 module, which
 * indexes verse text so it can be searched with MATCH queries.
 */
package com.selnolio.yorubabible.tables;

public interface FtsVersesTable {
        public String TABLE_NAME = "fts_verses";

        public String ID = "doc_id", VERSE_TEXT = "verse_text";

        public String[] ALL_COLUMNS = new String[] { ID, VERSE_TEXT };

        public String WHERE_ID_EQUALS = ID + "=?";

        public String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

        /**
         * FTS3 ignores column types and constraints, so doc_id is just another indexed text column
         * here, not the row key.
         */
        public String SQL_CREATE = "CREATE VIRTUAL TABLE "+TABLE_NAME+" USING fts3 ( " +
                ID + "," + VERSE_TEXT +
                " )";

        /**
         * Two placeholders, bound in this order: doc_id, verse_text.
         */
        public String SQL_INSERT = "INSERT INTO " + TABLE_NAME
            + " (" + ID + "," + VERSE_TEXT + ") VALUES ( ?, ? )";
}
