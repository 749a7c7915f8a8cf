/*
 * Fills and clears the six view fields of ShareActivity. bind finds each widget by resource id in
 * the source, including the code text and the three share icons, and casts it to its field type.
 * unbind nulls all six so the activity no longer holds the views. Each description string names
 * the field for the error raised when a required view is absent.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class ShareActivity$$ViewBinder<T extends cn.solmevia.samsungshop.activities.ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq'");
    target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'");
    view = finder.findRequiredView(source, R.id.iv_weixin_py, "field 'ivWeixinPy'");
    target.ivWeixinPy = finder.castView(view, R.id.iv_weixin_py, "field 'ivWeixinPy'");
  }

  /**
   * Unbinding only drops these references; it does not detach the click listeners already set on
   * the views.
   */
  @Override public void unbind(T target) {
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvCode = null;
    target.ivWeixin = null;
    target.ivQq = null;
    target.ivWeixinPy = null;
  }
}
