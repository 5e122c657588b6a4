package com.selnolio.yorubabible.xmlresponse;

import org.simpleframework.xml.Attribute;

/**
 * The verse range of a Bible reference; to is optional for a single verse.
 */
public class ReferencedVerse {
    @Attribute(name = "from")
    String from;
    @Attribute(name = "to", required = false)
    String to;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    @Override
    public String toString() {
        return "ClassPojo [from = " + from + ", to = " + to + "]";
    }
}
