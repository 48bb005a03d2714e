/*
 * Receives the fetched city list; token and dialog callbacks come from the parent.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxCity;

import java.util.List;

public interface IKxCityView extends IKxBaseSignView {
    /**
     * 获取城市信息成功
     * @param kxCities  城市信息
     */
    void onGetCitySuccess(List<KxCity> kxCities);
}
