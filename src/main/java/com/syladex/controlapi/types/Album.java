package com.syladex.controlapi.types;

public class Album {
    private String id;
    private String name;
    private Artist artist;
    private String imageUrl;

    public Album() {}

    public Album(String id, String name, Artist artist, String imageUrl) {
        this.id = id;
        this.name = name;
        this.artist = artist;
        this.imageUrl = imageUrl;
    }
}
