/*
 * Binds the twelve views of the return or exchange request screen into its fields by id: the
 * header, the item's picture, name, model, count and price, the three consignee lines, the reason
 * input and the commit button. Each is found with a required lookup and cast to the field's
 * declared type. A layout missing any of these ids, or holding a different kind of view under one,
 * stops binding with an error naming that field; etReason must be an EditText and btnCommit a
 * Button.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

public class ReturnReasonActivity$$ViewBinder<T extends ReturnReasonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If a lookup fails partway, the fields bound before it stay set and the rest stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_consignee_name, "field 'tvConsigneeName'");
    target.tvConsigneeName = finder.castView(view, R.id.tv_consignee_name, "field 'tvConsigneeName'");
    view = finder.findRequiredView(source, R.id.tv_consignee_tel, "field 'tvConsigneeTel'");
    target.tvConsigneeTel = finder.castView(view, R.id.tv_consignee_tel, "field 'tvConsigneeTel'");
    view = finder.findRequiredView(source, R.id.tv_consignee_addr, "field 'tvConsigneeAddr'");
    target.tvConsigneeAddr = finder.castView(view, R.id.tv_consignee_addr, "field 'tvConsigneeAddr'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.et_reason, "field 'etReason'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
  }

  /**
   * Nulls all twelve fields set in bind, so the activity keeps no views once unbound.
   */
  @Override public void unbind(T target) {
    target.ivReturn = null;
    target.tvTitle = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvConsigneeName = null;
    target.tvConsigneeTel = null;
    target.tvConsigneeAddr = null;
    target.etReason = null;
    target.btnCommit = null;
  }
}
