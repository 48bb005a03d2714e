/*
 * Shows a paged list of messages, fetched 15 at a time through the presenter and appended to a
 * list that the adapter shares. Swipe-to-refresh resets to page 1, and load-more increments the
 * page number before requesting. Tapping a message may open a goods detail or a web page according
 * to its action, and marks it read when it isn't. Each successful load or read posts an event to
 * refresh the unread count.
 */
package com.ralrevex.kxqd.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ralrevex.base.recyclerview.RecyclerViewDecoration;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxKdcrMessage;
import com.ralrevex.kxqd.presenter.IKxMessagePresenter;
import com.ralrevex.kxqd.presenter.impl.KxMessagePresenterImpl;
import com.ralrevex.kxqd.utils.KxSPreferencesUtil;
import com.ralrevex.kxqd.view.adapter.KxMessageAdapter;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxMessageView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息
 */
public class KxMessageActivity extends BaseActivity implements IKxMessageView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.message_recycler_view)
    RecyclerView mMessageRv;

    private IKxMessagePresenter mPresenter;

    private KxMessageAdapter mMessageAdapter;

    /**
     * The same list instance is passed to the adapter, so changes here followed by a notify call
     * update the screen.
     */
    private List<KxKdcrMessage> mMessageList;

    /**
     * A 1-based page number, reset by refresh and incremented by load-more before each request.
     */
    private int page = 1;

    /**
     * Also serves as the end-of-data threshold: a page shorter than this ends load-more.
     */
    private final int pageSize = 15;

    /**
     * Inflated once, then removed and re-added as a header whenever the list is empty.
     */
    private View mEmptyView;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_messsage);
    }

    @Override
    protected void initView() {
        mMessageRv.setLayoutManager(new LinearLayoutManager(this));
        mMessageList = new ArrayList<>();
        mMessageAdapter = new KxMessageAdapter(mMessageList);
        mMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            KxKdcrMessage message = mMessageList.get(position);
            // Only type 0 messages with a non-empty action navigate; other messages are still
            // marked read below.
            if(message.getType() == 0 && !TextUtils.isEmpty(message.getAction())) {
                try {
                    // If action_data is not valid JSON, the exception is swallowed and no page
                    // opens, but marking the message read still goes ahead.
                    JSONObject jsonObject = new JSONObject(message.getAction_data());
                    switch (message.getAction()) {
                        case "good_detail":
                            // optString returns "" for a missing key, so a message without a
                            // good_id opens nothing.
                            if (!TextUtils.isEmpty(jsonObject.optString("good_id"))) {
                                KxOrderDetailActivity.goIntent(KxMessageActivity.this, jsonObject.optString("good_id"));
                            }
                            break;
                        case "h5_detail":
                            String url = jsonObject.optString("url");
                            if (!TextUtils.isEmpty(url)) {
                                // The token goes only to the app's own pages, and only over https.
                                if (url.startsWith("https://web.example/")) {
                                    // The token is appended as-is to the end of the URL, so the
                                    // URL must end exactly where the token belongs.
                                    url += KxSPreferencesUtil.getInstance().getToken();
                                }
                                KxWebViewActivity.goIntent(KxMessageActivity.this, message.getTitle(), url, true);
                            }
                            break;
                    }
                } catch (JSONException e) {
                }
            }
            // Any status other than 1 counts as unread. The position is passed along so the
            // success callback updates that row.
            if (mMessageList.get(position).getStatus() != 1) {
                readMessage(mMessageList.get(position).getId(), position);
            }
        });
        mMessageRv.setAdapter(mMessageAdapter);
        mMessageRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(12))
                .lastLineVisible(true)
                .firstLineVisible(true)
                .create());
        // Clearing the list before the request keeps a refresh from appending page 1 after the old
        // items.
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            mMessageList.clear();
            mMessageAdapter.notifyDataSetChanged();
            selectMessage();
        });
        mMessageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            selectMessage();
        });
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("消息")
                .builder();
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    /**
     * Also stops the swipe-refresh spinner, so a finished request ends either kind of progress
     * indicator.
     */
    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The presenter has to exist before the first page is requested with the loading dialog.
     */
    @Override
    protected void initData() {
        mPresenter = new KxMessagePresenterImpl(this);
        showDialog();
        selectMessage();
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetMessageSuccess(List<KxKdcrMessage> data) {
        // Posted even when the page is empty.
        EventBus.getDefault().post("event_refresh_message_unread_count");
        int size = 0;
        if (data != null) {
            size = data.size();
            mMessageList.addAll(data);
        }
        // With a page size of 15, pages of 15 and then 7 items keep load-more active after the
        // first and end it after the second. A null page counts as 0 and also ends it.
        if (size < pageSize) {
            mMessageAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mMessageAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mMessageAdapter.notifyDataSetChanged();
        if (mEmptyView != null) {
            mMessageAdapter.removeHeaderView(mEmptyView);
        }
        // The empty view is added as a header only when the adapter holds no items after this page
        // is appended.
        if (mMessageAdapter.getData().size() == 0) {
            if (mEmptyView == null) {
                // 错误页面
                mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mMessageRv, false);
                mEmptyView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Its height is taken from the recycler view's height at the moment it is first
                // inflated.
                mEmptyView.getLayoutParams().height = mMessageRv.getHeight();
                ImageView errorIcon = mEmptyView.findViewById(R.id.error_icon);
                TextView errorTitle = mEmptyView.findViewById(R.id.title_text);
                errorTitle.setText("暂无消息数据。");
            }
            mMessageAdapter.addHeaderView(mEmptyView);
        }
    }

    @Override
    public void onReadMessageSuccess(int position) {
        EventBus.getDefault().post("event_refresh_message_unread_count");
        // Setting status 1 locally keeps a second tap from sending another read request.
        mMessageList.get(position).setStatus(1);
        mMessageAdapter.notifyItemChanged(position);
    }

    /**
     * Sends the current page and pageSize as string parameters.
     */
    private void selectMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        mPresenter.selectMessage(params);
    }

    /**
     * The message id is sent as a string, and the position is passed back in onReadMessageSuccess.
     */
    private void readMessage(int id, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("message_id", String.valueOf(id));
        mPresenter.readMessage(params, position);
    }
}
