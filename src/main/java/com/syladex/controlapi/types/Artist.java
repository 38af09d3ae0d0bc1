package com.syladex.controlapi.types;

public class Artist {
    private String id;
    private String name;
    private String imageUrl;

    public Artist() {}

    public Artist(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
