/*
 * Gson model of one verse: its number, its text, and the reference groups attached to it.
 */
package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Verse {
    @SerializedName("no")
    @Expose
    private String no;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("ReferenceGroup")
    @Expose
    private List<ReferenceGroup> ReferenceGroup = new ArrayList<>();


    public Verse() {
    }

    /**
     * Stores the list as passed; a null argument replaces the empty default.
     */
    public Verse(String no, String text, List<ReferenceGroup> referenceGroup) {
        this.no = no;
        this.text = text;
        ReferenceGroup = referenceGroup;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<com.selnolio.yorubabible.response.ReferenceGroup> getReferenceGroup() {
        return ReferenceGroup;
    }

    public void setReferenceGroup(List<com.selnolio.yorubabible.response.ReferenceGroup> referenceGroup) {
        ReferenceGroup = referenceGroup;
    }
}
