package com.selnolio.yorubabible.model;

import java.util.List;

public class ReferenceGroupHolder {
    private List<Reference> references;
    private int groupId;
    public ReferenceGroupHolder(final List<Reference> references, final int groupId) {
        this.references = references;
        this.groupId = groupId;
    }

    public List<Reference> getReferences() {
        return references;
    }

    public void setReferences(final List<Reference> references) {
        this.references = references;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(final int groupId) {
        this.groupId = groupId;
    }

    /**
     * Appends to the list, empty or not. With a null list the call returns and the reference is
     * not added.
     */
    public void insertReference(Reference reference) {
        if (references == null)
        return;
      references.add(reference);
    }
}
