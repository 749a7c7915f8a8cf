/*
 * Holds a delivery contact for a User: id, name, phone, address and an int default flag, each with
 * a getter and setter and no other logic.
 */
package cn.solmevia.samsungshop.model;

/**
 * Consignee
 */
public class Consignee {
    private String id;
    private String name;
    private String tel;
    private String addr;
    /**
     * An int that defaults to 0; nothing here keeps the flag set on only one consignee of a user.
     */
    private int isDefault;

    public Consignee() {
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
