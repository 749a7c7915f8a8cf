/*
 * Binds the single image view of the full-screen image screen by id, failing with an error naming
 * the field if it is absent, and nulls it on unbind.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class ImageActivity$$ViewBinder<T extends ImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
  }

  @Override public void unbind(T target) {
    target.ivImage = null;
  }
}
