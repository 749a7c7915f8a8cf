/*
 * Callback interface that reports a count, an item id, and price increases or decreases paired
 * with an id.
 */
package cn.solmevia.samsungshop.Listeners;

public interface OnShoppingListenter {

   void onNum(int num);
   void onCommodityId(String id);
   void addPrice(float price,String id);
    void minusPrice(float price,String id);
}
