/*
 * Callback interface that passes a single integer to its implementer.
 */
package cn.solmevia.samsungshop.Listeners;

public interface OnPopupListenter {
    void popupListener(int num);
}
