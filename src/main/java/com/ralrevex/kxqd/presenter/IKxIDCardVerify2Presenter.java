/*
 * Declares uploadImage, which takes Object-valued parameters plus an int uploadType supplied by
 * the caller.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxIDCardVerify2Presenter {
    void uploadImage(Map<String, Object> params, int uploadType);
}
