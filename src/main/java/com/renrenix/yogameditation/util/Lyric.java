package com.renrenix.yogameditation.util;

/**
 * A lyric with its text, or an errata entry whose url is a remote PDF.
 */
public class Lyric {

    public String title;
    public String text;
    public String url;
    public boolean errata;

    public Lyric(String title, String text, String url, boolean errata)
    {
        this.title = title;
        this.text = text;
        this.url = url;
        this.errata = errata;
    }
}
