/*
 * Receives the main advert and the app update info as two independent results; token expiry comes
 * through the inherited onTokenInvalid.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxAppUpdateInfo;
import com.ralrevex.kxqd.bean.MainAdvert;

public interface IKxMainView extends IKxBaseSignView {
    /**
     * 获取广告信息成功
     * @param advert    广告信息
     */
    void onGetMainAdvertSuccess(MainAdvert advert);

    /**
     * 获取版本信息成功
     * @param updateInfo    版本信息
     */
    void onGetUpdateInfoSuccess(KxAppUpdateInfo updateInfo);
}
