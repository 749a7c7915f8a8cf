/*
 * Fills the six view fields of an AllPaymentAdapter.ViewHolder from one inflated order row and
 * nulls them again on unbind; ButterKnife.bind in the holder's constructor is what reaches this
 * binder.
 */
package cn.solmevia.samsungshop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.views.NoScrollListView;

public class AllPaymentAdapter$ViewHolder$$ViewBinder<T extends AllPaymentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the row view passed to the holder, so every id here must exist in the
    // item_all_order layout or the lookup fails, naming the quoted field.
    view = finder.findRequiredView(source, R.id.tv_open_id, "field 'tvOpenId'");
    target.tvOpenId = finder.castView(view, R.id.tv_open_id, "field 'tvOpenId'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.no_list_view, "field 'noListView'");
    target.noListView = finder.castView(view, R.id.no_list_view, "field 'noListView'");
    // The price text uses the mixed-case id tv_Price as it is declared in the resources, unlike
    // the lower-case ids around it.
    view = finder.findRequiredView(source, R.id.tv_Price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_Price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm'");
    target.tvAffirm = finder.castView(view, R.id.tv_affirm, "field 'tvAffirm'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references in the same order bind set them.
    target.tvOpenId = null;
    target.tvTime = null;
    target.noListView = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.tvAffirm = null;
  }
}
