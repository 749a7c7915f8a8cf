/*
 * Binds the tv_title, tv_content, tv_time and tv_delete views of a row to the tvTitle, tvContent,
 * tvTime and tvDelete fields of an InformationAdapter ViewHolder, failing with a message naming
 * the field when a view is missing; unbind sets all four back to null, so the holder no longer
 * refers to the row's views.
 */
package cn.solmevia.samsungshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class InformationAdapter$ViewHolder$$ViewBinder<T extends cn.solmevia.samsungshop.adapter.InformationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvDelete = null;
  }
}
