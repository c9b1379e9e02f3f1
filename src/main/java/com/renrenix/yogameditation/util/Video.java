package com.renrenix.yogameditation.util;

/**
 * A course row. A non-empty title is shown instead of the name, and position is the list row that
 * a tap scrolls to, or -1 for none.
 */
public class Video {

    public String name;
    public String title;
    public int position;

    public Video(String name, String title, int position)
    {
        this.name = name;
        this.title = title;
        this.position = position;
    }
}
