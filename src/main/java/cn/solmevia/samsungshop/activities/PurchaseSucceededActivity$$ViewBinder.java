/*
 * Connects PurchaseSucceededActivity's seven annotated fields to views found by id in source,
 * casting each to its field's type. These include the order summary texts, the order-list link and
 * a NoScrollListView. unbind nulls the same seven fields so the activity stops referencing those
 * views.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.views.NoScrollListView;

public class PurchaseSucceededActivity$$ViewBinder<T extends PurchaseSucceededActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // list_view is cast to NoScrollListView, so the layout must hold that view class under this
    // id. A plain ListView there would fail the cast.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_indent, "field 'tvIndent'");
    target.tvIndent = finder.castView(view, R.id.tv_indent, "field 'tvIndent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
    target.tvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
    // tv_list is the view the activity later gives its click listener.
    view = finder.findRequiredView(source, R.id.tv_list, "field 'tvList'");
    target.tvList = finder.castView(view, R.id.tv_list, "field 'tvList'");
  }

  @Override
  public void unbind(T target) {
    target.ivReturn = null;
    target.tvTitle = null;
    target.listView = null;
    target.tvIndent = null;
    target.tvTime = null;
    target.tvAllPrice = null;
    target.tvList = null;
  }
}
