package com.selnolio.yorubabible.xmlresponse;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

/**
 * Simple XML mapping for one Chapter element. Its number and verse count come from attributes, and
 * it collects three kinds of inline children: Verse, event and ReferenceGroup. Verses can appear
 * both directly in the chapter and inside event groups.
 */
public class Chapter {

    /**
     * Both this attribute and "no" are required by default, and both are kept as raw strings.
     */
    @Attribute(name = "totalVerses")
    String totalVerses;
    @Attribute(name = "no")
    private String no;

    public String getTotalVerses() {
        return totalVerses;
    }

    /**
     * Inline and optional, so this stays null when the chapter has no ReferenceGroup elements.
     */
    @ElementList(name = "ReferenceGroup", inline = true, entry = "ReferenceGroup", required = false)
    List<ReferenceGroup> referenceGroup;

    public List<ReferenceGroup> getReferencedGroup(){
        return referenceGroup;
    }

    /**
     * Holds only the verses placed directly under Chapter. Verses nested inside an event element
     * go to that Event instead.
     */
    @ElementList(name = "Verse", inline = true, entry = "Verse", required = false)
    private List<Verse> Verse;

    public List<Verse> getVerse() {
        return Verse;
    }

    public void setVerse(List<Verse> Verse) {
        this.Verse = Verse;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * The entry name is lower-case "event", unlike the other capitalized element names, so it must
     * match that exact spelling in the XML.
     */
    @ElementList(name = "event", inline = true, entry = "event", required = false)
    private List<Event> event;

    public List<Event> getEvent() {
        return event;
    }

    public void setEvent(List<Event> event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return "ClassPojo [Verse = " + Verse + ", no = " + no + ", event = " + event + "]";
    }
}
