/*
 * Copies the four views of the pay-way screen into PayDeliveryActivity's fields. bind finds each
 * id with findRequiredView and casts it with castView, failing at bind time if an id is absent.
 * unbind nulls those same fields.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class PayDeliveryActivity$$ViewBinder<T extends PayDeliveryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_after_receive, "field 'llAfterReceive'");
    target.llAfterReceive = finder.castView(view, R.id.ll_after_receive, "field 'llAfterReceive'");
    view = finder.findRequiredView(source, R.id.ll_pay_online, "field 'llPayOnline'");
    target.llPayOnline = finder.castView(view, R.id.ll_pay_online, "field 'llPayOnline'");
  }

  /**
   * Keep this list in step with bind so that no view outlives unbind.
   */
  @Override public void unbind(T target) {
    target.ivReturn = null;
    target.tvTitle = null;
    target.llAfterReceive = null;
    target.llPayOnline = null;
  }
}
