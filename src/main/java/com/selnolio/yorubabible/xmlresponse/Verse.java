/*
 * Maps one verse element of the Bible XML with Simple XML: number and text come from attributes,
 * and reference groups from ReferenceGroup children.
 */
package com.selnolio.yorubabible.xmlresponse;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

/**
 * One verse: its number and text as attributes, and its optional reference groups.
 */
public class Verse {
    @Attribute(name = "no")
    String no;
    @Attribute(name = "text")
    String text;
    /**
     * Inline means the groups sit directly under the verse with no wrapping element; when a verse
     * has none the field stays null.
     */
    @ElementList(name = "ReferenceGroup", inline = true, entry = "ReferenceGroup", required = false)
    List<ReferenceGroup> referenceGroup;

    public String getNo() {
        return no;
    }

    public String getText() {
        return text;
    }

    public List<ReferenceGroup> getReferencedGroup() {
        return referenceGroup;
    }

    @Override
    public String toString() {
        return "ClassPojo [no = " + no + ", text = " + text + "]";
    }
}
