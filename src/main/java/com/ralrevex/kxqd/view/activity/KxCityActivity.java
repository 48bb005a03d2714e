/*
 * Shows the cities of one province in a list and returns the chosen one to the caller. A caller
 * builds the start extras with setBundle, and initData reads the province back; if it is absent,
 * initData shows a toast and finishes, and otherwise it asks the presenter for that province's
 * cities. The presenter reports through the IKxCityView callbacks. onGetCitySuccess refills the
 * list, or shows an error page whose click repeats the request when nothing came back. Tapping a
 * row finishes with RESULT_OK and puts both the province and the city in the result intent.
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
import com.ralrevex.kxqd.bean.KxCity;
import com.ralrevex.kxqd.bean.KxProvince;
import com.ralrevex.kxqd.presenter.IKxCityPresenter;
import com.ralrevex.kxqd.presenter.impl.KxCityPresenterImpl;
import com.ralrevex.kxqd.view.adapter.KxCityAdapter;
import com.ralrevex.kxqd.view.base.BaseActivity;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxCityView;
import com.ralrevex.kxqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市选择页面
 */
public class KxCityActivity extends BaseActivity implements IKxCityView {

	@BindView(R.id.content)
	LinearLayout mContentLl;

	// recycler view
	@BindView(R.id.city_recycler_view)
	RecyclerView mCityRv;
	/**
	 * Built over mCityList in initView; onGetCitySuccess and the row click rely on both already
	 * existing.
	 */
	private KxCityAdapter mKxCityAdapter;

	/**
	 * Key under which setBundle stores the province and initData reads it back.
	 */
	private static final String EXTRA_PROVINCE = "extra_province";

	/**
	 * Keys of the result intent that is set when a row is tapped.
	 */
	public static final String EXTRA_SELECT_PROVINCE = "extra_select_province";
	public static final String EXTRA_SELECT_CITY = "extra_select_city";

	private IKxCityPresenter mPresenter;

	private KxProvince mProvince;
	private List<KxCity> mCityList;

	/**
	 * Null until the first empty result; selectCity uses it to reset a shown error page before
	 * requesting again.
	 */
	private ErrorPage mErrorPage;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.kx_activity_city);
	}

	@Override
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			mProvince = (KxProvince) bundle.getSerializable(EXTRA_PROVINCE);
		}


		// Covers both a missing bundle and a bundle without the province; the return keeps the
		// presenter from being created and queried with no province id.
		if(mProvince == null){
			showError("参数错误");
			finish();
			return;
		}
		mPresenter = new KxCityPresenterImpl(this);

		selectCity();
	}

	@Override
	protected void initView() {
		mCityRv.setLayoutManager(new LinearLayoutManager(this));
		mCityList = new ArrayList<>();
		mKxCityAdapter = new KxCityAdapter(this,mCityList);
		mKxCityAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position, View view) {
				Intent data = new Intent();
				data.putExtra(EXTRA_SELECT_PROVINCE,mProvince);
				// The position indexes mCityList directly, so this relies on the adapter showing
				// that list in the same order.
				data.putExtra(EXTRA_SELECT_CITY,mCityList.get(position));
				setResult(RESULT_OK,data);
				finish();
			}
		});
		mCityRv.setAdapter(mKxCityAdapter);
		mCityRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
				.mode(0)
				.color(getResources().getColor(R.color.line_color))
				.thickness(2)
				.lastLineVisible(true)
				.create());
	}

	@Override
	protected void initTitle() {
		new NavigationBar.Builder(this)
				.setTitle(R.string.choose_city)
				.builder();
	}

	@Override
	public void showDialog() {
		LoadingDialog.build(this);
	}

	@Override
	public void hiddenDialog() {
		LoadingDialog.dismiss();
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
	public void onGetCitySuccess(List<KxCity> kxCities) {
		mCityList.clear();
		// A null result is handled like an empty one: the list stays cleared and the error page
		// appears.
		if(kxCities != null){
			mCityList.addAll(kxCities);
		}
		mKxCityAdapter.notifyDataSetChanged();
		if(mCityList.size() == 0){
			showErrorPage();
		}
	}

	private void selectCity(){
		if(mErrorPage != null){
			mErrorPage.resetPage();
		}
		Map<String, String> params = new HashMap<>();
		// The province's id is the only request parameter, sent under province_id.
		params.put("province_id",mProvince.getProvince_id());

		mPresenter.selectCity(params);
	}

	private void showErrorPage(){
		// A new ErrorPage is built on every empty result, replacing the previous reference.
		mErrorPage = new ErrorPage.Builder()
				.with(this)
				.setContent(mContentLl)
				.setText("没有城市数据。")
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						selectCity();
					}
				})
				.showError();
	}

	public static Bundle setBundle(KxProvince province){
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_PROVINCE,province);
		return bundle;
	}
}
