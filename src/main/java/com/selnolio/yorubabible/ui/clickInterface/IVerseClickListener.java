/*
 * Receives the book name, book number, chapter and verse of a tapped verse, all as strings.
 */
package com.selnolio.yorubabible.ui.clickInterface;

public interface IVerseClickListener {
    void showVerseReference(String bookStr, String bookNo, String chapterNo, String vno);
}
