package com.example.lesliecorrea.videoapp.model;

/**
 * One video of the grid: its file path.
 */
public class Item {

    String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
