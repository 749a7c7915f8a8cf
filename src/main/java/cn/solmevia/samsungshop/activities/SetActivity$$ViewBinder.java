/*
 * Copies the seven views of the settings screen into an activity's fields and clears them again.
 * bind looks up each id in source through the finder, which fails on a missing required view, and
 * casts it to the type the field declares, so tvLogOut becomes the RelativeLayout that SetActivity
 * declares. unbind sets the same seven fields back to null.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // view is reused for each lookup; the quoted string names the field in the finder's error
    // message when a view is missing or of the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_log_out, "field 'tvLogOut'");
    target.tvLogOut = finder.castView(view, R.id.tv_log_out, "field 'tvLogOut'");
    view = finder.findRequiredView(source, R.id.tv_data_sizs, "field 'tvDataSizs'");
    target.tvDataSizs = finder.castView(view, R.id.tv_data_sizs, "field 'tvDataSizs'");
    view = finder.findRequiredView(source, R.id.ll_clear, "field 'llClear'");
    target.llClear = finder.castView(view, R.id.ll_clear, "field 'llClear'");
    view = finder.findRequiredView(source, R.id.ll_up_data, "field 'llUpData'");
    target.llUpData = finder.castView(view, R.id.ll_up_data, "field 'llUpData'");
    view = finder.findRequiredView(source, R.id.ll_in_regard_to, "field 'llInRegardTo'");
    target.llInRegardTo = finder.castView(view, R.id.ll_in_regard_to, "field 'llInRegardTo'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvLogOut = null;
    target.tvDataSizs = null;
    target.llClear = null;
    target.llUpData = null;
    target.llInRegardTo = null;
  }
}
