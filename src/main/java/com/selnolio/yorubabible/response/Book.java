/*
 * Gson model of one book: its name, a stated chapter count, and its chapters, each of which holds
 * events and verses.
 */
package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Book {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("totalChapters")
    @Expose
    private Integer totalChapters;
    @SerializedName("Chapter")
    @Expose
    private List<Chapter> Chapter = new ArrayList<>();

    public Book() {
    }

    /**
     * Stores the passed list itself. Passing null replaces the empty default.
     */
    public Book(String name, Integer totalChapters, List<Chapter> chapter) {
        this.name = name;
        this.totalChapters = totalChapters;
        Chapter = chapter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTotalChapters() {
        return totalChapters;
    }

    public void setTotalChapters(Integer totalChapters) {
        this.totalChapters = totalChapters;
    }

    public List<Chapter> getChapter() {
        return Chapter;
    }

    public void setChapter(List<Chapter> chapter) {
        Chapter = chapter;
    }
}
