/*
 * Receives the province list, plus the inherited dialog, error and token callbacks.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxProvince;

import java.util.List;

public interface IKxProvinceView extends IKxBaseSignView {
    /**
     * 获取省信息成功
     * @param provinceList  省信息列表
     */
    void onGetProvinceSuccess(List<KxProvince> provinceList);
}
