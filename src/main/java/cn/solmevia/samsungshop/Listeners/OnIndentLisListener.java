/*
 * Callback with one id-string method; AllOrderActivity implements it to confirm receipt of an
 * order.
 */
package cn.solmevia.samsungshop.Listeners;

public interface OnIndentLisListener {

    void completeListener(String completeId);
}
