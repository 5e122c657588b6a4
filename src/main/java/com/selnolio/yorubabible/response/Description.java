package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One part of a word's meaning: "text" (value), "image" (linkUrl), "dictionary" (from and to) or
 * "bible" (book, its chapter and verse range).
 */
public class Description {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("linkUrl")
    @Expose
    private String linkUrl;
    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("to")
    @Expose
    private String to;
    @SerializedName("book")
    @Expose
    private ReferencedBook book;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public ReferencedBook getBook() {
        return book;
    }
}
