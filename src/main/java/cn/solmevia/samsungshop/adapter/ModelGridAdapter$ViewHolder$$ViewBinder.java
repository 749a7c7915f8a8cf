package cn.solmevia.samsungshop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

/**
 * Binds the single tvName field; fails if item_model_grid lacks tv_name or it is not a TextView.
 */
public class ModelGridAdapter$ViewHolder$$ViewBinder<T extends ModelGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
