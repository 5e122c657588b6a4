package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The reference groups of one verse, or of the chapter itself.
 */
public class ReferenceGroupList {
    @SerializedName("ReferenceGroup")
    @Expose
    private List<ReferenceGroup> ReferenceGroup = new ArrayList<>();

    public List<com.selnolio.yorubabible.response.ReferenceGroup> getReferenceGroups() {
        return ReferenceGroup;
    }
}
