/*
 * Lets the user view and edit order-dispatch settings: a master on/off switch, a city, a maximum
 * order count, loan-amount and age ranges, and seven label toggles. The first time the fragment
 * becomes visible it asks the presenter for the saved configuration. The presenter answers through
 * onGetOrderPushConfigSuccess, which fills the widgets and the four range fields. Almost every
 * edit (city result, count buttons, label toggles, picker confirm) rebuilds a full parameter map
 * from the current widgets and fields and sends it through setOrderDeliverySettings. A successful
 * save reloads the configuration, so the page shows what the presenter returns.
 */
package com.ralrevex.kxqd.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrevex.base.dialog.ApplicationDialog;
import com.ralrevex.base.utils.DisplayUtil;
import com.ralrevex.base.utils.ToastUtil;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxCity;
import com.ralrevex.kxqd.bean.KxOrderDeliveryInfo;
import com.ralrevex.kxqd.presenter.IKxOrderDeliveryPresenter;
import com.ralrevex.kxqd.presenter.impl.KxOrderDeliveryPresenterImpl;
import com.ralrevex.kxqd.view.activity.KxProvinceActivity;
import com.ralrevex.kxqd.view.base.BaseFragment;
import com.ralrevex.kxqd.view.dialog.LoadingDialog;
import com.ralrevex.kxqd.view.dialog.LogoutDialog;
import com.ralrevex.kxqd.view.iview.IKxOrderDeliveryView;
import com.ralrevex.kxqd.view.widget.SwitchView;
import com.ralrevex.kxqd.view.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KxExploreFragment extends BaseFragment implements IKxOrderDeliveryView {

    /**
     * Request code passed to startActivity for the city picker and checked again in
     * onActivityResult to recognise its result.
     */
    private static final int REQUEST_CODE_CHOOSE_CITY = 0x01;

    @BindView(R.id.station_view)
    View mStationV;
    @BindView(R.id.city)
    TextView mCityTv;
    @BindView(R.id.order_number)
    TextView mOrderNumberTv;
    @BindView(R.id.loan_amount)
    TextView mLoadAmountTv;
    @BindView(R.id.age)
    TextView mAgeTv;
    @BindView(R.id.auto_switch)
    SwitchView mAutoSwitchSv;

    /**
     * Seven label toggles; setOrderDeliverySettings maps them in this order to the codes 1 to 7 in
     * the comma-separated label parameter, and fillPage reads the same codes back.
     */
    @BindView(R.id.baodanSv)
    SwitchView baodanSv;
    @BindView(R.id.youfangSv)
    SwitchView youfangSv;
    @BindView(R.id.youcheSv)
    SwitchView youcheSv;
    @BindView(R.id.youshebaoSv)
    SwitchView youshebaoSv;
    @BindView(R.id.gongjijinSv)
    SwitchView gongjijinSv;
    @BindView(R.id.weilidaiSv)
    SwitchView weilidaiSv;
    @BindView(R.id.zhimafenSv)
    SwitchView zhimafenSv;

    private IKxOrderDeliveryPresenter mPresenter;

    /**
     * Last configuration received from the presenter; it is null until the first load succeeds,
     * and while it is null saves are sent with id 0.
     */
    private KxOrderDeliveryInfo mConfig;
    /**
     * Dialog currently showing a range picker; its confirm and cancel buttons dismiss it through
     * this field.
     */
    private ApplicationDialog mPickerDialog;

    /**
     * Selected ranges as plain numbers (loan amount in units of 万, age in years). They start at 0,
     * are set by fillPage or by the picker confirm, and are sent unchanged on every save.
     */
    private int minLoanAmount;
    private int maxLoanAmount;
    private int minAge;
    private int maxAge;

    /**
     * Guards onHiddenChanged so the configuration is loaded only on the first switch to visible,
     * not on every switch.
     */
    private boolean isFirstShow = true;
    /**
     * Shared by all seven label toggles, so any single change saves the whole configuration at
     * once.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setOrderDeliverySettings();
        }
    };

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.kx_fragment_explore, container, false);
    }

    @Override
    protected void initView() {
        // The status-bar spacer is sized to the notification height on KitKat and later, and
        // hidden on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getNotificationHeight());
            mStationV.setLayoutParams(layoutParams);
            mStationV.setVisibility(View.VISIBLE);
        } else {
            mStationV.setVisibility(View.GONE);
        }

        // The master switch uses its own call, which sends only the status and not the full
        // settings.
        mAutoSwitchSv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDeliverySwitch();
            }
        });

        baodanSv.setOnClickListener(onClickListener);
        youfangSv.setOnClickListener(onClickListener);
        youcheSv.setOnClickListener(onClickListener);
        youshebaoSv.setOnClickListener(onClickListener);
        gongjijinSv.setOnClickListener(onClickListener);
        weilidaiSv.setOnClickListener(onClickListener);
        zhimafenSv.setOnClickListener(onClickListener);
    }

    @Override
    protected void initData() {
        // The presenter receives this fragment as its view and reports back through the callbacks
        // below.
        mPresenter = new KxOrderDeliveryPresenterImpl(this);
    }


    /**
     * The less and add buttons adjust the order count and save at once; the range rows open a
     * picker that saves only on confirm; the city row starts the province picker and waits for its
     * result.
     */
    @OnClick({R.id.city_view, R.id.less, R.id.add, R.id.loan_amount_view, R.id.age_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_view:
                startActivity(KxProvinceActivity.class, REQUEST_CODE_CHOOSE_CITY);
                break;
            case R.id.less:
                setOrderNumber(-1);
                setOrderDeliverySettings();
                break;
            case R.id.add:
                setOrderNumber(1);
                setOrderDeliverySettings();
                break;
            case R.id.loan_amount_view:
                buildPickerDialog(1);
                break;
            case R.id.age_view:
                buildPickerDialog(2);
                break;
        }
    }

    /**
     * fragment显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reacts only to becoming visible, and only the first time; later reloads come from
        // onSaveOrderPushSettingsSuccess.
        if (!hidden && isFirstShow) {
            isFirstShow = false;
            selectOrderDeliverySettings();
        }
    }

    /**
     * 城市选择
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored; the chosen city is read from the
        // extra_select_city extra and saved at once together with the rest of the settings.
        if (requestCode == REQUEST_CODE_CHOOSE_CITY && resultCode == Activity.RESULT_OK && data != null) {
            KxCity kxCity = (KxCity) data.getSerializableExtra("extra_select_city");
            mCityTv.setText(kxCity.getName());
            setOrderDeliverySettings();
        }
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(getActivity());
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(getActivity(), error);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(getActivity());
    }

    @Override
    public void onGetOrderPushConfigSuccess(KxOrderDeliveryInfo orderDeliveryInfo) {
        // A null result leaves the previous configuration and widgets untouched.
        if (orderDeliveryInfo == null) {
            return;
        }
        this.mConfig = orderDeliveryInfo;
        fillPage();
    }

    @Override
    public void onOrderPushSwitchSuccess(int status) {
        // Status 1 is reported as the switch being opened; any other value is reported as closed.
        if (status == 1) {
            showError("派单开关打开成功");
        } else {
            showError("派单开关关闭成功");
        }
    }

    @Override
    public void onSaveOrderPushSettingsSuccess() {
        showError("保存成功");
        // Reloading after a save lets mConfig pick up the stored record, including its id, and
        // makes the widgets show the stored values.
        selectOrderDeliverySettings();
    }

    /**
     * 获取派单配置
     */
    private void selectOrderDeliverySettings() {
        mPresenter.selectOrderDeliverySettings();
    }

    /**
     * 设置派单开关
     */
    private void orderDeliverySwitch() {
        Map<String, Object> param = new HashMap<>();
        // Only the master switch state is sent, as 1 for opened and 0 for closed.
        param.put("status", mAutoSwitchSv.isOpened() ? 1 : 0);

        mPresenter.orderDeliverySwitch(param);
    }

    /**
     * 保存派单配置
     */
    private void setOrderDeliverySettings() {
        // Nothing is sent until a city is chosen; every caller stops here with a toast while the
        // city text is empty.
        if (TextUtils.isEmpty(mCityTv.getText())) {
            showError("请选择城市");
            return;
        }

        Map<String, Object> param = new HashMap<>();
        // Without a loaded record, or with id 0, id 0 is sent; otherwise the loaded id is sent so
        // the same record is targeted.
        if (mConfig == null || mConfig.getId() == 0) {
            param.put("id", 0);
        } else {
            param.put("id", mConfig.getId());
        }
        param.put("status", this.mAutoSwitchSv.isOpened() ? 1 : 0);
        param.put("city", TextUtils.isEmpty(mCityTv.getText()) ? "" : mCityTv.getText().toString());
        param.put("min_amount", minLoanAmount);
        param.put("max_amount", maxLoanAmount);
        param.put("min_age", minAge);
        param.put("max_age", maxAge);
        // An empty count text is sent as 0; otherwise the text is parsed as an integer.
        param.put("max_count", TextUtils.isEmpty(mOrderNumberTv.getText()) ? 0 : Integer.parseInt(mOrderNumberTv.getText().toString()));

        // Builds a comma list of the opened toggles' codes in ascending order. For example, with
        // youfang and gongjijin opened the buffer holds "2,5,", which is trimmed to "2,5" below.
        // With nothing opened, the label key is left out of the map entirely.
        StringBuffer labelSt = new StringBuffer();
        if (baodanSv.isOpened()) {
            labelSt.append("1,");
        }
        if (youfangSv.isOpened()) {
            labelSt.append("2,");
        }
        if (youcheSv.isOpened()) {
            labelSt.append("3,");
        }
        if (youshebaoSv.isOpened()) {
            labelSt.append("4,");
        }
        if (gongjijinSv.isOpened()) {
            labelSt.append("5,");
        }
        if (weilidaiSv.isOpened()) {
            labelSt.append("6,");
        }
        if (zhimafenSv.isOpened()) {
            labelSt.append("7,");
        }
        if (!TextUtils.isEmpty(labelSt)) {
            param.put("label", labelSt.substring(0, labelSt.length() - 1));
        }

        mPresenter.setOrderDeliverySettings(param);
    }

    private void fillPage() {
        if (mConfig == null) {
            return;
        }

        // The fields are set as well as the text so that a later picker or save uses the loaded
        // values. For example, min 5 and max 20 show as 5万~20万.
        minLoanAmount = mConfig.getMin_amount();
        maxLoanAmount = mConfig.getMax_amount();
        mLoadAmountTv.setText(mConfig.getMin_amount() + "万~" + mConfig.getMax_amount() + "万");

        minAge = mConfig.getMin_age();
        maxAge = mConfig.getMax_age();
        mAgeTv.setText(mConfig.getMin_age() + "岁~" + mConfig.getMax_age() + "岁");

        if (!TextUtils.isEmpty(mConfig.getLabel())) {
            Set<Integer> label = new HashSet<>();
            String[] labelCodes = mConfig.getLabel().split(",");
            for (int i = 0; i < labelCodes.length; i++) {
                label.add(Integer.parseInt(labelCodes[i]) - 1);
            }
        }

        mCityTv.setText(mConfig.getCity());
        // The count is shown as its decimal value so setOrderNumber and saves can parse it back.
        mOrderNumberTv.setText(String.valueOf(mConfig.getMax_count()));
        mAutoSwitchSv.setOpened(mConfig.getStatus() == 1);


        // Each toggle opens when its digit appears anywhere in the label string; for example,
        // "2,5" opens youfang and gongjijin and closes the others. No label closes them all.
        String labels = TextUtils.isEmpty(mConfig.getLabel()) ? "" : mConfig.getLabel();
        baodanSv.setOpened(labels.contains("1"));
        youfangSv.setOpened(labels.contains("2"));
        youcheSv.setOpened(labels.contains("3"));
        youshebaoSv.setOpened(labels.contains("4"));
        gongjijinSv.setOpened(labels.contains("5"));
        weilidaiSv.setOpened(labels.contains("6"));
        zhimafenSv.setOpened(labels.contains("7"));
    }

    /**
     * Adds add (1 or -1) to the shown count, treating empty text as 0, and never shows less than
     * 1. From "1", less gives 0, which is shown as 1.
     */
    private void setOrderNumber(int add) {
        int number = TextUtils.isEmpty(mOrderNumberTv.getText()) ? 0 : Integer.parseInt(mOrderNumberTv.getText().toString());

        number += add;
        if (number < 1) {
            mOrderNumberTv.setText("1");
        } else {
            mOrderNumberTv.setText(String.valueOf(number));
        }
    }

    /**
     * 弹出器--
     *
     * @param type 1 贷款金额范围
     *             2 年龄范围
     */
    private void buildPickerDialog(final int type) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.kx_dialog_view_delivery_order_picker, null);
        final WheelPicker minPicker = view.findViewById(R.id.min_picker);
        final WheelPicker maxPicker = view.findViewById(R.id.max_picker);

        // Both wheels share one list: type 1 gives 1万 to 50万 (50 items), type 2 gives 18岁 to 60岁
        // (43 items), and any other type leaves the list empty.
        final List<String> dataList = new ArrayList<>();
        if (type == 1) {
            for (int i = 1; i < 51; i++) {
                dataList.add(i + "万");
            }
        } else if (type == 2) {
            for (int i = 18; i < 61; i++) {
                dataList.add(i + "岁");
            }
        }

        minPicker.setData(dataList);
        maxPicker.setData(dataList);

        int minPosition = 0;
        int maxPosition = 0;

        // Positions are found by stripping the unit and comparing with the stored number, so
        // minLoanAmount 5 matches "5万" at index 4. A value outside the list, such as 0 before any
        // load, leaves the wheel at index 0.
        if (type == 1) {
            for (int i = 0; i < dataList.size(); i++) {
                if (TextUtils.equals(String.valueOf(minLoanAmount), dataList.get(i).replace("万", ""))) {
                    minPosition = i;
                }
            }

            for (int i = 0; i < dataList.size(); i++) {
                if (TextUtils.equals(String.valueOf(maxLoanAmount), dataList.get(i).replace("万", ""))) {
                    maxPosition = i;
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < dataList.size(); i++) {
                if (TextUtils.equals(String.valueOf(minAge), dataList.get(i).replace("岁", ""))) {
                    minPosition = i;
                }
            }

            for (int i = 0; i < dataList.size(); i++) {
                if (TextUtils.equals(String.valueOf(maxAge), dataList.get(i).replace("岁", ""))) {
                    maxPosition = i;
                }
            }
        }

        minPicker.setSelectedItemPosition(minPosition, false);
        maxPicker.setSelectedItemPosition(maxPosition, false);

        // On confirm, both wheel values are read back by stripping either unit, so the same code
        // serves both types.
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int min = Integer.parseInt(dataList.get(minPicker.getCurrentItemPosition()).replace("万", "").replace("岁", ""));
                int max = Integer.parseInt(dataList.get(maxPicker.getCurrentItemPosition()).replace("万", "").replace("岁", ""));

                if (type == 1) {
                    // An inverted range keeps the dialog open and changes nothing; min equal to
                    // max is accepted.
                    if (min > max) {
                        showError("借款金额范围有误");
                        return;
                    }

                    minLoanAmount = min;
                    maxLoanAmount = max;
                    mLoadAmountTv.setText(minLoanAmount + "万~" + maxLoanAmount + "万");
                } else if (type == 2) {
                    if (min > max) {
                        showError("年龄范围有误");
                        return;
                    }

                    minAge = min;
                    maxAge = max;
                    mAgeTv.setText(minAge + "岁~" + maxAge + "岁");
                }

                // The dialog closes before saving. If no city has been chosen, the save stops, but
                // the new range stays in the fields for the next save.
                mPickerDialog.dismiss();
                setOrderDeliverySettings();
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickerDialog.dismiss();
            }
        });

        // The dialog slides in from the bottom and can be cancelled, which leaves the ranges
        // unchanged.
        mPickerDialog = new ApplicationDialog.Builder(getActivity(), R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }
}
