/*
 * Callback interface that receives an int position through onScroll.
 */
package cn.solmevia.samsungshop.Listeners;

public interface ScrollViewListener {
    void onScroll(int position);
}
