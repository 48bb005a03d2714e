package com.ralrevex.kxqd.bean;

/**
 * Advert shown in a dialog on the home screen; it carries the same keys as a banner page, and only
 * types 3 and 4 act on a tap.
 */
public class KxDialogInfo extends KxHomeBanner {
}
