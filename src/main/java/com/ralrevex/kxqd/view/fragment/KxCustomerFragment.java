/*
 * Shows a paged customer list in two tabs chosen by orderStatus, fetching pages through the
 * presenter and appending each reply to mCustomerList. A full reload always follows the same
 * steps: set page to 1, clear the list, notify the adapter, then call selectCustomer.
 * Pull-to-refresh, tab switches, loan success and the sticky refresh event all use it, while
 * load-more only increments page. onGetCustomerSuccess decides whether more pages remain and shows
 * an empty footer when nothing was loaded. The first fetch waits until the fragment is first
 * shown. The sticky event handler uses the list and adapter built in initView.
 */
package com.ralrevex.kxqd.view.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralrevex.base.itemclick.OnItemClickListener;
import com.ralrevex.base.recyclerview.RecyclerViewDecoration;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxCustomer;
import com.ralrevex.kxqd.presenter.IKxCustomerPresenter;
import com.ralrevex.kxqd.presenter.impl.KxCustomerPresenterImpl;
import com.ralrevex.kxqd.view.activity.KxCustomerDetailActivity;
import com.ralrevex.kxqd.view.adapter.KxCustomerAdapter;
import com.ralrevex.kxqd.view.base.BaseFragment;
import com.ralrevex.kxqd.view.dialog.CallPhoneDialog;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxCustomerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KxCustomerFragment extends BaseFragment implements IKxCustomerView {

    @BindView(R.id.station_view)
    View mStationV;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.customer_recycler_view)
    RecyclerView mCustomerRv;
    @BindView(R.id.right_text)
    TextView mRightTextTv;
    @BindView(R.id.right_tab)
    View mRightTabV;
    @BindView(R.id.left_text)
    TextView mLeftTextTv;
    @BindView(R.id.left_tab)
    View mLeftTabV;

    /**
     * Makes only the first switch to visible show the loading dialog and fetch data; later show
     * changes do not reload.
     */
    private boolean isFirstShow = true;

    private IKxCustomerPresenter mPresenter;

    private List<KxCustomer> mCustomerList;

    private KxCustomerAdapter mCustomerAdapter;

    /**
     * Kept so each result can remove the previous empty footer before deciding whether to add a
     * new one.
     */
    private View emptyView;

    /**
     * 1-based page sent as "page"; reset to 1 by every full reload and raised by one on load-more.
     */
    private int page = 1;

    /**
     * Sent as "size"; a reply shorter than this ends load-more.
     */
    private final int pageSize = 10;

    /**
     * Sent as "order_status"; checkLeft sets it to 1 and checkRight sets it to 2.
     */
    private int orderStatus = 1; //1放款，2未放款

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.kx_fragment_customer,container,false);
    }

    @Override
    protected void initView() {
        // On KitKat and later the spacer view takes the notification bar height from DisplayUtil;
        // on older versions it is removed from layout.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtil.getNotificationHeight());
            mStationV.setLayoutParams(params);
            mStationV.setVisibility(View.VISIBLE);
        } else {
            mStationV.setVisibility(View.GONE);
        }

        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 and clearing first makes the reply replace the list rather
                // than extend it.
                page = 1;
                mCustomerList.clear();

                mCustomerAdapter.notifyDataSetChanged();

                selectCustomer();
            }
        });

        mCustomerRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        mCustomerList = new ArrayList<>();
        mCustomerAdapter = new KxCustomerAdapter(mCustomerList);
        mCustomerAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page for the same orderStatus; onGetCustomerSuccess appends
                // the reply to the items already shown.
                page++;
                selectCustomer();
            }
        });
        mCustomerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // position indexes mCustomerList directly.
                startActivity(KxCustomerDetailActivity.class,KxCustomerDetailActivity.setBundle(mCustomerList.get(position).getId()));
            }
        });
        mCustomerAdapter.setOnOperateClickListener(new KxCustomerAdapter.OnOperateClickListener() {
            @Override
            public void onContactClick(int position) {//联系用户
                // A null or empty mobile number shows a toast instead of opening the call dialog.
                if ( TextUtils.isEmpty(mCustomerList.get(position).getMobile()) ) {
                    showError("电话信息为空");
                    return;
                }
                CallPhoneDialog.buildCallPhoneDialog(getActivity(),mCustomerList.get(position).getMobile());
            }

            @Override
            public void onReturnOrder(int position) {//立即退单
                // Returning is refused with a toast when getIs_lend() is 1; any other value opens
                // the same detail screen as an item click.
                if ( mCustomerList.get(position).getIs_lend() == 1 ) {
                    showError("已放款不能退单");
                    return;
                }
                startActivity(KxCustomerDetailActivity.class,KxCustomerDetailActivity.setBundle(mCustomerList.get(position).getId()));
            }
        });
        mCustomerRv.setAdapter(mCustomerAdapter);

        // Separates items with a 10dp gap in activityBackColor.
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration.Builder(getActivity()).mode(0).color(ContextCompat.getColor(getActivity(),R.color.activityBackColor)).thickness((int) DisplayUtil.dp2px(10.0F)).create();
        mCustomerRv.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy. The presenter is made first, as a sticky
        // event is delivered during register.
        mPresenter = new KxCustomerPresenterImpl(this);

        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.left_view, R.id.right_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_view://放款
                checkLeft();
                break;
            case R.id.right_view://未放款
                checkRight();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in initData so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//未隐藏
            // The flag is cleared before fetching, so the request runs once even if the fragment
            // is hidden and shown again while it loads.
            if ( isFirstShow ) {
                isFirstShow = false;

                showDialog();
                selectCustomer();
            }
        }
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(getActivity());
    }

    @Override
    public void hiddenDialog() {
        // Ends both the loading dialog and the pull-to-refresh spinner; the null check covers
        // calls after the bound views are cleared.
        LoadingDialog.dismiss();
        if ( mRefreshLayout != null ) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(getActivity(),msg);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(getActivity());
    }

    @Override
    public void onGetCustomerSuccess(List<KxCustomer> customerList) {
        // A null reply counts as 0 items. With pageSize 10, a reply of 10 marks the load complete
        // so another page can be requested, while 7 items or null ends load-more.
        int count = 0;
        if ( customerList != null ) {
            count = customerList.size();
            mCustomerList.addAll(customerList);
        }
        if ( count < pageSize ) {
            mCustomerAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mCustomerAdapter.getLoadMoreModule().loadMoreComplete();
        }

        mCustomerAdapter.notifyDataSetChanged();
        // Removing the old footer first keeps at most one footer; a new one is inflated only if
        // the list is still empty after appending.
        if ( emptyView != null ) {
            mCustomerAdapter.removeFooterView(emptyView);
        }
        if ( mCustomerList.size() == 0 ) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_error_page,mCustomerRv,false);
            TextView textView = emptyView.findViewById(R.id.title_text);
            textView.setText("暂无客户数据~");
            mCustomerAdapter.addFooterView(emptyView);
        }
    }

    @Override
    public void onCustomerLoanSuccess() {
        // After a loan action, page 1 of the current tab is fetched again from an emptied list.
        page = 1;
        mCustomerList.clear();

        mCustomerAdapter.notifyDataSetChanged();

        selectCustomer();
    }

    /**
     * Sends page, pageSize and orderStatus as strings, so the request always reflects the current
     * tab and page.
     */
    private void selectCustomer() {
        Map<String,String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("size",String.valueOf(pageSize));
        params.put("order_status",String.valueOf(orderStatus));
        mPresenter.selectCustomer(params);
    }

    /**
     * Highlights the left tab; INVISIBLE keeps the right underline's space so the layout does not
     * shift. Then reloads page 1 with the loading dialog shown.
     */
    private void checkLeft() {
        orderStatus = 1;
        mLeftTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mLeftTabV.setVisibility(View.VISIBLE);
        mRightTextTv.setTextColor(getResources().getColor(R.color.color_666666));
        mRightTabV.setVisibility(View.INVISIBLE);

        page = 1;
        mCustomerList.clear();

        mCustomerAdapter.notifyDataSetChanged();
        showDialog();
        selectCustomer();
    }

    /**
     * Mirrors checkLeft for orderStatus 2, swapping which tab is highlighted.
     */
    private void checkRight() {
        orderStatus = 2;
        mLeftTextTv.setTextColor(getResources().getColor(R.color.color_666666));
        mLeftTabV.setVisibility(View.INVISIBLE);
        mRightTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        mRightTabV.setVisibility(View.VISIBLE);

        page = 1;
        mCustomerList.clear();

        mCustomerAdapter.notifyDataSetChanged();
        showDialog();
        selectCustomer();
    }

    /**
     * Runs on the main thread. Being sticky, a String posted before registration is delivered
     * during register in initData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshOrder(String eventKey) {//刷新订单列表，如果抢单了之后立即回到订单列表中需要刷新订单
        // When the key matches, page 1 of the current tab is fetched again with the loading dialog
        // shown; other keys change nothing.
        if ( eventKey == "event_refresh_snatch_order" ) {//全部刷新
            page = 1;
            mCustomerList.clear();

            mCustomerAdapter.notifyDataSetChanged();
            showDialog();
            selectCustomer();
        }
    }
}
