package com.renrenix.yogameditation.util;

/**
 * A category row: the name it shows and the key that picks the screen it opens.
 */
public class Categoria {

    public String name;
    public String key_cate;

    public Categoria(String name, String key_cate)
    {
        this.name = name;
        this.key_cate = key_cate;
    }
}
