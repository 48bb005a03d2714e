/*
 * Renders customer order rows. Each row shows an avatar chosen by gender, the offer type, city and
 * income type, loan amount, income, nickname and apply time, plus tags for assets and credit and
 * buttons that depend on order status. convert runs for each row and sets the views from the
 * KxCustomer. The tags and buttons are ButterKnife-bound fields of the inner ViewHolder, and the
 * other views are set through BaseViewHolder's id-based setters. Return and contact taps go to an
 * OnOperateClickListener, and whole-row taps go to an OnItemClickListener. Both listeners are
 * looked up at tap time, so either can be set after rows exist.
 */
package com.ralrevex.kxqd.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrevex.base.itemclick.OnItemClickListener;
import com.ralrevex.kxqd.R;
import com.ralrevex.kxqd.bean.KxCustomer;
import com.ralrevex.kxqd.utils.KxDateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class KxCustomerAdapter extends BaseQuickAdapter<KxCustomer, KxCustomerAdapter.ViewHolder>
    implements LoadMoreModule {

    /**
     * Parses apply_time after T and Z are stripped. One instance is shared by every convert call.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private OnOperateClickListener onOperateClickListener;
    private OnItemClickListener onItemClickListener;

    public KxCustomerAdapter(List<KxCustomer> data) {
        super(R.layout.kx_item_view_customer, data);
    }

    @Override protected void convert(ViewHolder holder, KxCustomer item) {

        // Gender 1 selects the male icon. Every other value, including 0, gets the female icon.
        if (item.getGender() == 1) {
            holder.setImageResource(R.id.avatar, R.drawable.kx_ic_male);
        } else {
            holder.setImageResource(R.id.avatar, R.drawable.kx_ic_female);
        }
        // Good type 0 and 1 set the offer letter, and type 1 also shows a discount tag. Type 2
        // shows only the flash-sale tag, because the line after this chain hides the letter
        // exactly when the type is 2.
        if (item.getGood_type() == 0) {
            holder.setText(R.id.order_type, "优");
            holder.setGone(R.id.seckill, true);
        } else if (item.getGood_type() == 1) {
            holder.setText(R.id.order_type, "惠");
            holder.setGone(R.id.seckill, false);
            holder.setText(R.id.seckill, "5折");
        } else if (item.getGood_type() == 2) {
            holder.setGone(R.id.seckill, false);
            holder.setText(R.id.seckill, "9.9元秒杀");
        }
        holder.setGone(R.id.order_type, item.getGood_type() == 2);

        int incomeType = item.getIncome_type();

        String incomeTypeStr;
        // Income types 1 to 3 have their own labels. Any other value shows the unknown label, so
        // the city is always followed by a label.
        switch (incomeType) {
            case 1:
                incomeTypeStr = "银行代发";
                break;
            case 2:
                incomeTypeStr = "转账工资";
                break;
            case 3:
                incomeTypeStr = "现金发放";
                break;
            default:
                incomeTypeStr = "未知";
                break;
        }

        holder.setText(R.id.city_and_income_type, item.getCity() + " | " + incomeTypeStr);
        holder.setText(R.id.loan_amount, String.valueOf(item.getAmount()));
        holder.setText(R.id.month_income, String.valueOf(item.getIncome()));
        holder.setText(R.id.nickname, item.getNickname());
        // A non-empty apply_time is converted from ISO form to the sdf pattern and shortened by
        // KxDateUtils. If parsing fails, the cleaned raw string is shown instead. An empty or null
        // time shows the unknown-time text.
        if (!TextUtils.isEmpty(item.getApply_time())) {
            try {
                long time = sdf.parse(item.getApply_time()
                    .replace("T", " ")
                    .replace("Z", "")).getTime();
                holder.setText(R.id.create_time, KxDateUtils.getShortTime(time));
            } catch (ParseException e) {
                holder.setText(R.id.create_time, item.getApply_time()
                    .replace("T", " ")
                    .replace("Z", ""));
            }
        } else {
            holder.setText(R.id.create_time, "申请时间:未知");
        }

        // A house value of 1 hides the house tag, 2 to 8 show it, and any other value leaves its
        // visibility unchanged. The social security, housing fund and car switches below follow
        // the same pattern, with shown ranges of 2 to 6, 2 to 6 and 2 to 4.
        switch (item.getHouse()) {
            case 1:
                holder.mHaveHouseTv.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                holder.mHaveHouseTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        switch (item.getSocial_insurance()) {
            case 1:
                holder.mHaveSocialSecurityTv.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                holder.mHaveSocialSecurityTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        switch (item.getHousing_fund()) {
            case 1:
                holder.mHaveAccumulationFundTv.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                holder.mHaveAccumulationFundTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        int hasCart = item.getCar();
        switch (hasCart) {
            case 1:
                holder.mHaveCartTv.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
                holder.mHaveCartTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Unlike the asset tags, zhima shows its tag for 1 to 3 and hides it for every other
        // value, so this tag is always set.
        int hasSesame = item.getZhima();
        switch (hasSesame) {
            case 1:
            case 2:
            case 3:
                holder.mHaveSesameTv.setVisibility(View.VISIBLE);
                break;
            default:
                holder.mHaveSesameTv.setVisibility(View.GONE);
                break;
        }

        // Only a weilidai value of 1 shows this tag. The insurance tag below follows the same
        // rule.
        int hasMicroFinance = item.getWeilidai();
        if (hasMicroFinance == 1) {
            holder.mMicrofinanceTv.setVisibility(View.VISIBLE);
        } else {
            holder.mMicrofinanceTv.setVisibility(View.GONE);
        }

        int info = item.getInsurance_information();
        if (info == 1) {
            holder.mHaveInsurancePolicyTv.setVisibility(View.VISIBLE);
        } else {
            holder.mHaveInsurancePolicyTv.setVisibility(View.GONE);
        }

        // A credit situation of 3 is the one value that hides the credit tag. All other values
        // show it.
        int creditSituation = item.getCredit_situation();
        if (creditSituation == 3) {
            holder.mCreditSituationTv.setVisibility(View.GONE);
        } else {
            holder.mCreditSituationTv.setVisibility(View.VISIBLE);
        }

        // Status 11 is the only state whose status text can be tapped to request a return. It is
        // enabled only when cancel_flag parses as true. Boolean.parseBoolean returns false for
        // null and for any text other than a case-insensitive true, so in those cases the text is
        // grey and disabled.
        if (item.getStatus() == 11) {
            holder.mOrderStatusTv.setText("退单");
            if (Boolean.parseBoolean(item.getCancel_flag())) {
                holder.mOrderStatusTv.setTextColor(getContext().getResources()
                    .getColor(R.color.color_333333));
                holder.mOrderStatusTv.setEnabled(true);
            } else {
                holder.mOrderStatusTv.setTextColor(getContext().getResources()
                    .getColor(R.color.color_999999));
                holder.mOrderStatusTv.setEnabled(false);
            }

            // The position is read at tap time, so the callback gets the row's current index
            // rather than its index at bind time.
            holder.mOrderStatusTv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onReturnOrder(holder.getAdapterPosition());
                    }
                }
            });

            // Status 11 and 22 enable the contact button with the confirm background. Status 20
            // and 21 disable it with the grey background.
            holder.mContactCustomerTv.setEnabled(true);
            holder.mContactCustomerTv.setBackgroundResource(
                R.drawable.ttqd_home_conditions_confirm_button_back);
            holder.mContactCustomerTv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onContactClick(holder.getAdapterPosition());
                    }
                }
            });
        } else if (item.getStatus() == 20) {
            // While the order is under review, both the status text and the contact button are
            // greyed out and disabled.
            holder.mOrderStatusTv.setText("审核中");
            holder.mOrderStatusTv.setTextColor(
                getContext().getResources().getColor(R.color.color_999999));
            holder.mOrderStatusTv.setEnabled(false);
            holder.mContactCustomerTv.setBackgroundResource(
                R.drawable.ttqd_snatch_immediately_button_disable_back);
            holder.mContactCustomerTv.setEnabled(false);
        } else if (item.getStatus() == 21) {//21:退单
            holder.mOrderStatusTv.setText("已退单");
            holder.mOrderStatusTv.setTextColor(
                getContext().getResources().getColor(R.color.color_999999));
            holder.mOrderStatusTv.setEnabled(false);
            holder.mContactCustomerTv.setBackgroundResource(
                R.drawable.ttqd_snatch_immediately_button_disable_back);
            holder.mContactCustomerTv.setEnabled(false);
        } else if (item.getStatus() == 22) {//22:退单驳回
            // A rejected return keeps the status text disabled but still lets the user contact the
            // customer.
            holder.mOrderStatusTv.setText("退单驳回");
            holder.mOrderStatusTv.setTextColor(
                getContext().getResources().getColor(R.color.color_999999));
            holder.mOrderStatusTv.setEnabled(false);
            holder.mContactCustomerTv.setEnabled(true);
            holder.mContactCustomerTv.setBackgroundResource(
                R.drawable.ttqd_home_conditions_confirm_button_back);
            holder.mContactCustomerTv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onContactClick(holder.getAdapterPosition());
                    }
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    public void setOnOperateClickListener(
        OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    public void setOnItemClickListener(
        OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks receive the adapter position of the tapped row. onReturnOrder comes only from
     * status-11 rows, and onContactClick from status-11 and status-22 rows.
     */
    public interface OnOperateClickListener {
        void onReturnOrder(int position);

        void onContactClick(int position);
    }

    /**
     * Binds its ten tag and button fields in the constructor, so they are ready before convert
     * reads them. Other views are reached by id through BaseViewHolder.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.have_house) TextView mHaveHouseTv;
        @BindView(R.id.have_social_security) TextView mHaveSocialSecurityTv;
        @BindView(R.id.have_accumulation_fund) TextView mHaveAccumulationFundTv;
        @BindView(R.id.have_cart) TextView mHaveCartTv;
        @BindView(R.id.sesame) TextView mHaveSesameTv;
        @BindView(R.id.microfinance) TextView mMicrofinanceTv;
        @BindView(R.id.have_insurance_policy) TextView mHaveInsurancePolicyTv;
        @BindView(R.id.have_credit) TextView mCreditSituationTv;
        @BindView(R.id.order_status) TextView mOrderStatusTv;
        @BindView(R.id.contact_customer) TextView mContactCustomerTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
