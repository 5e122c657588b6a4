package com.selnolio.yorubabible.xmlresponse;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * Simple XML mapping for a ReferencedChapter element. It carries the required chapter number and
 * at most one optional ReferencedVerse child, which is null when the element is absent.
 */
public class ReferencedChapter {

    @Element(name = "ReferencedVerse", required = false)
    ReferencedVerse ReferencedVerse;
    @Attribute(name = "no")
    String no;

    public ReferencedVerse getReferencedVerse() {
        return ReferencedVerse;
    }

    public String getNo() {
        return no;
    }

    @Override
    public String toString() {
        return "ClassPojo [ReferencedVerse = " + ReferencedVerse + ", no = " + no + "]";
    }
}
