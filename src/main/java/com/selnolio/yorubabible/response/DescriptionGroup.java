/*
 * Gson target for one titled group; the JSON keys "title" and "Description" fill the two fields.
 */
package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A titled group of a word's descriptions.
 */
public class DescriptionGroup {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private List<Description> Description;

    public String getTitle() {
        return title;
    }

    /**
     * The return type is fully qualified because the field named Description hides the class name
     * here.
     */
    public List<com.selnolio.yorubabible.response.Description> getDescription() {
        return Description;
    }
}
