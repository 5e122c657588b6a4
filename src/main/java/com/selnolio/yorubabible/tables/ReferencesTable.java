package com.selnolio.yorubabible.tables;

/**
 * Holds the column names and SQL for the cross-reference table, where each row ties a dictionary
 * value or a reference back to a book, chapter and verse position.
 */
public interface ReferencesTable {
    public String TABLE_NAME = "references_table";

    /**
     * The constant VERSE_FROM names the column verse_to and VERSE_TO names verse_from, so queries
     * and bindings must go through these constants rather than literal column names.
     */
    public String ID = "_id", TYPE = "ref_type", DIC_VALUE = "_refvalue",DIC_FROM = "_from",DIC_TO = "_to",
            BOOK_NAME = "book_name", CHAPTER_NO = "chapter_no", VERSE_NO = "verse_no", VERSE_FROM = "verse_to",
            VERSE_TO = "verse_from",IS_VERSE_REFERENCE = "parent_type",REF_BOOK_NAME = "ref_book_name",
            REF_CHAPTER_NO = "ref_chapter_no", GROUP_INDEX = "group_index", REFERENCE_INDEX = "reference_index";

    public String[] ALL_COLUMNS = new String[] { ID, TYPE, IS_VERSE_REFERENCE, REF_BOOK_NAME, REF_CHAPTER_NO,
            DIC_VALUE,DIC_FROM,DIC_TO,BOOK_NAME, CHAPTER_NO,VERSE_NO, VERSE_FROM, VERSE_TO, GROUP_INDEX, REFERENCE_INDEX};

    public String WHERE_ID_EQUALS = ID + "=?";

    public String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Every column except _id has TEXT affinity, so numbers such as chapter_no are stored as text
     * and sort as strings, for example "10" before "9".
     */
    public String SQL_CREATE = "CREATE TABLE "+TABLE_NAME+" ( " + ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + TYPE + " TEXT," + IS_VERSE_REFERENCE + " TEXT," +
            REF_BOOK_NAME + " TEXT," + REF_CHAPTER_NO + " TEXT," + DIC_VALUE + " TEXT," + DIC_FROM + " TEXT,"
            + DIC_TO + " TEXT," + BOOK_NAME + " TEXT," + CHAPTER_NO + " TEXT," + VERSE_NO + " TEXT," + VERSE_TO + " TEXT," + VERSE_FROM + " TEXT,"
            + GROUP_INDEX + " TEXT," + REFERENCE_INDEX + " TEXT"
            + " )";

    /**
     * _id is left out so AUTOINCREMENT assigns it; the 14 placeholders are bound in the order the
     * columns are listed here, which is not the CREATE order.
     */
    public String SQL_INSERT = "INSERT INTO " + TABLE_NAME
            + " ("+TYPE+","+IS_VERSE_REFERENCE+ "," + REF_BOOK_NAME+","+REF_CHAPTER_NO+","
            + DIC_VALUE+","+DIC_FROM+","+DIC_TO+","+BOOK_NAME+","+CHAPTER_NO+","+VERSE_NO+","+VERSE_FROM+","+VERSE_TO+","+ GROUP_INDEX+","+REFERENCE_INDEX+")"
            + " VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
}
