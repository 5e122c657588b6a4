package com.selnolio.yorubabible.xmlresponse;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class ReferenceGroup {
    /**
     * The field named testament holds Reference entries and is null when the group has none.
     */
    @ElementList(inline = true, name = "Reference", entry = "Reference", required = false)
    List<Reference> testament;

    public List<Reference> getReference() {
        return testament;
    }

    @Override
    public String toString() {
        return "ClassPojo [Reference = " + testament + "]";
    }
}
