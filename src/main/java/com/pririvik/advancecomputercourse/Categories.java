package com.pririvik.advancecomputercourse;

/**
 * One row of the categories table: id, cat_name and the drawable name in imagae.
 */
public class Categories {
    private final int id;
    private final String name;
    private final String image;

    public Categories(int id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
