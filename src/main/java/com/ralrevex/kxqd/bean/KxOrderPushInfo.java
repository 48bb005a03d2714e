package com.ralrevex.kxqd.bean;

import java.io.Serializable;

/**
 * Push config named by IKxOrderPushView; no code reads any of its members.
 */
public class KxOrderPushInfo implements Serializable {
}
