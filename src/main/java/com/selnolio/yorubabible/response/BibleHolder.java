/*
 * Gson wrapper for a root JSON object that holds the whole Bible under the "Bible" key.
 */
package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BibleHolder {
    @SerializedName("Bible")
    @Expose
    private Bible Bible;

    public BibleHolder(){}
    public BibleHolder(Bible bible){
        this.Bible = bible;
    }

    public Bible getBible() {
        return Bible;
    }

    public void setBible(Bible bible) {
        Bible = bible;
    }
}
