package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Home banner page. type tells what a tap does: 1 preview the picture, 2 an in-app target named by
 * link_url ("auth" or "push_settings"), 3 open link_url in the web view, 4 in the browser.
 */
public class KxHomeBanner implements Serializable {

    private int type;
    private String pic;
    private String title;
    private String link_url;

    public int getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getLink_url() {
        return link_url;
    }
}
