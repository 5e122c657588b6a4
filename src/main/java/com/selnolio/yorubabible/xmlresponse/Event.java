package com.selnolio.yorubabible.xmlresponse;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

/**
 * Simple XML mapping for an event element inside a chapter. It holds a required title attribute
 * and the Verse elements grouped under it.
 */
public class Event {
    @Attribute(name = "title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Optional inline list that stays null when the event contains no Verse elements.
     */
    @ElementList(name = "Verse", inline = true, entry = "Verse", required = false)
    private List<Verse> Verse;

    public List<Verse> getVerse() {
        return Verse;
    }

    public void setVerse(List<Verse> Verse) {
        this.Verse = Verse;
    }

    @Override
    public String toString() {
        return "ClassPojo [title = " + title + ", Verse = " + Verse + "]";
    }
}
