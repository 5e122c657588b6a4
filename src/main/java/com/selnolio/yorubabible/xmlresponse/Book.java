/*
 * Simple XML mapping for a Book element. It holds the book's name and its total chapter count as
 * attributes, plus its Chapter children.
 */
package com.selnolio.yorubabible.xmlresponse;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class Book {
    /**
     * The count stays a String exactly as written in the XML. Because the attribute is required by
     * default, a Book without it fails to deserialize.
     */
    @Attribute(name = "totalChapters")
    String totalChapters;
    public String getTotalChapters() {
        return totalChapters;
    }
    /**
     * With required = false, this field stays null, not an empty list, when a Book has no Chapter
     * elements.
     */
    @ElementList(name = "Chapter", inline = true, entry = "Chapter", required = false)
    List <Chapter> Chapter;
    public List <Chapter> getChapter() {
        return Chapter;
    }
    public void setChapter(List <Chapter> Chapter) {
        this.Chapter = Chapter;
    }
    @Attribute(name = "name")
    String name;
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ClassPojo [Chapter = " + Chapter + ", name = " + name + "]";
    }
}
