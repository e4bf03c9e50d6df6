package com.pririvik.advancecomputercourse;

/**
 * One row of the topics table; fav and cat are kept as the text the row views show.
 */
public class Topics {
    private final int id;
    private final String topic;
    private final String fav;
    private final String cat;
    private final String link;

    public Topics(int id, String topic, String fav, String cat, String link) {
        this.id = id;
        this.topic = topic;
        this.fav = fav;
        this.cat = cat;
        this.link = link;
    }

    public int getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public String getFav() {
        return fav;
    }

    public String getCat() {
        return cat;
    }

    public String getLink() {
        return link;
    }
}
