/*
 * Binds the iv_pic view of a row to the ivPic field of an ImageAdapter ViewHolder, failing with a
 * message naming that field if the view is absent; unbind clears the field.
 */
package cn.solmevia.samsungshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class ImageAdapter$ViewHolder$$ViewBinder<T extends cn.solmevia.samsungshop.adapter.ImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
  }
}
