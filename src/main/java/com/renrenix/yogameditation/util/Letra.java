package com.renrenix.yogameditation.util;

/**
 * One line of a lyric.
 */
public class Letra {

    public String letra;

    public Letra(String letra)
    {
        this.letra = letra;
    }
}
