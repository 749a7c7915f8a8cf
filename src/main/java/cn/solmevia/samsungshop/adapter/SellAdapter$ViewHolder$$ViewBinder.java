/*
 * Binds the tv_name, tv_addr and tv_tel views of a row to the tvName, tvAddr and tvTel fields of a
 * SellAdapter ViewHolder, failing with a message naming the field when a view is missing; unbind
 * sets all three back to null.
 */
package cn.solmevia.samsungshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class SellAdapter$ViewHolder$$ViewBinder<T extends cn.solmevia.samsungshop.adapter.SellAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvAddr = null;
    target.tvTel = null;
  }
}
