package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Wrapper matching a response whose advert sits under an "info" key; info is null when there is
 * none to show.
 */
public class MainAdvertData implements Serializable {

    private MainAdvert info;

    public MainAdvert getInfo() {
        return info;
    }
}
