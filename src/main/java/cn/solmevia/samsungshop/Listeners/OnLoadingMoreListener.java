/*
 * Load-more callback, registered with list adapters by AllCommentActivity and AllOrderActivity.
 */
package cn.solmevia.samsungshop.Listeners;

public interface OnLoadingMoreListener {
	public void onloadingMore();
}
