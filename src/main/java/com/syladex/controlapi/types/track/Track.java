package com.syladex.controlapi.types.track;

import com.syladex.controlapi.processor.BaseTrack;
import com.syladex.controlapi.types.Album;
import com.syladex.controlapi.types.Artist;

/**
 * A track of the cloud queue as the speaker receives it; durationMillis is in milliseconds.
 */
public class Track extends BaseTrack {
    private String id;
    private String name;
    private String imageUrl;
    private int trackNumber;
    private Artist artist;
    private Album album;
    private int durationMillis;
    private String mediaUrl;
    private String contentType;

    public Track() {}

    public Track(String id, String name, String imageUrl, int trackNumber, Artist artist, Album album,
                 int durationMillis, String mediaUrl, String contentType) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.trackNumber = trackNumber;
        this.artist = artist;
        this.album = album;
        this.durationMillis = durationMillis;
        this.mediaUrl = mediaUrl;
        this.contentType = contentType;
    }

    public String getName() {
        return name;
    }

    public int getDurationMillis() {
        return durationMillis;
    }
}
