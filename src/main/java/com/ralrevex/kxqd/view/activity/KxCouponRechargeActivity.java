/*
 * Shows a paged list of coupons that can be applied to one deposit and returns the chosen coupon
 * to the caller. The deposit id comes from the bundle built by setBundle, and initView checks it
 * before building the list. initData creates the presenter and requests the first page through
 * selectCoupon. Results come back through onGetCouponSuccess. Refresh and load-more share the page
 * counter and the coupon list with the adapter. The "use immediately" button sets the checked
 * coupon as the activity result.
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
import com.ralrevex.kxqd.presenter.IKxCouponRechargePresenter;
import com.ralrevex.kxqd.presenter.impl.KxCouponRechargePresenterImpl;
import com.ralrevex.kxqd.view.adapter.KxCouponEnableAdapter;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxCouponRechargeView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KxCouponRechargeActivity extends BaseActivity implements IKxCouponRechargeView{

    /**
     * Key under which the chosen KxCoupon is put in the result intent.
     */
    public static final String EXTRA_COUPON = "extra_coupon";
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.coupon_recycler_view)
    RecyclerView mCouponRv;

    private IKxCouponRechargePresenter mPresenter;

    /**
     * Private key, so callers must build the extras through setBundle.
     */
    private static final String EXTRA_DEPOSIT_ID = "extra_deposit_id";

    private KxCouponEnableAdapter mCouponAdapter;
    private List<KxCoupon> mCouponList;
    private int page = 1;
    private final int pageSize = 10;
    /**
     * 0 means "not supplied". A missing extra leaves it at 0 and closes the screen.
     */
    private int deposit_id;
    private View mErrorPage;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_coupon_enable);
    }

    @Override
    protected void initView() {
        // The id is read here, before any view setup, so a missing id skips building the list
        // entirely.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deposit_id = bundle.getInt(EXTRA_DEPOSIT_ID);
        }

        if (deposit_id == 0) {
            showError("参数错误");
            // The return stops setup after finish(), leaving the adapter and list unset.
            finish();
            return;
        }


        mCouponRv.setLayoutManager(new LinearLayoutManager(this));
        mCouponList = new ArrayList<>();
        mCouponAdapter = new KxCouponEnableAdapter(mCouponList);
        mCouponRv.setAdapter(mCouponAdapter);

        // Transparent 12dp gaps, with gaps above the first and below the last row as well.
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
                // Restarts at page 1 with an empty list so refreshed rows replace the old ones
                // rather than follow them.
                page = 1;
                mCouponList.clear();
                mCouponAdapter.notifyDataSetChanged();
                selectCoupon();
            }
        });

        mCouponAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page after the last one received.
                page++;
                selectCoupon();
            }
        });
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.coupon)
                .builder();
    }

    @Override
    protected void initData() {
        // Closed by initView for a missing deposit id: nothing is loaded into the unset list.
        if (isFinishing()) {
            return;
        }
        mPresenter = new KxCouponRechargePresenterImpl(this);
        selectCoupon();
    }

    @OnClick({R.id.use_immediately})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.use_immediately:
                // -1 means no coupon is checked: a toast is shown and the screen stays open.
                int checkedIndex = mCouponAdapter.getCheckedIndex();
                if (checkedIndex == -1) {
                    showError("请选择一张优惠券");
                    return;
                }
                Intent intent = new Intent();
                // The index refers to mCouponList, the list the adapter was built with.
                intent.putExtra(EXTRA_COUPON, mCouponList.get(mCouponAdapter.getCheckedIndex()));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        // Also ends a running pull-to-refresh when loading finishes.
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
        // A null response is handled like an empty page.
        int count = 0;
        if (responseBody != null) {
            count = responseBody.size();
            mCouponAdapter.addData(responseBody);
        }

        // Fewer than pageSize items ends load-more. For example, pages of 10 then 3 leave it on
        // after the first and end it after the second.
        if (count < pageSize) {
            mCouponAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mCouponAdapter.getLoadMoreModule().loadMoreComplete();
        }

        mCouponAdapter.notifyDataSetChanged();

        // Removes any earlier placeholder so at most one is shown.
        if (mErrorPage != null) {
            mCouponAdapter.removeHeaderView(mErrorPage);
        }

        // Checks all loaded data, so the placeholder shows only when no page returned anything.
        if (mCouponAdapter.getData().size() == 0) {
            if (mErrorPage == null) {
                mErrorPage = LayoutInflater.from(this).inflate(R.layout.view_error_page, mCouponRv, false);
                mErrorPage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Sized to the recycler's current height so the placeholder fills the list area.
                mErrorPage.getLayoutParams().height = mCouponRv.getHeight();
                ImageView errorIv = mErrorPage.findViewById(R.id.error_icon);
                TextView titleTv = mErrorPage.findViewById(R.id.title_text);
                titleTv.setText("没有优惠券数据。");
            }
            mCouponAdapter.addHeaderView(mErrorPage);
        }
    }

    /**
     * Builds the extras read in initView. A deposit_id of 0 makes the screen finish immediately.
     */
    public static final Bundle setBundle(int deposit_id) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_DEPOSIT_ID, deposit_id);
        return bundle;
    }

    private void selectCoupon() {
        Map<String, Object> requestBody = new HashMap<>();
        
        requestBody.put("status", 1);
        // Always requests type 3 for the deposit id, status 1, one page of pageSize items.
        requestBody.put("type", 3);
        requestBody.put("page", page);
        requestBody.put("size", pageSize);
        requestBody.put("value_id", deposit_id);

        mPresenter.selectCoupon(requestBody);
    }


}
