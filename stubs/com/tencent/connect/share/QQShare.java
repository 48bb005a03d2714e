/*
 * Stand-in for the QQ SDK's QQShare (com.tencent.connect.share, not served by any registry): the
 * keys and share type KxShareUtils puts in the share Bundle.
 */
package com.tencent.connect.share;

/**
 * Bundle keys of a QQ share.
 */
public class QQShare {

    /** Share type: an image-and-text link. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;

    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";

    public static final String SHARE_TO_QQ_TITLE = "title";

    public static final String SHARE_TO_QQ_SUMMARY = "summary";

    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";

    public static final String SHARE_TO_QQ_APP_NAME = "appName";

    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
}
