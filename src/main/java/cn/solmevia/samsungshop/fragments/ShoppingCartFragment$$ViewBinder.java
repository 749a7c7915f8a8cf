/*
 * Wires the shopping-cart fragment's eight view fields to views in an inflated layout, by resource
 * id. ButterKnife calls bind when the fragment's views are created, and unbind to release them
 * afterwards. Each lookup is required, so a missing id fails binding rather than leaving a field
 * null.
 */
package cn.solmevia.samsungshop.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field gets two calls. findRequiredView looks up the id under source and uses the quoted
   * text to name the field in any error. castView then converts the result to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_submit_details, "field 'tvSubmitDetails'");
    target.tvSubmitDetails = finder.castView(view, R.id.tv_submit_details, "field 'tvSubmitDetails'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.iv_all, "field 'ivAll'");
    target.ivAll = finder.castView(view, R.id.iv_all, "field 'ivAll'");
    view = finder.findRequiredView(source, R.id.tv_manage, "field 'tvManage'");
    target.tvManage = finder.castView(view, R.id.tv_manage, "field 'tvManage'");
    view = finder.findRequiredView(source, R.id.ll_hurdle, "field 'llHurdle'");
    target.llHurdle = finder.castView(view, R.id.ll_hurdle, "field 'llHurdle'");
  }

  /**
   * Clears every field set in bind, so the fragment stops holding views after its layout is torn
   * down.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.listView = null;
    target.tvSubmitDetails = null;
    target.tvAll = null;
    target.llAll = null;
    target.ivAll = null;
    target.tvManage = null;
    target.llHurdle = null;
  }
}
