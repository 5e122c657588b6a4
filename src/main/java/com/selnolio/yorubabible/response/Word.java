/*
 * Gson model of a named word with start and end index values and a list of description groups.
 */
package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Word {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("endIndex")
    @Expose
    private int end_index;
    @SerializedName("startIndex")
    @Expose
    private int start_index;
    @SerializedName("DescriptionGroups")
    @Expose
    private List<DescriptionGroup> DescriptionGroup;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEnd_index() {
        return end_index;
    }

    public void setEnd_index(int end_index) {
        this.end_index = end_index;
    }

    public int getStart_index() {
        return start_index;
    }

    public void setStart_index(int start_index) {
        this.start_index = start_index;
    }

    public List<DescriptionGroup> getDescriptionGroup() {
        return DescriptionGroup;
    }

    public void setDescriptionGroup(List<DescriptionGroup> descriptionGroup) {
        DescriptionGroup = descriptionGroup;
    }
}
