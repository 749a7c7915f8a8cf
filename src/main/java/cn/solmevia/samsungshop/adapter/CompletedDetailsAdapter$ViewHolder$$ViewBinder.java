/*
 * Binds and unbinds the eight row views of a CompletedDetailsAdapter.ViewHolder for ButterKnife.
 * bind looks up each view by resource id in the source and casts it into the matching holder
 * field. unbind sets the same fields to null so the holder no longer references the views.
 */
package cn.solmevia.samsungshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class CompletedDetailsAdapter$ViewHolder$$ViewBinder<T extends CompletedDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and its message names the quoted field, so
    // the item_completed_details layout must contain all eight ids.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange'");
    target.tvExchange = finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
    view = finder.findRequiredView(source, R.id.tv_already, "field 'tvAlready'");
    target.tvAlready = finder.castView(view, R.id.tv_already, "field 'tvAlready'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields that bind sets, so a field added to one method must also be added
    // to the other.
    target.ivPic = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvModel = null;
    target.tvPrice = null;
    target.tvReturn = null;
    target.tvExchange = null;
    target.tvAlready = null;
  }
}
