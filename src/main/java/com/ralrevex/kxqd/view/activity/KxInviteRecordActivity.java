/*
 * Lists the user's invite records in a paged RecyclerView with two tabs, this month (type 1) and
 * history (type 2), plus pull-to-refresh. Every load goes through selectInviteRecord, which sends
 * the current page, size and type to the presenter; results come back in onGetInviteRecordSuccess
 * and are appended to mInviteRecordList, the list the adapter was built on. Refresh and tab
 * switches reset page to 1 and clear the list before loading, while load-more increments page, so
 * the list holds pages 1 through page of a single type.
 */
package com.ralrevex.kxqd.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralrevex.base.recyclerview.RecyclerViewDecoration;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.base.widget.ErrorPage;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxInviteItem;
import com.ralrevex.kxqd.presenter.IKxInviteRecordPresenter;
import com.ralrevex.kxqd.presenter.impl.KxInviteRecordPresenterImpl;
import com.ralrevex.kxqd.view.adapter.KxInviteRecordAdapter;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxInviteRecordView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KxInviteRecordActivity extends BaseActivity implements IKxInviteRecordView {

    @BindView(R.id.this_month_radio_button)
    RadioButton mThisMonthRb;
    @BindView(R.id.invite_record_recycler_view)
    RecyclerView mInviteRecordRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * One-based page number sent to the server; pageSize 20 is also the threshold for deciding
     * whether more pages exist.
     */
    private int page = 1;
    private final int pageSize = 20;
    private int currentTotal = 0;
    private View emptyView;
    private List<KxInviteItem> mInviteRecordList;
    private KxInviteRecordAdapter mInviteRecordAdapter;

    private int type = 1;//type 1 本月邀请记录 2 历史记录
    private boolean canRefresh = true;

    private ErrorPage mErrorPage;

    private IKxInviteRecordPresenter mPresenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_invite_record);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and the adapter notified before the request so old rows
                // never mix with page 1 of the fresh load.
                page = 1;
                mInviteRecordList.clear();
                mInviteRecordAdapter.notifyDataSetChanged();
                selectInviteRecord();
            }
        });

        mInviteRecordRv.setLayoutManager(new LinearLayoutManager(this));
        mInviteRecordList = new ArrayList<>();
        mInviteRecordAdapter = new KxInviteRecordAdapter(mInviteRecordList);
        mInviteRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the next result is appended after
                // the rows already shown.
                page++;
                selectInviteRecord();
            }
        });

        mInviteRecordRv.setAdapter(mInviteRecordAdapter);

        RecyclerViewDecoration recyclerViewDecoration = new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(getResources().getColor(R.color.textColorEEE))
                .thickness(1)
                .lastLineVisible(true)
                .create();

        mInviteRecordRv.addItemDecoration(recyclerViewDecoration);

        // Checking this tab matches the initial type of 1, so the first load and the visible tab
        // agree.
        mThisMonthRb.setChecked(true);

    }

    @Override
    protected void initData() {
        mPresenter = new KxInviteRecordPresenterImpl(this);
        showDialog();
        selectInviteRecord();
    }

    @OnClick({R.id.history_record_radio_button, R.id.this_month_radio_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.history_record_radio_button:
                // Tapping the tab that is already active returns early, so it neither clears the
                // list nor sends a duplicate request.
                if (type == 2)
                    return;
                type = 2;
                page = 1;
                mInviteRecordList.clear();
                mInviteRecordAdapter.notifyDataSetChanged();
                selectInviteRecord();
                break;
            case R.id.this_month_radio_button:
                if (type == 1)
                    return;
                type = 1;
                page = 1;
                mInviteRecordList.clear();
                mInviteRecordAdapter.notifyDataSetChanged();
                selectInviteRecord();
                break;
        }

    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle("邀请记录")
                .builder();
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
        // Besides the loading dialog this also stops the pull-to-refresh spinner; the null check
        // skips it once the view field has been cleared.
        if (null != mRefreshLayout) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(KxInviteRecordActivity.this);
    }

    private void selectInviteRecord() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));
        map.put("type", String.valueOf(type));
        mPresenter.selectInviteRecord(map);
    }

    @Override
    public void onGetInviteRecordSuccess(List<KxInviteItem> list) {

        // A null list counts as zero new rows, which still ends load-more and can show the empty
        // view.
        int addCount = 0;
        if (null != list) {
            addCount = list.size();
            mInviteRecordList.addAll(list);
        }
        //根据返回的条数判断是否可以加载更多
        if (addCount < pageSize) {
            mInviteRecordAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mInviteRecordAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mInviteRecordAdapter.notifyDataSetChanged();
        // Any earlier empty footer is removed first so at most one is attached, and it is added
        // again only while the list is still empty.
        if (emptyView != null) {
            mInviteRecordAdapter.removeFooterView(emptyView);
        }

        // show empty view
        if (mInviteRecordList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mInviteRecordRv, false);
            TextView errorTitleTV = emptyView.findViewById(R.id.title_text);
            errorTitleTV.setText("暂无邀请记录~");
            mInviteRecordAdapter.addFooterView(emptyView);
        }
    }
}
