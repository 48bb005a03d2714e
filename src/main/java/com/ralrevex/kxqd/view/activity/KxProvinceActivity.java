/*
 * Shows a list of provinces fetched through a presenter and passes the city picked on the next
 * screen back to the caller. initView builds an empty list that the adapter shares, and initData
 * creates the presenter and asks it for provinces. The presenter answers through the
 * IKxProvinceView callbacks, and onGetProvinceSuccess refills the shared list in place. Tapping a
 * row opens the city screen for that province for a result. A successful result with data becomes
 * this activity's own result, and the activity finishes.
 */
package com.ralrevex.kxqd.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralrevex.base.itemclick.OnItemClickListener;
import com.ralrevex.base.recyclerview.RecyclerViewDecoration;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.base.widget.ErrorPage;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxProvince;
import com.ralrevex.kxqd.presenter.IKxProvincePresenter;
import com.ralrevex.kxqd.presenter.impl.KxProvincePresenterImpl;
import com.ralrevex.kxqd.view.adapter.KxProvinceAdapter;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxProvinceView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class KxProvinceActivity extends BaseActivity implements IKxProvinceView {
    /**
     * Marks the city screen's answer when it arrives in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_CITY = 1;

    @BindView(R.id.content)
    LinearLayout mContentLl;
    @BindView(R.id.province_recycler_view)
    RecyclerView mProvinceRv;

    /**
     * Stays null until a load returns no provinces.
     */
    private ErrorPage mErrorPage;

    /**
     * The adapter holds this same instance, so it must be changed in place, never reassigned.
     */
    private List<KxProvince> mProvinceList;
    private KxProvinceAdapter mProvinceAdapter;

    private IKxProvincePresenter mPresenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.kx_activity_province);
    }

    @Override
    protected void initView() {
        mProvinceRv.setLayoutManager(new LinearLayoutManager(this));
        mProvinceList = new ArrayList<KxProvince>();
        mProvinceAdapter = new KxProvinceAdapter(this, mProvinceList);
        mProvinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                // position indexes mProvinceList directly, which matches the rows because the
                // adapter shares the list. The tapped province goes into the city screen's bundle.
                startActivity(KxCityActivity.class, KxCityActivity.setBundle(mProvinceList.get(position)), REQUEST_CODE_CHOOSE_CITY);
            }
        });
        mProvinceRv.setAdapter(mProvinceAdapter);
        // Draws a 2-thick divider in the line colour between rows and after the last row too.
        mProvinceRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(getResources().getColor(R.color.line_color))
                .thickness(2)
                .lastLineVisible(true)
                .create());
    }

    @Override
    protected void initData() {
        // The presenter keeps this activity as its view and must exist before selectProvince calls
        // it.
        mPresenter = new KxProvincePresenterImpl(this);
        selectProvince();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle(R.string.choose_province).builder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one with no data leaves the user on the province list. Otherwise
        // the city screen's intent is passed up unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE_CITY && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /*********************
     * IKxProvinceView
     *******************/

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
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
    public void onGetProvinceSuccess(List<KxProvince> kxProvinceList) {
        // Clearing first makes a reload replace the rows rather than append. A null list counts as
        // empty.
        mProvinceList.clear();
        if (kxProvinceList != null) {
            mProvinceList.addAll(kxProvinceList);
        }
        mProvinceAdapter.notifyDataSetChanged();
        // An empty or null answer shows the error page, and tapping it retries.
        if (mProvinceList.size() == 0) showErrorPage();
    }

    private void selectProvince() {
        // Clears an error page left by an earlier empty load; on the first load there is none.
        if (mErrorPage != null) mErrorPage.resetPage();
        mPresenter.selectProvince();
    }

    private void showErrorPage() {
        // A new error page is built over mContentLl on each empty result, replacing the old
        // reference.
        mErrorPage = new ErrorPage.Builder()
                .with(this)
                .setContent(mContentLl)
                .setText("没有省份数据。")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectProvince();
                    }
                })
                .showError();
    }
}
