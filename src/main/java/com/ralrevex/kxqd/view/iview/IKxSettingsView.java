/*
 * Reports the cache size as a ready-made String, and confirms when the cache has been cleared.
 */
package com.ralrevex.kxqd.view.iview;

public interface IKxSettingsView extends IKxBaseSignView {
    /**
     * 获取缓存信息成功
     * @param size  缓存大小
     */
    void onGetCacheSizeSuccess(String size);

    /**
     * 清理缓存成功
     */
    void onClearCacheSuccess();
}
