/*
 * Holds a comment by a user, with a long creation time, text, an int score, reply text and a
 * picture list; equality and hashing use only the id, so two instances with the same id count as
 * one in sets, maps and list lookups.
 */
package cn.solmevia.samsungshop.model;

import java.util.List;

/**
 * Comment
 */
public class Comment {
    private String id;
    private User user;
    private long createTime;
    private String content;
    private int score;
    private String reply;
    private List<String> pics;

    public Comment() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    // equal by id: a re-fetched item replaces the one already listed
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A null o fails instanceof and gives false; subclasses of Comment pass.
        if (!(o instanceof Comment)) return false;
        String otherId = ((Comment) o).id;
        // Two null ids count as equal, so all comments without an id match each other.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, in step with equals treating null ids as equal.
        return id == null ? 0 : id.hashCode();
    }
}
