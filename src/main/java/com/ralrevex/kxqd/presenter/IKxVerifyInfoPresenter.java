/*
 * Declares selectUserinfo, which takes a map of Object-valued request parameters.
 */
package com.ralrevex.kxqd.presenter;

import java.util.Map;

public interface IKxVerifyInfoPresenter {
    void selectUserinfo(Map<String, Object> params);
}
