/*
 * Callback interface that receives one int, named scrollY, through onScroll.
 */
package cn.solmevia.samsungshop.Listeners;

public interface OnScrollListener {
    void onScroll(int scrollY);
}
