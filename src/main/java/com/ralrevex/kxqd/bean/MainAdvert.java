package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Advert shown in a dialog on the main screen; status 1 leads to the invite page, any other value
 * to ID card verification.
 */
public class MainAdvert implements Serializable {

    private String pic;
    private int status;

    public String getPic() {
        return pic;
    }

    public int getStatus() {
        return status;
    }
}
