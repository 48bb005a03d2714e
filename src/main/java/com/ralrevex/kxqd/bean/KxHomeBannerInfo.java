/*
 * Serializable container for three string settings, one KxDialogInfo and a list of KxHomeBanner
 * entries. All of them are stored and returned as given, with no checks or defaults.
 */
package com.ralrevex.kxqd.bean;

import java.io.Serializable;
import java.util.List;

public class KxHomeBannerInfo implements Serializable {

    private String order_show;
    private KxDialogInfo adinfo;
    private String api_order;
    private String h5_order;
    /**
     * The list is returned by reference and is null when never set, so callers must check for null
     * before iterating; changes made to the returned list show here.
     */
    private List<KxHomeBanner> list;

    public String getOrder_show() {
        return order_show;
    }

    public void setOrder_show(String order_show) {
        this.order_show = order_show;
    }

    public KxDialogInfo getAdinfo() {
        return adinfo;
    }

    public void setAdinfo(KxDialogInfo adinfo) {
        this.adinfo = adinfo;
    }

    public String getApi_order() {
        return api_order;
    }

    public void setApi_order(String api_order) {
        this.api_order = api_order;
    }

    public String getH5_order() {
        return h5_order;
    }

    public void setH5_order(String h5_order) {
        this.h5_order = h5_order;
    }

    public List<KxHomeBanner> getList() {
        return list;
    }

    public void setList(List<KxHomeBanner> list) {
        this.list = list;
    }

}
