package com.selnolio.yorubabible.xmlresponse;

import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * Simple XML mapping for a ReferenceGroup element inside a chapter. It only gathers its inline
 * Reference children.
 */
public class ReferenceGroup {
    /**
     * Null when the group has no Reference entries.
     */
    @ElementList(inline = true, name = "Reference", entry = "Reference", required = false)
    List<Reference> reference;

    public List<Reference> getReference() {
        return reference;
    }

    @Override
    public String toString() {
        return "ClassPojo [Reference = " + reference + "]";
    }
}
