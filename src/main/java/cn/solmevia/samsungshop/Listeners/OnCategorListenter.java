/*
 * Callback interface that hands a list of Category objects to its implementer.
 */
package cn.solmevia.samsungshop.Listeners;

import cn.solmevia.samsungshop.model.Category;

import java.util.List;

public interface OnCategorListenter {
    void categorListenter(List<Category> list);
}
