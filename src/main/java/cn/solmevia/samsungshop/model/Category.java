/*
 * A category with an id, a name and child categories of the same type, so categories nest to any
 * depth; it is Serializable and has only accessors.
 */
package cn.solmevia.samsungshop.model;

import java.io.Serializable;
import java.util.List;

/**
 * Category
 */
public class Category implements Serializable {
    private String id;
    private String name;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<Category> childCategories;

    public Category() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Category> getChildCategories() {
        return childCategories;
    }

    public void setChildCategories(List<Category> childCategories) {
        this.childCategories = childCategories;
    }
}
