/*
 * Binds and releases the five view fields of a SellFragment by resource id. Each field is looked
 * up as a required view in the source through the Finder and then cast to the field's type, and
 * unbinding clears the same five fields.
 */
package cn.solmevia.samsungshop.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.views.NoScrollListView;

public class SellFragment$$ViewBinder<T extends SellFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the target field, and ButterKnife reports it if the id is
   * missing from the source layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.no_list, "field 'noList'");
    target.noList = finder.castView(view, R.id.no_list, "field 'noList'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.tv_cities, "field 'tvCities'");
    target.tvCities = finder.castView(view, R.id.tv_cities, "field 'tvCities'");
  }

  /**
   * After this call the fragment must not touch these views, since every bound field is null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.noList = null;
    target.tvCity = null;
    target.tvProvince = null;
    target.tvCities = null;
  }
}
