/*
 * Callbacks for three separate home results: the banner info, the loan list as a KxLoadList, and
 * an unread message count. Each result arrives on its own.
 */
package com.ralrevex.kxqd.view.iview;

import com.ralrevex.kxqd.bean.KxHomeBannerInfo;
import com.ralrevex.kxqd.bean.KxLoadList;

public interface IKxHomeView extends IKxBaseSignView {
    /**
     * 获取轮播图成功
     * @param info  轮播图信息
     */
    void onGetHomeBannerSuccess(KxHomeBannerInfo info);

    /**
     * 获取借款列表成功
     * @param loadList  借款列表信息
     */
    void onGetLoanListSuccess(KxLoadList loadList);

    /**
     * 获取未读消息数量成功
     * @param count     未读消息数量
     */
    void onGetUnreadCountSuccess(int count);
}
