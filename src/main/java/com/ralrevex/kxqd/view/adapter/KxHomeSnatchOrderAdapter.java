/*
 * Fills the home list of loan orders that can be grabbed, one row per KxHomeLoan, and keeps the
 * countdown text of seckill rows current. convert binds every field of a row, records its holder
 * in mViewHolders and wires the two click callbacks set through the setters. notifyTimeChanged
 * later walks those recorded holders and rewrites only the countdown text, using the same shared
 * date parser. clearHolder empties the record and rebinds, after which convert records holders
 * afresh. Seckill rows (good_type 2) count down the 24 hours that follow apply_time once that time
 * has passed.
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
import com.ralrevex.kxqd.bean.KxHomeLoan;
import com.ralrevex.kxqd.utils.KxDateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description 首页抢单列表
 */
public class KxHomeSnatchOrderAdapter extends BaseQuickAdapter<KxHomeLoan, KxHomeSnatchOrderAdapter.HomeSnatchOrderViewHolder> implements LoadMoreModule {

    /**
     * Holders bound by convert, kept so notifyTimeChanged can update countdown text in place
     * without rebinding whole rows; only clearHolder empties it.
     */
    private List<HomeSnatchOrderViewHolder> mViewHolders = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnSnatchOrderClickListener onSnatchOrderClickListener;

    public KxHomeSnatchOrderAdapter(List<KxHomeLoan> dataList) {
        super(R.layout.kx_item_view_home_snatch_order, dataList);
    }

