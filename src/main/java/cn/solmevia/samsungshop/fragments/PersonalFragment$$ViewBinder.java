/*
 * Copies the fragment's views into its annotated fields and later clears them, following the
 * ButterKnife view-binder contract. bind looks up each view by its resource ID inside source,
 * casts it to the type of the field it is going into, and assigns it on target. unbind sets the
 * same fields back to null. The two methods walk the same field list, so a view field added to
 * PersonalFragment needs a matching step in both, with an ID that mirrors its @Bind annotation.
 */
package cn.solmevia.samsungshop.fragments;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

/**
 * The type parameter lets the binder accept PersonalFragment or a subclass. It can assign the
 * fields directly because they are package-private and this class sits in the same package.
 */
public class PersonalFragment$$ViewBinder<T extends cn.solmevia.samsungshop.fragments.PersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are searched for in source. The quoted string passed with each call
   * only names the field in the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null. A layout lacking iv_set therefore stops
    // binding here, rather than leaving ivSet null for addListener to dereference.
    view = finder.findRequiredView(source, R.id.iv_set, "field 'ivSet'");
    // castView's return type is inferred from the field it is assigned to. This same call yields
    // an ImageView here and a RoundedImageView for imageView1.
    target.ivSet = finder.castView(view, R.id.iv_set, "field 'ivSet'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.ll_change, "field 'llChange'");
    target.llChange = finder.castView(view, R.id.ll_change, "field 'llChange'");
    view = finder.findRequiredView(source, R.id.ll_delivery_address, "field 'llDeliveryAddress'");
    target.llDeliveryAddress = finder.castView(view, R.id.ll_delivery_address, "field 'llDeliveryAddress'");
    view = finder.findRequiredView(source, R.id.ll_pending_payment, "field 'llPendingPayment'");
    target.llPendingPayment = finder.castView(view, R.id.ll_pending_payment, "field 'llPendingPayment'");
    view = finder.findRequiredView(source, R.id.ll_sales_return, "field 'llSalesReturn'");
    target.llSalesReturn = finder.castView(view, R.id.ll_sales_return, "field 'llSalesReturn'");
    view = finder.findRequiredView(source, R.id.ll_pending_receiving, "field 'llPendingReceiving'");
    target.llPendingReceiving = finder.castView(view, R.id.ll_pending_receiving, "field 'llPendingReceiving'");
    view = finder.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder'");
    target.llAllOrder = finder.castView(view, R.id.ll_all_order, "field 'llAllOrder'");
    view = finder.findRequiredView(source, R.id.iv_informtion, "field 'ivInformtion'");
    target.ivInformtion = finder.castView(view, R.id.iv_informtion, "field 'ivInformtion'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.ll_completed, "field 'llCompleted'");
    target.llCompleted = finder.castView(view, R.id.ll_completed, "field 'llCompleted'");
    view = finder.findRequiredView(source, R.id.ll_credits_exchange, "field 'llCreditsExchange'");
    target.llCreditsExchange = finder.castView(view, R.id.ll_credits_exchange, "field 'llCreditsExchange'");
    view = finder.findRequiredView(source, R.id.tv_open_id, "field 'tvOpenId'");
    target.tvOpenId = finder.castView(view, R.id.tv_open_id, "field 'tvOpenId'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.iv_watting_pay_todo, "field 'ivWattingPayTodo'");
    target.ivWattingPayTodo = finder.castView(view, R.id.iv_watting_pay_todo, "field 'ivWattingPayTodo'");
    view = finder.findRequiredView(source, R.id.iv_watting_receive_todo, "field 'ivWattingReceiveTodo'");
    target.ivWattingReceiveTodo = finder.castView(view, R.id.iv_watting_receive_todo, "field 'ivWattingReceiveTodo'");
    view = finder.findRequiredView(source, R.id.iv_watting_comment_todo, "field 'ivWattingCommentTodo'");
    target.ivWattingCommentTodo = finder.castView(view, R.id.iv_watting_comment_todo, "field 'ivWattingCommentTodo'");
    view = finder.findRequiredView(source, R.id.iv_watting_pay, "field 'ivWattingPay'");
    target.ivWattingPay = finder.castView(view, R.id.iv_watting_pay, "field 'ivWattingPay'");
    view = finder.findRequiredView(source, R.id.tv_watting_pay, "field 'tvWattingPay'");
    target.tvWattingPay = finder.castView(view, R.id.tv_watting_pay, "field 'tvWattingPay'");
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs'");
    target.llAboutUs = finder.castView(view, R.id.ll_about_us, "field 'llAboutUs'");
  }

  /**
   * Nulls every field that bind set, so the fragment stops holding views once they are released.
   * Any later call that touches these fields, such as initUser or onRequstResult, would then see
   * null.
   */
  @Override public void unbind(T target) {
    target.ivSet = null;
    target.tvTitle = null;
    target.imageView1 = null;
    target.llChange = null;
    target.llDeliveryAddress = null;
    target.llPendingPayment = null;
    target.llSalesReturn = null;
    target.llPendingReceiving = null;
    target.llAllOrder = null;
    target.ivInformtion = null;
    target.llComment = null;
    target.llCompleted = null;
    target.llCreditsExchange = null;
    target.tvOpenId = null;
    target.tvScore = null;
    target.ivWattingPayTodo = null;
    target.ivWattingReceiveTodo = null;
    target.ivWattingCommentTodo = null;
    target.ivWattingPay = null;
    target.tvWattingPay = null;
    target.llAboutUs = null;
  }
}
