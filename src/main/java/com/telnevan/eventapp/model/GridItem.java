package com.telnevan.eventapp.model;

/**
 * One tile of the home grid. A hidden tile keeps its cell but is not shown.
 */
public class GridItem {
    private final String name;
    private final int imageResId;
    private final boolean hidden;
    private final int id;

    public GridItem(String name, int imageResId, boolean hidden, int id) {
        this.name = name;
        this.imageResId = imageResId;
        this.hidden = hidden;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getId() {
        return id;
    }
}
