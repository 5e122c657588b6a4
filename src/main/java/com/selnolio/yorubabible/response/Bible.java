/*
 * Gson model for the top of the Bible JSON: a list of testaments under the "Testament" key.
 */
package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Bible {
    /**
     * Defaults to an empty list, so a Bible made with the no-argument constructor returns an empty
     * list, not null, until set.
     */
    @SerializedName("Testament")
    @Expose
    private List<Testament> Testament = new ArrayList<>();

    public Bible() {
    }

    public Bible(List<com.selnolio.yorubabible.response.Testament> testament) {
        Testament = testament;
    }

    public List<com.selnolio.yorubabible.response.Testament> getTestament() {
        return Testament;
    }

    public void setTestament(List<com.selnolio.yorubabible.response.Testament> testament) {
        Testament = testament;
    }
}
