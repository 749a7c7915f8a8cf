/*
 * Callback interface that reports a tag, an id, and name, phone and consignee strings.
 */
package cn.solmevia.samsungshop.Listeners;

public interface OnConsigneeListenter {
    void tagListener(int tag);
    void idListener(String id);
    void detailsListenter(String name,String phone ,String consignee);
}