    /**
     * Shared by convert and notifyTimeChanged. T and Z are quoted literals, so Z is matched as a
     * letter rather than read as a zone offset, and the time is taken in the device's default
     * zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /**
     * Binds one row. Holders are reused for other loans, so each view that depends on the loan has
     * to be set on every call; where a branch leaves a view untouched, that view keeps what the
     * last loan bound into it.
     */
    @Override
    protected void convert(HomeSnatchOrderViewHolder holder, KxHomeLoan loan) {
        // Each holder is recorded once; a rebound holder is already in the list.
        if (!mViewHolders.contains(holder)) {
            mViewHolders.add(holder);
        }
        // gender 1 picks the male avatar; every other value, including 0, picks the female one.
        if (loan.getGender() == 1) {
            holder.setImageResource(R.id.avatar, R.drawable.kx_ic_male);
        } else {
            holder.setImageResource(R.id.avatar, R.drawable.kx_ic_female);
        }
        // good_type 0 shows the 优 badge with no seckill tag, 1 shows 惠 with a 5折 tag, and 2 shows
        // only the 9.9元秒杀 tag. Any other value sets neither, so the badge text and the tag stay as
        // previously bound.
        if (loan.getGood_type() == 0) {
            //优贷
            holder.setText(R.id.order_type, "优");
            holder.setGone(R.id.seckill, true);
        } else if (loan.getGood_type() == 1) {
            //惠贷
            holder.setText(R.id.order_type, "惠");
            holder.setGone(R.id.seckill, false);
            holder.setText(R.id.seckill, "5折");
        } else if (loan.getGood_type() == 2) {
            //秒杀
            holder.setGone(R.id.seckill, false);
            holder.setText(R.id.seckill, "9.9元秒杀");
        }
        // Runs after the branches above: it hides the badge for seckill rows and makes it visible
        // for every other good_type.
        holder.setGone(R.id.order_type, loan.getGood_type() == 2);
        String incomeType;
        // Only income_type 1 to 3 have names; any other value is shown as 未知.
        switch (loan.getIncome_type()) {
            case 1:
                incomeType = "银行代发";
                break;
            case 2:
                incomeType = "转账工资";
                break;
            case 3:
                incomeType = "现金发放";
                break;
            default:
                incomeType = "未知";
                break;
        }
        //城市 | 工资发放方式
        holder.setText(R.id.city_and_income_type, loan.getCity() + " | " + incomeType);
        //贷款金额
        holder.setText(R.id.loan_amount, String.valueOf(loan.getAmount()));
        //月收入
        holder.setText(R.id.month_income, String.valueOf(loan.getIncome()));
        //昵称
        holder.setText(R.id.nickname, loan.getNickname());
        //申请时间，秒杀单已开始时显示倒计时
        if (!TextUtils.isEmpty(loan.getApply_time())) {
            // A blank apply_time skips parsing and shows the fixed unknown text; text that fails
            // to parse is shown raw by the catch.
            try {
                Date date = sdf.parse(loan.getApply_time());
                if (loan.getGood_type() == 2) {
                    //秒杀时间
                    Date currentTime = new Date();
                    if (currentTime.getTime() > date.getTime()) {
                        // Milliseconds left until apply_time plus 24 hours, clamped at 0 once that
                        // end has passed. Example: apply_time three hours ago gives 86,400,000 −
                        // 10,800,000 = 75,600,000 ms, so secondToTime receives 75600. Before
                        // apply_time arrives, the else branch shows the short time instead.
                        long remaining = Math.max(0, date.getTime() + 24 * 60 * 60 * 1000 - currentTime.getTime());
                        holder.setText(R.id.create_time, "倒计时 " + KxDateUtils.secondToTime(remaining / 1000));
                    } else {
                        holder.setText(R.id.create_time, KxDateUtils.getShortTime(date.getTime()));
                    }
                } else {
                    holder.setText(R.id.create_time, KxDateUtils.getShortTime(date.getTime()));
                }
            } catch (
                    ParseException e) {
                holder.setText(R.id.create_time, loan.getApply_time());
            }
        } else
        {
            holder.setText(R.id.create_time, "申请时间:未知");
        }
        // 是否有房: 有 显示有房 无 不显示
        switch (loan.getHouse()) {
            case 1:
                //无
                holder.mHaveHouseTv.setVisibility(View.GONE);
                break;
            case 2:
                holder.mHaveHouseTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.mHaveHouseTv.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.mHaveHouseTv.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.mHaveHouseTv.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.mHaveHouseTv.setVisibility(View.VISIBLE);
                break;
            case 7:
                holder.mHaveHouseTv.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.mHaveHouseTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        //是否有社保：有 显示有社保 无 不显示
        switch (loan.getSocial_insurance()) {
            case 1:
                //社保无
                holder.mHaveSocialSecurityTv.setVisibility(View.GONE);
                break;
            case 2:
                holder.mHaveSocialSecurityTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.mHaveSocialSecurityTv.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.mHaveSocialSecurityTv.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.mHaveSocialSecurityTv.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.mHaveSocialSecurityTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        //是否有公积金：有 显示有公积金 无 不显示
        switch (loan.getHousing_fund()) {
            case 1:
                //公积金：无
                holder.mHaveAccumulationFundTv.setVisibility(View.GONE);
                break;
            case 2:
                holder.mHaveAccumulationFundTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.mHaveAccumulationFundTv.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.mHaveAccumulationFundTv.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.mHaveAccumulationFundTv.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.mHaveAccumulationFundTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        //是否有车：有 显示有车 无 不显示
        switch (loan.getCar()) {
            case 1:
                //无
                holder.mHaveCartTv.setVisibility(View.GONE);
                break;
            case 2:
                holder.mHaveCartTv.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.mHaveCartTv.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.mHaveCartTv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Only zhima 1, 2 or 3 shows the sesame tag; 0, negative and larger values hide it.
        int zhima = loan.getZhima();
        if (zhima == 1 || zhima == 2 || zhima == 3) {
            //zhima为1~3时显示芝麻分标识
            holder.mHaveSesameTv.setVisibility(View.VISIBLE);
        } else {
            //其余情况不显示芝麻分标识
            holder.mHaveSesameTv.setVisibility(View.GONE);
        }
        //是否属于微粒贷客户的数据标识 weilidai=1  是
        if (loan.getWeilidai() == 1) {
            holder.mMicrofinanceTv.setVisibility(View.VISIBLE);
        } else {
            holder.mMicrofinanceTv.setVisibility(View.GONE);
        }
        //是否有保单信息：insurance_information=1  有，显示图标  其他  不显示图标
        if (loan.getInsurance_information() == 1) {
            holder.mHaveInsurancePolicyTv.setVisibility(View.VISIBLE);
        } else {
            holder.mHaveInsurancePolicyTv.setVisibility(View.GONE);
        }
        //信用情况：credit_situation=3  不显示
        if (loan.getCredit_situation() == 3) {
            // 3 is the only credit_situation that hides the tag; every other value shows it.
            holder.mCreditSituationTv.setVisibility(View.GONE);
        } else {
            holder.mCreditSituationTv.setVisibility(View.VISIBLE);
        }
        //is_rush 是否被抢 0 可抢 1 被抢 2 锁定 3 下架
        holder.mSnatchOrderTv.setVisibility(View.VISIBLE);
        // Visibility is reset to visible just above because the default branch hides the button;
        // without that reset, a reused holder that once showed an unknown is_rush would keep the
        // button hidden. Status 0 gets the enabled background, and 1 to 3 get the disabled one
        // with their label.
        switch (loan.getIs_rush()) {
            case 0:
                //可抢
                holder.mSnatchOrderTv.setBackgroundResource(R.drawable.ttqd_home_snatch_order_button_enable_back);
                holder.mSnatchOrderTv.setText("抢单");
                break;
            case 1:
                //被抢
                holder.mSnatchOrderTv.setBackgroundResource(R.drawable.ttqd_home_snatch_order_button_disable_back);
                holder.mSnatchOrderTv.setText("已被抢");
                break;
            case 2:
                //锁定
                holder.mSnatchOrderTv.setBackgroundResource(R.drawable.ttqd_home_snatch_order_button_disable_back);
                holder.mSnatchOrderTv.setText("已锁定");
                break;
            case 3:
                //下架
                holder.mSnatchOrderTv.setBackgroundResource(R.drawable.ttqd_home_snatch_order_button_disable_back);
                holder.mSnatchOrderTv.setText("已下架");
                break;
            default:
                holder.mSnatchOrderTv.setVisibility(View.GONE);
                break;
        }
        // The listener is replaced on every bind and captures this row's loan, so a tap on a
        // reused holder checks the current loan. Only is_rush 0 reaches the callback, and the
        // position is read at tap time.
        holder.mSnatchOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loan.getIs_rush() == 0 && onSnatchOrderClickListener != null) {
                    onSnatchOrderClickListener.onSnatchOrderClick(holder.getAdapterPosition());
                }
            }
        });
        //item_view
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A whole-row tap passes the tap-time adapter position and the tapped view; with
                // no listener set, the tap is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * 设置点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Read at tap time by the row click handlers, so it may be set before or after rows are
        // bound.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置抢单点击事件
     *
     * @param onSnatchOrderClickListener
     */
    public void setOnSnatchOrderClickListener(OnSnatchOrderClickListener onSnatchOrderClickListener) {
        this.onSnatchOrderClickListener = onSnatchOrderClickListener;
    }

    /****
     * 清理Holder
     */
    public void clearHolder() {
        // The list is emptied first, so the rebind that notifyDataSetChanged triggers lets convert
        // record only the holders that show rows again.
        mViewHolders.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新秒杀单的倒计时显示
     */
    public void notifyTimeChanged() {
        // With no data there is nothing to index, so the loop is skipped.
        if (getData().size() <= 0) return;
        for (int i = 0; i < mViewHolders.size(); i++) {
            HomeSnatchOrderViewHolder holder = mViewHolders.get(i);
            // The loan is looked up by the holder's current adapter position; a holder that shows
            // no row now has none. A parse failure leaves the existing text as it is.
            if (holder.getAdapterPosition() < 0) continue;
            // The position indexes getData directly, so a holder's adapter position must equal its
            // data index.
            KxHomeLoan loan = getData().get(holder.getAdapterPosition());
            // Only seckill rows carry a countdown; other rows keep the text convert gave them.
            if (loan.getGood_type() != 2) continue;
            //秒杀时间
            try {
                Date date = sdf.parse(loan.getApply_time());
                Date currentTime = new Date();
                // Same rule as convert: the short time before apply_time, then the clamped 24-hour
                // countdown, so both paths show matching text for a row.
                if (currentTime.getTime() > date.getTime()) {
                    long remaining = Math.max(0, date.getTime() + 24 * 60 * 60 * 1000 - currentTime.getTime());
                    holder.setText(R.id.create_time, "倒计时 " + KxDateUtils.secondToTime(remaining / 1000));
                } else {
                    holder.setText(R.id.create_time, KxDateUtils.getShortTime(date.getTime()));
                }
            } catch (ParseException e) {
            }
        }
    }

    /**
     * Extends the library holder, so the setText and setGone helpers used in convert work
     * alongside these fields; ButterKnife.bind fills the annotated fields from the row view when
     * the holder is built.
     */
    public class HomeSnatchOrderViewHolder extends BaseViewHolder {

        public HomeSnatchOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.have_house)
        TextView mHaveHouseTv;
        @BindView(R.id.have_social_security)
        TextView mHaveSocialSecurityTv;
        @BindView(R.id.have_accumulation_fund)
        TextView mHaveAccumulationFundTv;
        @BindView(R.id.have_cart)
        TextView mHaveCartTv;
        @BindView(R.id.sesame)
        TextView mHaveSesameTv;
        @BindView(R.id.microfinance)
        TextView mMicrofinanceTv;
        @BindView(R.id.have_insurance_policy)
        TextView mHaveInsurancePolicyTv;
        @BindView(R.id.have_credit)
        TextView mCreditSituationTv;
        @BindView(R.id.snatch_order)
        TextView mSnatchOrderTv;

    }

    /**
     * Receives the adapter position of a row whose grab button was tapped while its is_rush was 0.
     */
    public interface OnSnatchOrderClickListener {
        void onSnatchOrderClick(int position);
    }
}
