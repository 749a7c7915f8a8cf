/*
 * Wires the view fields of NoCompletedDetailsActivity to the widgets of its inflated layout
 * through ButterKnife's ViewBinder contract. bind finds each view by resource id in the source,
 * casts it to the field's declared type and assigns it directly, so these fields must stay
 * package-private. unbind resets every one of them to null so the activity releases its views once
 * torn down. Nothing in the activity may use these fields before bind has run.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class NoCompletedDetailsActivity$$ViewBinder<T extends cn.solmevia.samsungshop.activities.NoCompletedDetailsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout the
    // activity inflates must provide each of these ids; none is optional.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    // castView turns the found view into the field's declared type, ImageView for this field, so a
    // wrongly typed widget fails here instead of at first use.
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
    view = finder.findRequiredView(source, R.id.tv_open_id, "field 'tvOpenId'");
    target.tvOpenId = finder.castView(view, R.id.tv_open_id, "field 'tvOpenId'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // list_view has to be a NoScrollListView, matching the target field, or the cast on the next
    // line fails.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'");
    target.tvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'tvPayWay'");
    view = finder.findRequiredView(source, R.id.ll_pay_delivery, "field 'llPayDelivery'");
    target.llPayDelivery = finder.castView(view, R.id.ll_pay_delivery, "field 'llPayDelivery'");
    view = finder.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice'");
    target.llInvoice = finder.castView(view, R.id.ll_invoice, "field 'llInvoice'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_trans_cost, "field 'tvTransCost'");
    target.tvTransCost = finder.castView(view, R.id.tv_trans_cost, "field 'tvTransCost'");
  }

  /**
   * Clears the same fifteen fields that bind assigns; any field added to bind needs a matching
   * line here to be released.
   */
  @Override
  public void unbind(T target) {
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvAddr = null;
    target.llDeliveryAddress = null;
    target.tvOpenId = null;
    target.tvTime = null;
    target.listView = null;
    target.tvPayWay = null;
    target.llPayDelivery = null;
    target.llInvoice = null;
    target.tvTotalPrice = null;
    target.tvPrice = null;
    target.tvTransCost = null;
  }
}
