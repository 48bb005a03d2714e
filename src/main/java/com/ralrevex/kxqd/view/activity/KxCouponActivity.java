/*
 * Lists the user's coupons in pages of ten, split across three status tabs. The integer status (1,
 * 2 or 3 for the left, middle and right tab) and the page number are shared state. A tab switch or
 * a pull-to-refresh resets page to 1 and empties the list, and reaching the end raises page. Each
 * of these paths then calls selectCoupon, which sends status, page and size to the presenter.
 * onGetCouponSuccess appends the results, decides whether more pages can load, and shows an
 * empty-state header when the list has no coupons.
 */
package com.ralrevex.kxqd.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.ralrevex.kxqd.bean.KxCoupon;
import com.ralrevex.kxqd.presenter.IKxCouponPresenter;
import com.ralrevex.kxqd.presenter.impl.KxCouponPresenterImpl;
import com.ralrevex.kxqd.view.adapter.KxCouponAdapter;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxCouponView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券列表
 */
public class KxCouponActivity extends BaseActivity implements IKxCouponView {

	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout mRefreshLayout;

	// recycler view
	@BindView(R.id.coupon_recycler_view)
	RecyclerView mCouponRv;
	private KxCouponAdapter mCouponAdapter;
	/**
	 * Cleared here on refresh and on tab switch; new coupons arrive through the adapter's addData
	 * rather than through this list.
	 */
	private List<KxCoupon> mCouponList;

	// title
	@BindView(R.id.right_text)
	TextView mRightTextTv;
	@BindView(R.id.right_tab)
	View mRightTabV;
	@BindView(R.id.middle_text)
	TextView mMiddleTextTv;
	@BindView(R.id.middle_tab)
	View mMiddleTabV;
	@BindView(R.id.left_text)
	TextView mLeftTextTv;
	@BindView(R.id.left_tab)
	View mLeftTabV;

	private IKxCouponPresenter mPresenter;

	/**
	 * Empty-state view, inflated on the first empty result and reused afterwards as a header.
	 */
	private View mEmptyView;
	//标识优惠券状态
	private int status = 1;
	/**
	 * One-based page number, set back to 1 on refresh and on tab switch and raised by one for each
	 * load-more.
	 */
	private int page = 1;
	/**
	 * Sent as size and compared with each response's count to tell whether another page exists.
	 */
	private final int pageSize = 10;

