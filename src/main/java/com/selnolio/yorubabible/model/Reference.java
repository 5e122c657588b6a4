/*
 * Holds one cross-reference record as plain strings, with a getter and setter for each of its
 * fourteen fields. No value is parsed, checked or derived, so chapter and verse numbers stay text
 * and any field may be null.
 */
package com.selnolio.yorubabible.model;

/**
 * Mutable, and without equals or hashCode, so two instances holding the same values are still
 * unequal and collections track them by identity.
 */
public class Reference {
    private String id;
    private String type;
    /**
     * A String, not a boolean, so callers compare its text themselves; null is a separate state
     * from any text value.
     */
    private String isVerseReference;
    private String dicValue;
    /**
     * Kept apart from chapterNo; the constructor fills the two from different arguments, so they
     * can hold different values.
     */
    private String refChapterNo;

    /**
     * All fourteen parameters are Strings, so swapping two arguments still compiles. The order is
     * id, type, isVerseReference, dicValue, refChapterNo, dicFrom, dicTo, bookName, chapterNo,
     * verseNo, verseTo, groupIndex, refIndex, verseFrom, with verseFrom last rather than beside
     * verseNo.
     */
    public Reference(String id, String type, String isVerseReference, String dicValue, String refChapterNo, String dicFrom, String dicTo, String bookName, String chapterNo, String verseNo, String verseTo, String groupIndex, String refIndex, String verseFrom) {
        // Each argument is stored exactly as passed, with no null check, trimming or conversion.
        this.id = id;
        this.type = type;
        this.isVerseReference = isVerseReference;
        this.dicValue = dicValue;
        this.refChapterNo = refChapterNo;
        this.dicFrom = dicFrom;
        this.dicTo = dicTo;
        this.bookName = bookName;
        this.chapterNo = chapterNo;
        this.verseNo = verseNo;
        this.verseTo = verseTo;
        this.groupIndex = groupIndex;
        this.refIndex = refIndex;
        this.verseFrom = verseFrom;
    }

    /**
     * These nine fields have no access modifier, so any class in the same package can read or
     * write them directly and skip the setters.
     */
    String dicFrom;
    String dicTo;
    String bookName;
    String chapterNo;
    String verseNo;
    String verseTo;
    String groupIndex;
    String refIndex;
    String verseFrom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getIsVerseReference() {
        return isVerseReference;
    }

    public void setIsVerseReference(String isVerseReference) {
        this.isVerseReference = isVerseReference;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public String getDicFrom() {
        return dicFrom;
    }

    public void setDicFrom(String dicFrom) {
        this.dicFrom = dicFrom;
    }

    public String getDicTo() {
        return dicTo;
    }

    public void setDicTo(String dicTo) {
        this.dicTo = dicTo;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChapterNo() {
        return chapterNo;
    }

    public void setChapterNo(String chapterNo) {
        this.chapterNo = chapterNo;
    }

    public String getVerseNo() {
        return verseNo;
    }

    public void setVerseNo(String verseNo) {
        this.verseNo = verseNo;
    }

    public String getVerseTo() {
        return verseTo;
    }

    public void setVerseTo(String verseTo) {
        this.verseTo = verseTo;
    }

    public String getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(String groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getRefIndex() {
        return refIndex;
    }

    public void setRefIndex(String refIndex) {
        this.refIndex = refIndex;
    }

    public String getVerseFrom() {
        return verseFrom;
    }

    public void setVerseFrom(String verseFrom) {
        this.verseFrom = verseFrom;
    }

    public String getRefChapterNo() {
        return refChapterNo;
    }

    public void setRefChapterNo(String refChapterNo) {
        this.refChapterNo = refChapterNo;
    }

}
