/*
 * Binds and unbinds the six row views of a DeliveryAddressAdapter.ViewHolder. bind finds each view
 * by id in the source and casts it into the holder field, including the two LinearLayout
 * containers used as the modify and delete buttons. unbind sets all six fields back to null.
 */
package cn.solmevia.samsungshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class DeliveryAddressAdapter$ViewHolder$$ViewBinder<T extends DeliveryAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id in item_delivery_address makes findRequiredView throw with the quoted field
    // name, so the layout must define all six ids.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = finder.castView(view, R.id.iv_default, "field 'ivDefault'");
    view = finder.findRequiredView(source, R.id.ll_modification, "field 'llModification'");
    target.llModification = finder.castView(view, R.id.ll_modification, "field 'llModification'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTel = null;
    target.tvAddr = null;
    target.ivDefault = null;
    target.llModification = null;
    target.llDelete = null;
  }
}
