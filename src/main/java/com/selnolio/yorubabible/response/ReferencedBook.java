/*
 * Gson model naming a book and exactly one chapter in it, under the "ReferencedChapter" key. That
 * chapter in turn names one verse, which together form a single book, chapter and verse pointer.
 */
package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferencedBook {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ReferencedChapter")
    @Expose
    private ReferencedChapter ReferencedChapter;

    public ReferencedBook() {
    }

    public ReferencedBook(String name, com.selnolio.yorubabible.response.ReferencedChapter referencedChapter) {
        this.name = name;
        ReferencedChapter = referencedChapter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public com.selnolio.yorubabible.response.ReferencedChapter getReferencedChapter() {
        return ReferencedChapter;
    }

    /**
     * Same field as getReferencedChapter under a second name. Both always return the same object,
     * so callers may use either.
     */
    public com.selnolio.yorubabible.response.ReferencedChapter getChapter() {
        return ReferencedChapter;
    }

    public void setReferencedChapter(com.selnolio.yorubabible.response.ReferencedChapter referencedChapter) {
        ReferencedChapter = referencedChapter;
    }
}
