/*
 * Gson model of one testament: a type string and the list of books it holds under the "Book" key.
 */
package com.selnolio.yorubabible.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Testament {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("Book")
    @Expose
    private List<Book> Book = new ArrayList<>();

    public Testament() {
    }

    public Testament(String type, List<com.selnolio.yorubabible.response.Book> book) {
        this.type = type;
        Book = book;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<com.selnolio.yorubabible.response.Book> getBook() {
        return Book;
    }

    public void setBook(List<com.selnolio.yorubabible.response.Book> book) {
        Book = book;
    }
}
