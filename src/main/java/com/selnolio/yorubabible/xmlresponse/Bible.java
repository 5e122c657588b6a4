/*
 * Simple XML mapping for the root Bible element. Deserialization fills the list of Testament
 * children, which in turn hold books, chapters and verses.
 */
package com.selnolio.yorubabible.xmlresponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * strict = false makes the parser ignore elements and attributes that have no mapped field.
 */
@Root(name = "Bible", strict = false)
public class Bible {
    /**
     * Inline means that Testament elements appear directly under Bible without a wrapper element.
     * The list is required by default.
     */
    @ElementList(inline = true, name = "Testament", entry = "Testament")
    List<Testament> testament;

    public List<Testament> getTestament() {
        return testament;
    }

    @Override
    public String toString() {
        return "ClassPojo [Testament = " + testament + "]";
    }
}
