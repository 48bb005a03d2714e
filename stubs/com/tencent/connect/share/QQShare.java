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

    public static final String SHARE_TO_QQ_KEY_TYPE = "kxqd.qq.type";

    public static final String SHARE_TO_QQ_TITLE = "kxqd.qq.title";

    public static final String SHARE_TO_QQ_SUMMARY = "kxqd.qq.summary";

    public static final String SHARE_TO_QQ_TARGET_URL = "kxqd.qq.url";

    public static final String SHARE_TO_QQ_APP_NAME = "kxqd.qq.app";

    public static final String SHARE_TO_QQ_IMAGE_URL = "kxqd.qq.images";
}
