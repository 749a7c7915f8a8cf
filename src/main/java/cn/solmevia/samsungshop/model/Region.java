/*
 * Pairs a province name with its city names; the cities getter returns the stored list itself, so
 * changes made through it show in the Region.
 */
package cn.solmevia.samsungshop.model;

import java.util.List;

/**
 * Province and its cities
 */
public class Region {
    private String province;
    private List<String> cities;

    public Region() {
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<String> getCities() {
        return cities;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }
}
