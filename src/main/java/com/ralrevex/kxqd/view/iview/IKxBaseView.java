/*
 * Callbacks shared by every screen: show and hide a progress dialog, and show an error message.
 */
package com.ralrevex.kxqd.view.iview;

public interface IKxBaseView {
    /**
     * 显示进度框
     */
    void showDialog();

    /**
     * 隐藏进度框
     */
    void hiddenDialog();

    /**
     * 显示错误信息
     * @param error     错误信息
     */
    void showError(String error);
}
