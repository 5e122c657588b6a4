package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reference of a group: "text" with a value, "dictionary" with from and to word indices, or
 * "bible" with its ReferencedBook.
 */
public class Reference {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("to")
    @Expose
    private String to;
    @SerializedName("ReferencedBook")
    @Expose
    private ReferencedBook ReferencedBook;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public com.selnolio.yorubabible.response.ReferencedBook getReferencedBook() {
        return ReferencedBook;
    }
}
