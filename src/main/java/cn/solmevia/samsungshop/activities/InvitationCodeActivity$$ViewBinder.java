/*
 * Copies the three views InvitationCodeActivity uses out of a layout source into its fields and
 * clears them again. bind finds each id through the finder and casts it to the field's type, and
 * the quoted text names the field if a required view is missing.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class InvitationCodeActivity$$ViewBinder<T extends InvitationCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
  }

  /**
   * Nulls exactly the fields bind set, so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etCode = null;
    target.tvComplete = null;
  }
}
