package com.selnolio.yorubabible.xmlresponse;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Simple XML mapping for a Testament element. It holds its required type attribute and the Book
 * elements listed directly under it.
 */
@Root
public class Testament {
    @Attribute(name = "type")
    private String type;
    /**
     * The list is required by default, so a Testament with no Book elements fails to deserialize
     * instead of giving an empty list.
     */
    @ElementList(inline = true, name = "Book", entry = "Book")
    List<Book> books;

    public List<Book> getBook() {
        return books;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ClassPojo [Book = " + books + ", type = " + type + "]";
    }
}
