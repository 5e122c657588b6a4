/*
 * Gson model of a titled section in a chapter, holding the verses under that heading in JSON
 * order.
 */
package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Event {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("Verse")
    @Expose
    private List<Verse> Verse = new ArrayList<>();

    public Event() {
    }

    /**
     * Keeps the given list reference, null included.
     */
    public Event(String title, List<com.selnolio.yorubabible.response.Verse> verse) {
        this.title = title;
        Verse = verse;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<com.selnolio.yorubabible.response.Verse> getVerse() {
        return Verse;
    }

    public void setVerse(List<com.selnolio.yorubabible.response.Verse> verse) {
        Verse = verse;
    }
}
