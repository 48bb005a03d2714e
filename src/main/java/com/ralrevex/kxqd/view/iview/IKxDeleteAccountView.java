/*
 * A single payload-free callback that reports the account was deleted.
 */
package com.ralrevex.kxqd.view.iview;

public interface IKxDeleteAccountView extends IKxBaseSignView {
    /***
     * 删除账号成功
     */
    void onDeleteAccountSuccess();
}