	@Override
	protected void initView() {
		mCouponRv.setLayoutManager(new LinearLayoutManager(this));
		mCouponList = new ArrayList<>();
		mCouponAdapter = new KxCouponAdapter(mCouponList);
		mCouponRv.setAdapter(mCouponAdapter);
		mCouponRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
				.mode(0)
				.color(ContextCompat.getColor(this,R.color.activityBackColor))
				.thickness((int) DisplayUtil.dp2px(8))
				.lastLineVisible(true)
				.firstLineVisible(true)
				.create());

		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting the page and clearing the list before the request keeps the refreshed
				// first page from being appended after the old rows.
				page = 1;
				mCouponList.clear();
				mCouponAdapter.notifyDataSetChanged();
				selectCoupon();
			}
		});

		mCouponAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page is raised before the request, so the callback appends the next page's
				// results.
				page ++;
				selectCoupon();
			}
		});
	}

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.kx_activity_coupon);
	}

	@Override
	protected void initTitle() {
		new NavigationBar.Builder(this)
				.setTitle(R.string.coupon)
				.builder();
	}

	@Override
	protected void initData() {
		mPresenter = new KxCouponPresenterImpl(this);

		selectCoupon();
	}

	@OnClick({R.id.left_view,R.id.middle_view,R.id.right_view})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.left_view:
				// Tapping the tab that is already selected returns early, so no duplicate request
				// is sent and the list is kept.
				if(status == 1){
					return;
				}

				status = 1;
				page = 1;
				mCouponList.clear();
				mCouponAdapter.notifyDataSetChanged();
				// checkedView reads the new status, so it must run after status is assigned.
				checkedView();
				selectCoupon();
				break;
			case R.id.middle_view:
				if(status == 2){
					return;
				}

				status = 2;
				page = 1;
				mCouponList.clear();
				mCouponAdapter.notifyDataSetChanged();
				checkedView();
				selectCoupon();
				break;
			case R.id.right_view:
				if(status == 3){
					return;
				}

				status = 3;
				page = 1;
				mCouponList.clear();
				mCouponAdapter.notifyDataSetChanged();
				checkedView();
				selectCoupon();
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
		// Also stops the pull-to-refresh spinner if one is showing.
		if(mRefreshLayout != null){
			if(mRefreshLayout.isRefreshing()){
				mRefreshLayout.setRefreshing(false);
			}
		}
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
	public void onGetCouponSuccess(List<KxCoupon> kxCouponList) {
		int couponSize = 0;
		if(kxCouponList != null){
			couponSize = kxCouponList.size();
			mCouponAdapter.addData(kxCouponList);
		}

		// A response shorter than a full page marks the end. With pageSize 10, a response of 7
		// coupons, or a null one counted as 0, stops further load-more calls, while exactly 10
		// leaves loading open for the next page.
		if(couponSize < pageSize){
			mCouponAdapter.getLoadMoreModule().loadMoreEnd(false);
		}else {
			mCouponAdapter.getLoadMoreModule().loadMoreComplete();
		}

		mCouponAdapter.notifyDataSetChanged();
		// The empty view is removed first and re-added only while the data is still empty, so it
		// is not added twice and disappears once coupons arrive.
		if(mEmptyView != null){
			mCouponAdapter.removeHeaderView(mEmptyView);
		}
		if(mCouponAdapter.getData().size() == 0){
			if(mEmptyView == null){
				mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page,mCouponRv,false);
				mEmptyView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				// The height is taken from the list once, at inflation, so the empty view fills
				// the list's area as measured at that moment.
				mEmptyView.getLayoutParams().height = mCouponRv.getHeight();
				ImageView iconImage = mEmptyView.findViewById(R.id.error_icon);
				TextView titleText=mEmptyView.findViewById(R.id.title_text);
				titleText.setText("没有优惠券数据。");
			}
			mCouponAdapter.addHeaderView(mEmptyView);
		}
	}

	/**
	 * Highlights the tab that matches status in the primary color with its underline visible, and
	 * greys the other two with their underlines hidden; any other status value leaves the tabs
	 * unchanged.
	 */
	private void checkedView(){
		switch (status){
			case 1:
				mLeftTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
				mLeftTabV.setVisibility(View.VISIBLE);
				mMiddleTextTv.setTextColor(getResources().getColor(R.color.textColor666));
				mMiddleTabV.setVisibility(View.INVISIBLE);
				mRightTextTv.setTextColor(getResources().getColor(R.color.textColor666));
				mRightTabV.setVisibility(View.INVISIBLE);
				break;
			case 2:
				mLeftTextTv.setTextColor(getResources().getColor(R.color.textColor666));
				mLeftTabV.setVisibility(View.INVISIBLE);
				mMiddleTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
				mMiddleTabV.setVisibility(View.VISIBLE);
				mRightTextTv.setTextColor(getResources().getColor(R.color.textColor666));
				mRightTabV.setVisibility(View.INVISIBLE);
				break;
			case 3:
				mLeftTextTv.setTextColor(getResources().getColor(R.color.textColor666));
				mLeftTabV.setVisibility(View.INVISIBLE);
				mMiddleTextTv.setTextColor(getResources().getColor(R.color.textColor666));
				mMiddleTabV.setVisibility(View.INVISIBLE);
				mRightTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
				mRightTabV.setVisibility(View.VISIBLE);
				break;
		}
	}

	private void selectCoupon(){
		Map<String, Object> params = new HashMap<>();
		params.put("status",status);
		params.put("type",0);
		params.put("page",page);
		params.put("size",pageSize);

		mPresenter.selectCoupon(params);
	}
}
