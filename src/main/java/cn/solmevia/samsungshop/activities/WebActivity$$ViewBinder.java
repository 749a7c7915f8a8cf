/*
 * Binds WebActivity's return icon, title text and WebView fields to their views in the activity
 * layout, and unbind sets them back to null.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, and castView returns
    // the view as the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released while the activity object lives on.
    target.ivReturn = null;
    target.tvTitle = null;
    target.webView = null;
  }
}
