/*
 * Copies the seventeen views MainActivity uses out of a layout source into its fields and clears
 * them again. bind resolves each id through the finder and casts it to the declared field type.
 * The quoted field name is used in the error when a required view is missing, so a layout lacking
 * one of these ids fails during binding rather than later.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The five tab containers come first; MainActivity attaches its click listener to each of
    // them.
    view = finder.findRequiredView(source, R.id.ll_home, "field 'llHome'");
    target.llHome = finder.castView(view, R.id.ll_home, "field 'llHome'");
    view = finder.findRequiredView(source, R.id.ll_class, "field 'llClass'");
    target.llClass = finder.castView(view, R.id.ll_class, "field 'llClass'");
    view = finder.findRequiredView(source, R.id.ll_sell, "field 'llSell'");
    target.llSell = finder.castView(view, R.id.ll_sell, "field 'llSell'");
    view = finder.findRequiredView(source, R.id.ll_shopping_cart, "field 'llShoppingCart'");
    target.llShoppingCart = finder.castView(view, R.id.ll_shopping_cart, "field 'llShoppingCart'");
    view = finder.findRequiredView(source, R.id.ll_personal, "field 'llPersonal'");
    target.llPersonal = finder.castView(view, R.id.ll_personal, "field 'llPersonal'");
    // flContent is the frame that MainActivity adds its tab fragments into.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    // Each tab has an icon and a label, bound in pairs. MainActivity switches both between on and
    // off styles when the selected tab changes.
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.iv_class, "field 'ivClass'");
    target.ivClass = finder.castView(view, R.id.iv_class, "field 'ivClass'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.iv_sell, "field 'ivSell'");
    target.ivSell = finder.castView(view, R.id.iv_sell, "field 'ivSell'");
    view = finder.findRequiredView(source, R.id.tv_sell, "field 'tvSell'");
    target.tvSell = finder.castView(view, R.id.tv_sell, "field 'tvSell'");
    view = finder.findRequiredView(source, R.id.iv_shopping_cart, "field 'ivShoppingCart'");
    target.ivShoppingCart = finder.castView(view, R.id.iv_shopping_cart, "field 'ivShoppingCart'");
    view = finder.findRequiredView(source, R.id.tv_shopping_cart, "field 'tvShoppingCart'");
    target.tvShoppingCart = finder.castView(view, R.id.tv_shopping_cart, "field 'tvShoppingCart'");
    view = finder.findRequiredView(source, R.id.iv_personal, "field 'ivPersonal'");
    target.ivPersonal = finder.castView(view, R.id.iv_personal, "field 'ivPersonal'");
    view = finder.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal'");
    target.tvPersonal = finder.castView(view, R.id.tv_personal, "field 'tvPersonal'");
    // ivTodo is the shopping cart marker that MainActivity shows or hides according to the cart
    // contents.
    view = finder.findRequiredView(source, R.id.iv_todo, "field 'ivTodo'");
    target.ivTodo = finder.castView(view, R.id.iv_todo, "field 'ivTodo'");
  }

  /**
   * Nulls all seventeen fields bind set, in the same order, so no view stays referenced after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.llHome = null;
    target.llClass = null;
    target.llSell = null;
    target.llShoppingCart = null;
    target.llPersonal = null;
    target.flContent = null;
    target.ivHome = null;
    target.tvHome = null;
    target.ivClass = null;
    target.tvClass = null;
    target.ivSell = null;
    target.tvSell = null;
    target.ivShoppingCart = null;
    target.tvShoppingCart = null;
    target.ivPersonal = null;
    target.tvPersonal = null;
    target.ivTodo = null;
  }
}
