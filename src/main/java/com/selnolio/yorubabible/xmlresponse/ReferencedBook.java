package com.selnolio.yorubabible.xmlresponse;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Simple XML mapping for a ReferencedBook element. Its optional name attribute and single optional
 * ReferencedChapter child start the book-to-chapter-to-verse chain of a cross-reference.
 */
public class ReferencedBook {
    @Attribute(name = "name", required = false)
    String name;
    /**
     * A single element rather than a list, so only one ReferencedChapter is mapped, and the field
     * is null when that element is absent.
     */
    @Element(name = "ReferencedChapter", required = false)
    ReferencedChapter ReferencedChapter;

    public ReferencedChapter getReferencedChapter() {
        return ReferencedChapter;
    }


    public String getName() {
        return name;
    }
    @Override
    public String toString() {
        return "ClassPojo [ReferencedChapter = " + ReferencedChapter + ", name = " + name + "]";
    }
}
