/*
 * Binds the six view fields of a ChangeAddActivity (the title bar, the complete button and the
 * three address inputs) from the given source through ButterKnife, and nulls them in unbind.
 * findRequiredView raises an error naming the field when an id is absent, and castView does the
 * same when the view does not have the field's type, so the layout and the @Bind fields must stay
 * in step. Every field set in bind is cleared in unbind.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class ChangeAddActivity$$ViewBinder<T extends ChangeAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = (ImageView) finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = (TextView) finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = (EditText) finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_site, "field 'etSite'");
    target.etSite = (EditText) finder.castView(view, R.id.et_site, "field 'etSite'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturn = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.etName = null;
    target.etTel = null;
    target.etSite = null;
  }
}
