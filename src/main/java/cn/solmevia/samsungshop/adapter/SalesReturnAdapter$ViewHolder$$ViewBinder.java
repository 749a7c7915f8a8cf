/*
 * Looks up the eight views of a return-order row, from the time and state labels to price and
 * reason, stores them in SalesReturnAdapter.ViewHolder, and clears them on unbind.
 */
package cn.solmevia.samsungshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class SalesReturnAdapter$ViewHolder$$ViewBinder<T extends cn.solmevia.samsungshop.adapter.SalesReturnAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup and cast run as a pair per field: findRequiredView fails with the quoted field
   * description when an id is missing from the layout, and castView gives the view the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_cause, "field 'tvCause'");
    target.tvCause = finder.castView(view, R.id.tv_cause, "field 'tvCause'");
  }

  /**
   * Sets all eight fields back to null, dropping the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvState = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvModel = null;
    target.tvPrice = null;
    target.tvCause = null;
  }
}
