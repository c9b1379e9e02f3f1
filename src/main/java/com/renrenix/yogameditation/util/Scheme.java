package com.renrenix.yogameditation.util;

/**
 * An image entry: its name, its type ("frase" for quotes) and the address of the image.
 */
public class Scheme {

    public String name;
    public String type;
    public String url;

    public Scheme(String name, String type, String url)
    {
        this.name = name;
        this.type = type;
        this.url = url;
    }
}
