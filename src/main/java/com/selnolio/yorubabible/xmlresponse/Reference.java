package com.selnolio.yorubabible.xmlresponse;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * One reference of a group. type is "text" (value), "dictionary" (from and to: word indices of
 * the dictionary) or "bible" (the ReferencedBook).
 */
public class Reference {
    @Attribute(name = "type")
    String type;
    @Attribute(name = "value", required = false)
    String value;
    @Attribute(name = "from", required = false)
    String from;
    @Attribute(name = "to", required = false)
    String to;
    @Element(name = "ReferencedBook", required = false)
    ReferencedBook ReferencedBook;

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

    public ReferencedBook getReferencedBook() {
        return ReferencedBook;
    }

    @Override
    public String toString() {
        return "ClassPojo [type = " + type + ", value = " + value + ", ReferencedBook = " + ReferencedBook + "]";
    }
}
