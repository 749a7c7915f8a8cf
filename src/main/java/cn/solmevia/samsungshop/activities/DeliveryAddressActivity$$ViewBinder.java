/*
 * Binds DeliveryAddressActivity's four view fields (return icon, title, address list and add
 * button) to their layout views and clears them on unbind. Each id is looked up in source and cast
 * to the field's type before being stored.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.views.NoScrollListView;

public class DeliveryAddressActivity$$ViewBinder<T extends DeliveryAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the field in the message.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_add_delivery, "field 'tvAddDelivery'");
    target.tvAddDelivery = finder.castView(view, R.id.tv_add_delivery, "field 'tvAddDelivery'");
  }

  /**
   * Clearing the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.ivReturn = null;
    target.tvTitle = null;
    target.listView = null;
    target.tvAddDelivery = null;
  }
}
