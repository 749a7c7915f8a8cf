/*
 * Binds the guide screen's pager and button by id, failing with an error naming the field if
 * either is missing or of another type. Both are nulled again on unbind so no view stays
 * referenced.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btn_experience, "field 'btnExperience'");
    target.btnExperience = finder.castView(view, R.id.btn_experience, "field 'btnExperience'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.btnExperience = null;
  }
}
