/*
 * Binds the single tvModel view of a ModelAdapter.ViewHolder by id from the source, throwing if
 * item_model lacks that id, and unbind clears the field to null.
 */
package cn.solmevia.samsungshop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class ModelAdapter$ViewHolder$$ViewBinder<T extends ModelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
  }

  @Override public void unbind(T target) {
    target.tvModel = null;
  }
}
