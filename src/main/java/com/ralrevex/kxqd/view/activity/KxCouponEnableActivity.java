/*
 * Shows a paged list of coupons that can be used on one good and returns the chosen coupon to the
 * caller. The caller passes the good type and id through the bundle built by setBundle. initData
 * checks them and creates the presenter. selectCoupon then sends one request per page, and the
 * presenter reports results through onGetCouponSuccess. Pull-to-refresh and load-more share the
 * page counter and the coupon list. The list is owned here and handed to the adapter, and the "use
 * immediately" button looks up the checked row in that same list.
 */
package com.ralrevex.kxqd.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ralrevex.kxqd.bean.KxCoupon;
import com.ralrevex.kxqd.presenter.IKxCouponEnablePresenter;
import com.ralrevex.kxqd.presenter.impl.KxCouponEnablePresenterImpl;
import com.ralrevex.kxqd.view.adapter.KxCouponEnableAdapter;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxCouponEnableView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KxCouponEnableActivity extends BaseActivity implements IKxCouponEnableView {


    /**
     * Result key for the chosen KxCoupon, public so the calling screen can read it back from the
     * result intent.
     */
    public static final String EXTRA_COUPON = "extra_coupon";
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.coupon_recycler_view)
    RecyclerView mCouponRv;

    private IKxCouponEnablePresenter mPresenter;

    /**
     * The two input keys are private, so callers must go through setBundle.
     */
    private static final String EXTRA_GOOD_TYPE = "extra_good_type";
    private static final String EXTRA_GOOD_ID = "extra_good_id";

    private KxCouponEnableAdapter mCouponAdapter;
    private List<KxCoupon> mCouponList;
    /**
     * One-based page number of the next request: refresh resets it to 1 and load-more adds one.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * -1 and a good id of 0 serve as "not supplied" markers for the check in initData.
     */
    private int mGoodType = -1;
    private int mGoodId;
    private View mErrorPage;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_coupon_enable);
    }

    @Override
    protected void initView() {
        mCouponRv.setLayoutManager(new LinearLayoutManager(this));
        mCouponList = new ArrayList<>();
        mCouponAdapter = new KxCouponEnableAdapter(mCouponList);
        mCouponRv.setAdapter(mCouponAdapter);

        // Transparent 12dp gaps between rows, and also above the first and below the last row.
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(12.0F))
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create();

        mCouponRv.addItemDecoration(itemDecoration);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and empties the shared list before refetching, so the refreshed
                // first page is not appended after stale rows.
                page = 1;
                mCouponList.clear();
                mCouponAdapter.notifyDataSetChanged();
                selectCoupon();
            }
        });

        mCouponAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances first, so the request asks for the page after the last one received.
                page++;
                selectCoupon();
            }
        });

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mGoodType = bundle.getInt(EXTRA_GOOD_TYPE);
            mGoodId = bundle.getInt(EXTRA_GOOD_ID);
        }

        // Either value still at its marker means the extras were missing or incomplete.
        if (mGoodType == -1 || mGoodId == 0) {
            showError("参数错误");
            // finish() does not stop this method, so the return is what keeps the presenter from
            // being created and a request from being sent.
            finish();
            return;
        }

        mPresenter = new KxCouponEnablePresenterImpl(this);
        selectCoupon();
    }


    private void selectCoupon() {
        Map<String, Object> requestBody = new HashMap<>();
        // Maps the good type to the request's type code: 0 sends 1 and 1 sends 2. Any other value
        // sends no type key at all.
        if (mGoodType == 0) {
            requestBody.put("type", 1);
        } else if (mGoodType == 1) {
            requestBody.put("type", 2);
        }

        // Every request asks for status 1, sized by pageSize, for the current good id.
        requestBody.put("status", 1);
        requestBody.put("page", page);
        requestBody.put("size", pageSize);
        requestBody.put("value_id", mGoodId);

        mPresenter.selectCoupon(requestBody);
    }

    @OnClick({R.id.use_immediately})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.use_immediately:
                // -1 means no row is checked, so nothing is returned and the screen stays open.
                int checkedIndex = mCouponAdapter.getCheckedIndex();
                if (checkedIndex == -1) {
                    showError("请选择一张优惠券");
                    return;
                }
                Intent intent = new Intent();
                // The checked index is read against mCouponList, the same list the adapter was
                // given and refresh clears.
                intent.putExtra(EXTRA_COUPON, mCouponList.get(mCouponAdapter.getCheckedIndex()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.coupon)
                .builder();
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        // Also stops the pull-to-refresh spinner, so a refresh ends when its request's loading
        // dialog is hidden.
        LoadingDialog.dismiss();
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onGetCouponSuccess(List<KxCoupon> responseBody) {
        // A null response counts as an empty page: nothing is added and load-more is ended.
        int count = 0;
        if (responseBody != null) {
            count = responseBody.size();
            mCouponAdapter.addData(responseBody);
        }

        // A short page means no more data. For example, a first page of 10 keeps load-more on, and
        // a second page of 4 ends it.
        if (count < pageSize) {
            mCouponAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mCouponAdapter.getLoadMoreModule().loadMoreComplete();
        }

        mCouponAdapter.notifyDataSetChanged();

        // Removed first, so repeated empty results never stack more than one copy of the
        // placeholder.
        if (mErrorPage != null) {
            mCouponAdapter.removeHeaderView(mErrorPage);
        }

        // Tests the adapter's whole data set, not just this page, so the placeholder appears only
        // when nothing at all has loaded.
        if (mCouponAdapter.getData().size() == 0) {
            if (mErrorPage == null) {
                // Inflated once and reused. Passing the recycler as parent without attaching it
                // gives the view layout params that can be resized here.
                mErrorPage = LayoutInflater.from(this).inflate(R.layout.view_error_page, mCouponRv, false);
                mErrorPage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Takes the recycler's current height, so the placeholder fills the visible list
                // area.
                mErrorPage.getLayoutParams().height = mCouponRv.getHeight();
                ImageView errorIv = mErrorPage.findViewById(R.id.error_icon);
                TextView titleTv = mErrorPage.findViewById(R.id.title_text);
                titleTv.setText("没有优惠券数据。");
            }
            mCouponAdapter.addHeaderView(mErrorPage);
        }
    }

    /**
     * Builds the extras this screen reads in initData. A goodId of 0 or a goodType of -1 makes the
     * screen close at once.
     */
    public static final Bundle setBundle(int goodType, int goodId) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_GOOD_TYPE, goodType);
        bundle.putInt(EXTRA_GOOD_ID, goodId);
        return bundle;
    }
}
