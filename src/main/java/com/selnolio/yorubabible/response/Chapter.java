/*
 * Gson model of one chapter: its number, its stated verse count, the events that group its verses,
 * and reference groups attached at chapter level.
 */
package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Chapter {
    @SerializedName("no")
    @Expose
    private String no;
    @SerializedName("totalVerses")
    @Expose
    private String totalVerses;
    @SerializedName("Event")
    @Expose
    private List<Event> event = new ArrayList<Event>();
    @SerializedName("ReferenceGroup")
    @Expose
    private List<ReferenceGroup> ReferenceGroup = new ArrayList<>();

    public Chapter() {
    }

    /**
     * Stores both lists as passed, so null arguments replace the empty defaults.
     */
    public Chapter(String no, String totalVerses, List<com.selnolio.yorubabible.response.Event> event, List<com.selnolio.yorubabible.response.ReferenceGroup> referenceGroup) {
        this.no = no;
        this.totalVerses = totalVerses;
        this.event = event;
        ReferenceGroup = referenceGroup;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getTotalVerses() {
        return totalVerses;
    }

    public void setTotalVerses(String totalVerses) {
        this.totalVerses = totalVerses;
    }

    public List<com.selnolio.yorubabible.response.Event> getEvent() {
        return event;
    }

    public void setEvent(List<com.selnolio.yorubabible.response.Event> event) {
        this.event = event;
    }

    public List<com.selnolio.yorubabible.response.ReferenceGroup> getReferenceGroup() {
        return ReferenceGroup;
    }

    public void setReferenceGroup(List<com.selnolio.yorubabible.response.ReferenceGroup> referenceGroup) {
        ReferenceGroup = referenceGroup;
    }
}
