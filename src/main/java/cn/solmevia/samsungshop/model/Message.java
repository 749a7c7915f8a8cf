/*
 * A titled message with content and a long creation time; equals and hashCode use only the id,
 * with null ids equal and hashing to 0.
 */
package cn.solmevia.samsungshop.model;

/**
 * Message
 */
public class Message {
    private String id;
    private String title;
    private String content;
    private long createTime;

    public Message() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Title, content and time are ignored, so an edited copy still equals the original and can
     * find or remove it in a list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Message)) return false;
        String otherId = ((Message) o).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
