/*
 * Gson model that bundles a list of Reference entries under the "Reference" key. Chapters and
 * verses each carry a list of these groups.
 */
package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReferenceGroup {
    @SerializedName("Reference")
    @Expose
    private List<Reference> Reference = new ArrayList<>();

    public ReferenceGroup() {
    }

    public ReferenceGroup(List<com.selnolio.yorubabible.response.Reference> reference) {
        Reference = reference;
    }

    public List<com.selnolio.yorubabible.response.Reference> getReference() {
        return Reference;
    }

    public void setReference(List<com.selnolio.yorubabible.response.Reference> reference) {
        Reference = reference;
    }
}
