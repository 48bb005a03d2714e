/*
 * Shows transaction records as a paged list under two tabs, with pull-to-refresh and load-more.
 * Pull-to-refresh, load-more and a tab switch each change page or type, and then call
 * selectTransitionRecord, which sends page, size and type to the presenter. The presenter answers
 * through onGetTransitionRecordSuccess, which appends the rows, decides whether more pages can
 * load and shows an empty-state footer when no rows exist. page, type and mTransitionRecordList
 * are shared by all these paths, so every reset clears the list before the new request.
 */
package com.ralrevex.kxqd.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralrevex.base.recyclerview.RecyclerViewDecoration;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxTransitionRecord;
import com.ralrevex.kxqd.presenter.IKxTransitionRecordPresenter;
import com.ralrevex.kxqd.presenter.impl.KxTransitionRecordPresenterImpl;
import com.ralrevex.kxqd.view.adapter.KxTransitionRecordAdapter;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxTransitionRecordView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KxTransitionRecordActivity extends BaseActivity implements IKxTransitionRecordView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.transition_record_recycler_view)
    RecyclerView mTransitionRecordRv;

    private KxTransitionRecordAdapter mTransitionRecordAdapter;
    private List<KxTransitionRecord> mTransitionRecordList;
    private IKxTransitionRecordPresenter mPresenter;
    /**
     * Counts from 1. Load-more adds one, and a refresh or a tab switch sets it back to 1.
     */
    private int page = 1;
    private final int pageSize = 20;
    private int currentTotal = 0;
    /**
     * 1 means the left tab and 0 the right tab. It starts at 1 to match the left tab, which is
     * selected at start.
     */
    private int type = 1;
    /**
     * Holds the empty-state footer currently attached, so the next response can remove it before
     * deciding again.
     */
    private View emptyView;

    @BindView(R.id.right_text)
    TextView mRightTextTv;
    @BindView(R.id.right_tab)
    View mRightTabV;
    @BindView(R.id.left_text)
    TextView mLeftTextTv;
    @BindView(R.id.left_tab)
    View mLeftTabV;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_transition_record);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows already shown before the request, so the first page replaces
                // them and is not added after them.
                page = 1;
                mTransitionRecordList.clear();
                mTransitionRecordAdapter.notifyDataSetChanged();
                selectTransitionRecord();
            }
        });
        mTransitionRecordRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this list at construction, and later changes go through
        // mTransitionRecordList followed by notifyDataSetChanged.
        mTransitionRecordList = new ArrayList<>();
        mTransitionRecordAdapter = new KxTransitionRecordAdapter(mTransitionRecordList);
        mTransitionRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raises the page before the request: after a first page of 20 rows, the next call
                // sends page=2.
                page++;
                selectTransitionRecord();
            }
        });
        mTransitionRecordRv.setAdapter(mTransitionRecordAdapter);
        mTransitionRecordRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(KxTransitionRecordActivity.this, R.color.activityBackColor))
                .thickness((int) DisplayUtil.dp2px(8f))
                .lastLineVisible(true)
                .firstLineVisible(true)
                .create());
    }

    @Override
    protected void initData() {
        mPresenter = new KxTransitionRecordPresenterImpl(this);
        selectTransitionRecord();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("交易记录")
                .builder();
    }

    @OnClick({R.id.left_view, R.id.right_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                // Tapping the tab that is already selected returns early, so no extra request is
                // sent and the loaded rows are kept.
                if (type == 1) {
                    return;
                }
                checkLeft();
                type = 1;
                page = 1;
                mTransitionRecordList.clear();
                mTransitionRecordAdapter.notifyDataSetChanged();
                selectTransitionRecord();
                break;
            case R.id.right_view:
                if (type == 0) {
                    return;
                }
                checkRight();
                type = 0;
                page = 1;
                mTransitionRecordList.clear();
                mTransitionRecordAdapter.notifyDataSetChanged();
                selectTransitionRecord();
                break;
        }
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
        // Also stops the pull-to-refresh spinner. The null check covers a call that comes after
        // the bound views have been cleared.
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(this, error);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetTransitionRecordSuccess(List<KxTransitionRecord> data) {
        // A null response counts as zero rows, so it ends loading like an empty page.
        int dataSize = 0;
        if (data != null) {
            dataSize = data.size();
            mTransitionRecordList.addAll(data);
        }
        // A short page means no more pages. With pageSize 20, a response of 20 rows calls
        // loadMoreComplete and allows another load, while 7 rows, or 0, call loadMoreEnd.
        if (dataSize < pageSize) {
            mTransitionRecordAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mTransitionRecordAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mTransitionRecordAdapter.notifyDataSetChanged();
        // Removes the old footer first, so repeated empty responses never stack two footers. A new
        // footer is added only when the whole list is still empty.
        if (emptyView != null) mTransitionRecordAdapter.removeFooterView(emptyView);
        if (mTransitionRecordList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mTransitionRecordRv, false);
            TextView emptyTipsTv = emptyView.findViewById(R.id.title_text);
            emptyTipsTv.setText("暂无交易记录~");
            mTransitionRecordAdapter.addFooterView(emptyView);
        }
    }

    /**
     * All values are sent as strings: for example page "1", size "20" and type "1" on the first
     * load.
     */
    private void selectTransitionRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        params.put("type", String.valueOf(type));
        mPresenter.selectTransitionRecord(params);
    }

    /**
     * Highlights the left tab and dims the right one. checkRight does the reverse, and only the
     * text colours and the visibility of the tab markers change.
     */
    private void checkLeft() {
        mLeftTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mLeftTabV.setVisibility(View.VISIBLE);
        mRightTextTv.setTextColor(getResources().getColor(R.color.textColor666));
        mRightTabV.setVisibility(View.INVISIBLE);
    }

    private void checkRight() {
        mLeftTextTv.setTextColor(getResources().getColor(R.color.textColor666));
        mLeftTabV.setVisibility(View.INVISIBLE);
        mRightTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mRightTabV.setVisibility(View.VISIBLE);
    }
}
