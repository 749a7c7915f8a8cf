/*
 * Binds the six views the personal details screen declares into its fields by id, and releases
 * them on unbind. Each lookup is required and cast to the field's type. A layout that lacks one of
 * these ids, or holds a different view type under it, makes bind fail with an error naming that
 * field; for example, ivPhoto must be a RoundedImageView.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class ChangePersonalActivity$$ViewBinder<T extends ChangePersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.ll_nick_name, "field 'llNickName'");
    target.llNickName = finder.castView(view, R.id.ll_nick_name, "field 'llNickName'");
    view = finder.findRequiredView(source, R.id.ll_password, "field 'llPassword'");
    target.llPassword = finder.castView(view, R.id.ll_password, "field 'llPassword'");
  }

  /**
   * Clears the same six fields that bind set, so no view stays referenced.
   */
  @Override public void unbind(T target) {
    target.ivReturn = null;
    target.tvTitle = null;
    target.ivPhoto = null;
    target.tvNickName = null;
    target.llNickName = null;
    target.llPassword = null;
  }
}
