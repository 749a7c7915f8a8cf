/*
 * Binds the tv_name view of a row to the tvName field of a CategoryAdapter ViewHolder, failing
 * with a message naming that field if the view is absent; unbind clears the field.
 */
package cn.solmevia.samsungshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class CategoryAdapter$ViewHolder$$ViewBinder<T extends cn.solmevia.samsungshop.adapter.CategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
