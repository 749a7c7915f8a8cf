/*
 * Fills and clears the four view fields of ShareDetailsActivity. bind finds the cancel text and
 * the three share rows by resource id and casts each to its field type, and unbind sets them to
 * null. A missing view makes findRequiredView fail, with the string naming the field.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class ShareDetailsActivity$$ViewBinder<T extends cn.solmevia.samsungshop.activities.ShareDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'llQq'");
    target.llQq = finder.castView(view, R.id.ll_qq, "field 'llQq'");
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin'");
    target.llWeixin = finder.castView(view, R.id.ll_weixin, "field 'llWeixin'");
    view = finder.findRequiredView(source, R.id.ll_weixing_py, "field 'llWeixingPy'");
    target.llWeixingPy = finder.castView(view, R.id.ll_weixing_py, "field 'llWeixingPy'");
  }

  /**
   * Only references are dropped here; listeners set in aadListenter stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.llQq = null;
    target.llWeixin = null;
    target.llWeixingPy = null;
  }
}
