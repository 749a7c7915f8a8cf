/*
 * Binds the about screen's four declared view fields to the views with matching ids in the source,
 * and clears them on unbind. Each lookup is required and cast to the field's type, so a missing id
 * or a view of another type makes bind fail with an error naming the field.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class AboutPrepActivity$$ViewBinder<T extends AboutPrepActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  /**
   * Nulls each field set in bind, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvVersion = null;
  }
}
