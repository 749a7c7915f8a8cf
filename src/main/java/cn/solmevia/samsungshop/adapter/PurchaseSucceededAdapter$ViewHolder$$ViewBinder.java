/*
 * Binds the iv_pic, tv_name, tv_model, tv_num and tv_price views of an order row to the ivPic,
 * tvName, tvModel, tvNum and tvPrice fields of a PurchaseSucceededAdapter ViewHolder, failing with
 * a message naming the field when a view is missing. unbind sets all five fields back to null, so
 * an unbound holder keeps no reference to the row's views.
 */
package cn.solmevia.samsungshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class PurchaseSucceededAdapter$ViewHolder$$ViewBinder<T extends cn.solmevia.samsungshop.adapter.PurchaseSucceededAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvNum = null;
    target.tvPrice = null;
  }
}
