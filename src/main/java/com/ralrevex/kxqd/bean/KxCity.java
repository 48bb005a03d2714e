package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * City in the city picker; Serializable because the chosen one is returned in an Intent.
 */
public class KxCity implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
