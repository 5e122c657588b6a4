package com.selnolio.yorubabible.xmlresponse;

import java.util.List;

/**
 * A book's title and the verse count of each of its chapters, kept in AppStorage once the Bible
 * is loaded.
 */
public class BookSchema {
    private String title;
    private List<Integer> chapters;

    public BookSchema(String title, List<Integer> chapters) {
        this.title = title;
        this.chapters = chapters;
    }

    public String getTitle() {
        return title;
    }

    public List<Integer> getChapters() {
        return chapters;
    }
}
