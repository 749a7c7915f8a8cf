/*
 * Connects each annotated view field of the commodity details screen to its view in the inflated
 * layout, and clears those fields again on unbind. bind looks up each id through the ButterKnife
 * finder, which fails if a required id is missing from the source. It then casts the found view to
 * the field's declared type. unbind sets the same fields back to null. The two methods must list
 * the same fields, or a view stays reachable from the target after unbinding.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;

/**
 * Typed on the activity so the assignments check against its package-private fields; being in the
 * same package is what gives it that access.
 */
public class CommodityDetailsActivity$$ViewBinder<T extends CommodityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id is used only in the finder's failure message, so it should
   * name the field it fills. The single view variable is reused for each lookup, and the order of
   * the lookups does not change the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id first, then casts it to the field's type, so a layout view of
    // the wrong class fails here rather than later in the activity.
    view = finder.findRequiredView(source, R.id.iv_return, "field 'ivReturn'");
    target.ivReturn = finder.castView(view, R.id.iv_return, "field 'ivReturn'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.iv_index1, "field 'ivIndex1'");
    target.ivIndex1 = finder.castView(view, R.id.iv_index1, "field 'ivIndex1'");
    view = finder.findRequiredView(source, R.id.iv_index2, "field 'ivIndex2'");
    target.ivIndex2 = finder.castView(view, R.id.iv_index2, "field 'ivIndex2'");
    view = finder.findRequiredView(source, R.id.iv_index3, "field 'ivIndex3'");
    target.ivIndex3 = finder.castView(view, R.id.iv_index3, "field 'ivIndex3'");
    view = finder.findRequiredView(source, R.id.iv_index4, "field 'ivIndex4'");
    target.ivIndex4 = finder.castView(view, R.id.iv_index4, "field 'ivIndex4'");
    view = finder.findRequiredView(source, R.id.iv_index5, "field 'ivIndex5'");
    target.ivIndex5 = finder.castView(view, R.id.iv_index5, "field 'ivIndex5'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tv_details, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_inventory, "field 'tvInventory'");
    target.tvInventory = finder.castView(view, R.id.tv_inventory, "field 'tvInventory'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.gv_comment_num, "field 'gvCommentNum'");
    target.gvCommentNum = finder.castView(view, R.id.gv_comment_num, "field 'gvCommentNum'");
    view = finder.findRequiredView(source, R.id.wv_details, "field 'wvDetails'");
    target.wvDetails = finder.castView(view, R.id.wv_details, "field 'wvDetails'");
    view = finder.findRequiredView(source, R.id.ll_alls, "field 'llAlls'");
    target.llAlls = finder.castView(view, R.id.ll_alls, "field 'llAlls'");
    view = finder.findRequiredView(source, R.id.ll_details, "field 'llDetails'");
    target.llDetails = finder.castView(view, R.id.ll_details, "field 'llDetails'");
    // The sixth indicator dot is bound after the others. This has no effect, since each lookup is
    // independent of the rest.
    view = finder.findRequiredView(source, R.id.iv_index6, "field 'ivIndex6'");
    target.ivIndex6 = finder.castView(view, R.id.iv_index6, "field 'ivIndex6'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tv_sale_num, "field 'tvSaleNum'");
    target.tvSaleNum = finder.castView(view, R.id.tv_sale_num, "field 'tvSaleNum'");
  }

  /**
   * Clears every field that bind assigned. After this call any code that still reads these fields
   * sees null instead of a view.
   */
  @Override public void unbind(T target) {
    target.ivReturn = null;
    target.ivShare = null;
    target.pager = null;
    target.ivIndex1 = null;
    target.ivIndex2 = null;
    target.ivIndex3 = null;
    target.ivIndex4 = null;
    target.ivIndex5 = null;
    target.listView = null;
    target.addBtn = null;
    target.llType = null;
    target.rlTitle = null;
    target.scrollView = null;
    target.tvDetails = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvInventory = null;
    target.tvScore = null;
    target.gvCommentNum = null;
    target.wvDetails = null;
    target.llAlls = null;
    target.llDetails = null;
    target.ivIndex6 = null;
    target.llComment = null;
    target.tvModel = null;
    target.tvNum = null;
    target.tvPay = null;
    target.tvSaleNum = null;
  }
}
