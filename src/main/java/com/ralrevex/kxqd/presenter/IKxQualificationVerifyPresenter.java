/*
 * Declares uploadImage, which takes Object-valued parameters and an int uploadType, and
 * submitVerify, which takes string parameters.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxQualificationVerifyPresenter {
    void uploadImage(Map<String, Object> params, int uploadType);

    void submitVerify(Map<String, String> params);
}
