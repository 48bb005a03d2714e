package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Update check result; is_update 0 means no update, force_update other than 0 makes the dialog
 * impossible to cancel.
 */
public class KxAppUpdateInfo implements Serializable {

    private int is_update;
    private int force_update;
    private String update_description;
    private String apk_url;

    public int getIs_update() {
        return is_update;
    }

    public int getForce_update() {
        return force_update;
    }

    public String getUpdate_description() {
        return update_description;
    }

    public String getApk_url() {
        return apk_url;
    }
}
