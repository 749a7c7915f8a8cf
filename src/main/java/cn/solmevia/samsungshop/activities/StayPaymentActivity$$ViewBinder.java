/*
 * Connects the activity's annotated view fields to the views of its layout and releases them
 * again. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target; unbind sets the same fields back to null. The two
 * methods are called as a pair, and any field added to the activity needs a matching line in each.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.views.NoScrollListView;

/**
 * The generic bound lets the binder work on StayPaymentActivity or a subclass, and it can assign
 * the fields directly because they are package-private in the activity, which sits in the same
 * package.
 */
public class StayPaymentActivity$$ViewBinder<T extends StayPaymentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local View is reused for every lookup, since each view is cast and stored on
        // the target straight after it is found.
        View view;
        // findRequiredView fails at once when the id is absent from the source, and the quoted
        // field name is what its error message reports, so a layout missing any of these ids stops
        // binding here rather than leaving a null field behind.
        view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
        // castView converts the found view to the type of the field it is assigned to, so a view
        // in the layout whose class does not match the field fails at this point instead of later.
        target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
        target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
        view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
        target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
        view = finder.findRequiredView(source, R.id.ll_delivery_address, "field 'llDeliveryAddress'");
        target.llDeliveryAddress = finder.castView(view, R.id.ll_delivery_address, "field 'llDeliveryAddress'");
        // The list is bound as the project's NoScrollListView type, so the layout must declare
        // that class for this id.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
        target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
        view = finder.findRequiredView(source, R.id.ll_pay_delivery, "field 'llPayDelivery'");
        target.llPayDelivery = finder.castView(view, R.id.ll_pay_delivery, "field 'llPayDelivery'");
        view = finder.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice'");
        target.llInvoice = finder.castView(view, R.id.ll_invoice, "field 'llInvoice'");
        // The et_id view is stored in a TextView field, so any view that extends TextView passes
        // the cast.
        view = finder.findRequiredView(source, R.id.et_id, "field 'etId'");
        target.etId = finder.castView(view, R.id.et_id, "field 'etId'");
        view = finder.findRequiredView(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'");
        target.tvCommodityPrice = finder.castView(view, R.id.tv_commodity_price, "field 'tvCommodityPrice'");
        view = finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'");
        target.tvFreight = finder.castView(view, R.id.tv_freight, "field 'tvFreight'");
        view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
        target.tvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
        view = finder.findRequiredView(source, R.id.tv_purchase_succeeded, "field 'tvPurchaseSucceeded'");
        target.tvPurchaseSucceeded = finder.castView(view, R.id.tv_purchase_succeeded, "field 'tvPurchaseSucceeded'");
        view = finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
        target.llPay = finder.castView(view, R.id.ll_pay, "field 'llPay'");
        view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice'");
        target.tvInvoice = finder.castView(view, R.id.tv_invoice, "field 'tvInvoice'");
    }

    /**
     * Clearing every field drops the activity's references to its views, so none of them can be
     * used after this call until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.ivReturn = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvTel = null;
        target.tvAddr = null;
        target.llDeliveryAddress = null;
        target.listView = null;
        target.tvPay = null;
        target.llPayDelivery = null;
        target.llInvoice = null;
        target.etId = null;
        target.tvCommodityPrice = null;
        target.tvFreight = null;
        target.tvAllPrice = null;
        target.tvPurchaseSucceeded = null;
        target.llPay = null;
        target.tvInvoice = null;
    }
}
