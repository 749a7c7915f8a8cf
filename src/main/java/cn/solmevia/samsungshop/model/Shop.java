/*
 * Holds a shop's id, name, address, phone, province and city, all as strings with plain accessors;
 * with no equals override, Shops compare by identity. Province and city are plain strings, the
 * same form Region uses for its province and cities.
 */
package cn.solmevia.samsungshop.model;

/**
 * Shop
 */
public class Shop {
    private String id;
    private String name;
    private String addr;
    private String tel;
    private String province;
    private String city;

    public Shop() {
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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
