/*
 * Binds the five view fields of a ChangPassworActivity to views in its layout through ButterKnife
 * and nulls them on unbind. Each lookup raises an error naming the quoted field when its id is
 * missing or the view has a different type. unbind clears the same five fields that bind sets, so
 * adding a @Bind field to the activity means adding it to both methods.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class ChangPassworActivity$$ViewBinder<T extends ChangPassworActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = (ImageView) finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password1, "field 'etPassword1'");
    target.etPassword1 = (EditText) finder.castView(view, R.id.et_password1, "field 'etPassword1'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturn = null;
    target.tvTitle = null;
    target.etPassword = null;
    target.etPassword1 = null;
    target.btnNext = null;
  }
}
