/*
 * Declares two parameterless operations, selectCacheSize and clearCache, neither of which returns
 * a value.
 */
package com.ralrevex.kxqd.presenter;

public interface IKxSettingPresenter {
    void selectCacheSize();
    void clearCache();
}
