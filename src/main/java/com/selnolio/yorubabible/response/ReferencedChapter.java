/*
 * Gson model of the chapter part of a reference, holding a chapter number string and one
 * ReferencedVerse under the "ReferencedVerse" key.
 */
package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferencedChapter {

    @SerializedName("no")
    @Expose
    private String no;
    @SerializedName("ReferencedVerse")
    @Expose
    private ReferencedVerse ReferencedVerse;

    public ReferencedChapter() {
    }

    public ReferencedChapter(String no, com.selnolio.yorubabible.response.ReferencedVerse referencedVerse) {
        this.no = no;
        ReferencedVerse = referencedVerse;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public com.selnolio.yorubabible.response.ReferencedVerse getReferencedVerse() {
        return ReferencedVerse;
    }

    /**
     * Second getter for the same field as getReferencedVerse. The two never differ.
     */
    public com.selnolio.yorubabible.response.ReferencedVerse getVerse() {
        return ReferencedVerse;
    }

    /**
     * No second setter matches getVerse; this one updates what both getters return.
     */
    public void setReferencedVerse(com.selnolio.yorubabible.response.ReferencedVerse referencedVerse) {
        ReferencedVerse = referencedVerse;
    }
}
