/*
 * Runs cache work for the settings screen off the main thread. selectCacheSize and clearCache each
 * show the activity's dialog and then start an AsyncTask. The task's doInBackground calls
 * CacheUtils with the activity as context, and its onPostExecute reports back on the main thread.
 * The size task hides the dialog before passing on the size string, while the clear task only
 * calls onClearCacheSuccess.
 */
package com.ralrevex.kxqd.presenter.impl;

import android.os.AsyncTask;

import com.ralrevex.base.utils.CacheUtils;
import com.ralrevex.kxqd.presenter.IKxSettingPresenter;
import com.ralrevex.kxqd.view.activity.KxSettingsActivity;

/**
 * 设置界面
 */

public class KxSettingPresenterImpl implements IKxSettingPresenter{
    /**
     * Typed as the concrete activity rather than a view interface; the same object is also passed
     * to CacheUtils in both background tasks.
     */
    private KxSettingsActivity mView;

    public KxSettingPresenterImpl(KxSettingsActivity view){
        mView = view;
    }

    /**
     * 查询缓存大小
     */
    @Override
    public void selectCacheSize() {
        mView.showDialog();
        new CacheAsyncTask().execute();
    }


    /**
     * 清理缓存
     */
    @Override
    public void clearCache() {
        mView.showDialog();
        new ClearCacheAsyncTask().execute();
    }

    /**
     * 获取缓存大小，由于有线程操作，定义异步操作处理
     */
    private class CacheAsyncTask extends AsyncTask<Object,Void,String> {
        @Override
        protected String doInBackground(Object... params) {
            String size = CacheUtils.getTotalCacheSize(mView);
            return size;
        }

        @Override
        protected void onPostExecute(String s) {
            mView.hiddenDialog();
            mView.onGetCacheSizeSuccess(s);
        }
    }


    /**
     * 清理缓存，由于有线程操作，定义异步操作处理
     */
    private class ClearCacheAsyncTask extends AsyncTask<Object,Void,Void>{

        @Override
        protected Void doInBackground(Object... params) {
            CacheUtils.clearAllCache(mView);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            mView.onClearCacheSuccess();
        }
    }
}
