/*
 * Connects PaymentOrderActivity to its inflated layout. The constructor looks up each bound view
 * in source, casts it to the field's type and assigns it, and gives each of the five clickable
 * views a DebouncingOnClickListener that forwards to target.onViewClicked. A required lookup
 * throws, with a message naming the field or method, when its ID is absent or has the wrong type.
 * unbind undoes this by nulling the fields and detaching the listeners, and it may be called only
 * once.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class PaymentOrderActivity_ViewBinding implements Unbinder{
    /**
     * Set in the constructor and cleared by unbind; null here means the binding was already
     * released.
     */
    private PaymentOrderActivity target;
    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    private View viewTvSubmitOrder;
    private View viewLlAlipay;
    private View viewTvDetail;
    private View viewLlWechatPay;
    private View viewLlBalancePay;

    @UiThread
    public PaymentOrderActivity_ViewBinding(final PaymentOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTvHotel = Utils.findRequiredViewAsType(source, R.id.tv_hotel, "field 'mTvHotel'", TextView.class);
        target.mTvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'mTvRoomType'", TextView.class);
        target.mTvTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_time_one, "field 'mTvTimeOne'", TextView.class);
        target.mTvTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_time_two, "field 'mTvTimeTwo'", TextView.class);
        target.mTvMunNight = Utils.findRequiredViewAsType(source, R.id.tv_mun_night, "field 'mTvMunNight'", TextView.class);
        target.mLlBookTime = Utils.findRequiredViewAsType(source, R.id.ll_book_time, "field 'mLlBookTime'", LinearLayout.class);
        // Uses findRequiredView then castView instead of findRequiredViewAsType, because the raw
        // view is also needed for the listener and for viewTvDetail.
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onViewClicked'");
        target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        viewTvDetail = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onViewClicked'");
        target.mLlAlipay = Utils.castView(view, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
        viewLlAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.mIvWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'mIvWechatPay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'mLlWechatPay' and method 'onViewClicked'");
        target.mLlWechatPay = Utils.castView(view, R.id.ll_wechat_pay, "field 'mLlWechatPay'", LinearLayout.class);
        viewLlWechatPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
        target.mTvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'mTvSubmitOrder'", TextView.class);
        viewTvSubmitOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.ivBalancePay = Utils.findRequiredViewAsType(source, R.id.iv_balance_pay, "field 'ivBalancePay'", ImageView.class);
        // ll_balance_pay has no field in the activity. The view is looked up only to attach the
        // listener, so the lookup message names just the method.
        view = Utils.findRequiredView(source, R.id.ll_balance_pay, "method 'onViewClicked'");
        viewLlBalancePay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local so the activity's fields can still be cleared after this.target
        // is nulled. A second call finds null and throws.
        PaymentOrderActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTitle = null;
            target.mTvHotel = null;
            target.mTvRoomType = null;
            target.mTvTimeOne = null;
            target.mTvTimeTwo = null;
            target.mTvMunNight = null;
            target.mLlBookTime = null;
            target.mTvDetail = null;
            target.mIvAlipay = null;
            target.mLlAlipay = null;
            target.mIvWechatPay = null;
            target.mLlWechatPay = null;
            target.mTvPrice = null;
            target.mTvSubmitOrder = null;
            target.ivBalancePay = null;
            // Listeners are removed before the references are dropped, so the views no longer hold
            // anonymous listeners that reference target.
            this.viewTvDetail.setOnClickListener(null);
            this.viewTvDetail = null;
            this.viewLlAlipay.setOnClickListener(null);
            this.viewLlAlipay = null;
            this.viewLlWechatPay.setOnClickListener(null);
            this.viewLlWechatPay = null;
            this.viewTvSubmitOrder.setOnClickListener(null);
            this.viewTvSubmitOrder = null;
            this.viewLlBalancePay.setOnClickListener(null);
            this.viewLlBalancePay = null;
        }
    }
}
