/*
 * A user with a string id, a numeric openId, nickname, photo, an int score and a list of Consignee
 * contacts, all in plain fields with accessors and no equals override.
 */
package cn.solmevia.samsungshop.model;

import java.util.List;

/**
 * User
 */
public class User {
    private String id;
    /**
     * A long kept apart from the string id; 0 until set.
     */
    private long openId;
    private String nickName;
    private String photo;
    private int score;
    /**
     * Null until set; the getter hands back this list, not a copy.
     */
    private List<Consignee> consignees;

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getOpenId() {
        return openId;
    }

    public void setOpenId(long openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<Consignee> getConsignees() {
        return consignees;
    }

    public void setConsignees(List<Consignee> consignees) {
        this.consignees = consignees;
    }
}
