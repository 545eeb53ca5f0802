/*
 * Pairs a tag id with its name, both stored as given, null included, and read back through the two
 * getters.
 */
package com.jallevio.moreapp.Beans;

/**
 * One TagMaster row.
 */
public class TagsBeans {

    private String TId, tag_name;

    public TagsBeans(String TId, String tag_name) {
        this.TId = TId;
        this.tag_name = tag_name;
    }

    public String getTId() {
        return TId;
    }

    public String getTag_name() {
        return tag_name;
    }
}
