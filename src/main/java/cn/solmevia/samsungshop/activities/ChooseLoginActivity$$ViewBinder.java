/*
 * Binds the login screen's eight views into a ChooseLoginActivity. bind finds each required view
 * in the source by resource id, failing when one is missing, and casts it to the type of the
 * activity field that stores it. unbind nulls the same eight fields so the activity no longer
 * holds the views after it is torn down.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class ChooseLoginActivity$$ViewBinder<T extends ChooseLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the target field and appear in the error ButterKnife raises when
   * a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq'");
    target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'");
    view = finder.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo'");
    target.ivWeibo = finder.castView(view, R.id.iv_weibo, "field 'ivWeibo'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
  }

  /**
   * The order and set of fields mirror bind exactly.
   */
  @Override public void unbind(T target) {
    target.tvRegister = null;
    target.ivQq = null;
    target.ivWeibo = null;
    target.ivWeixin = null;
    target.etTel = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvForget = null;
  }
}
