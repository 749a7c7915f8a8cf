/*
 * Fills each of the thirteen @Bind fields of HomeFragment from the views found under source, and
 * unbind sets the same thirteen fields back to null. ButterKnife calls bind with a Finder that
 * knows how to search the given source, so the same code serves whatever view hierarchy the
 * fragment inflated.
 */
package cn.solmevia.samsungshop.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class HomeFragment$$ViewBinder<T extends cn.solmevia.samsungshop.fragments.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView throws if the id is absent from source, and
   * castView throws if the view is not the field's declared type. The quoted field name goes into
   * either error message. The order of the lookups does not matter, since each one stands alone.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, cn.solmevia.samsungshop.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, cn.solmevia.samsungshop.R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.iv_index1, "field 'ivIndex1'");
    target.ivIndex1 = finder.castView(view, cn.solmevia.samsungshop.R.id.iv_index1, "field 'ivIndex1'");
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.iv_index2, "field 'ivIndex2'");
    target.ivIndex2 = finder.castView(view, cn.solmevia.samsungshop.R.id.iv_index2, "field 'ivIndex2'");
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.iv_index3, "field 'ivIndex3'");
    target.ivIndex3 = finder.castView(view, cn.solmevia.samsungshop.R.id.iv_index3, "field 'ivIndex3'");
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, cn.solmevia.samsungshop.R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.gv_time, "field 'gvTime'");
    target.gvTime = finder.castView(view, cn.solmevia.samsungshop.R.id.gv_time, "field 'gvTime'");
    // swipRefresh must resolve to a SwipeRefreshLayout here, because castView targets the field's
    // type; a plain layout carrying that id fails at bind time rather than later.
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.swip_refresh, "field 'swipRefresh'");
    target.swipRefresh = finder.castView(view, cn.solmevia.samsungshop.R.id.swip_refresh, "field 'swipRefresh'");
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, cn.solmevia.samsungshop.R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, cn.solmevia.samsungshop.R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.iv_index4, "field 'ivIndex4'");
    target.ivIndex4 = finder.castView(view, cn.solmevia.samsungshop.R.id.iv_index4, "field 'ivIndex4'");
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.iv_index5, "field 'ivIndex5'");
    target.ivIndex5 = finder.castView(view, cn.solmevia.samsungshop.R.id.iv_index5, "field 'ivIndex5'");
    view = finder.findRequiredView(source, cn.solmevia.samsungshop.R.id.iv_index6, "field 'ivIndex6'");
    target.ivIndex6 = finder.castView(view, cn.solmevia.samsungshop.R.id.iv_index6, "field 'ivIndex6'");
  }

  /**
   * Clears every reference that bind set, so the fragment no longer holds the views once they are
   * released; code that touches these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.pager = null;
    target.ivIndex1 = null;
    target.ivIndex2 = null;
    target.ivIndex3 = null;
    target.gridview = null;
    target.gvTime = null;
    target.swipRefresh = null;
    target.ivShare = null;
    target.ivSearch = null;
    target.ivIndex4 = null;
    target.ivIndex5 = null;
    target.ivIndex6 = null;
  }
}
