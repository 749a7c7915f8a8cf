/*
 * Fills the eight cart-row fields of ShoppingCartAdapter.ViewHolder from the row view: the select
 * tick, picture, name, model, price, plus icon, quantity and minus icon. Unbind nulls them again.
 */
package cn.solmevia.samsungshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class ShoppingCartAdapter$ViewHolder$$ViewBinder<T extends cn.solmevia.samsungshop.adapter.ShoppingCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView throws with the quoted field description if the layout lacks it,
   * so dropping any of these ids from the layout breaks every bind; castView then casts the view
   * to ImageView or TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
  }

  /**
   * Releases all eight view references; the holder must be bound again before its views are used.
   */
  @Override public void unbind(T target) {
    target.ivSelect = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvPrice = null;
    target.ivAdd = null;
    target.tvNum = null;
    target.ivSubtract = null;
  }
}
