/*
 * Event body describing current playback: the state string, queue version, current item id,
 * position in milliseconds, previous item id and an optional set of available actions. The
 * constructor fills every field except the actions, which start null and are attached only through
 * their setter. equals compares all six fields, and toString prints them all, including the nested
 * actions object.
 */
package com.syladex.controlapi.playback;

import com.syladex.controlapi.processor.EventBody;

public class PlaybackStatus extends EventBody {
    /**
     * Stays null until setAvailablePlaybackActions is called; neither constructor sets it.
     */
    private AvailablePlaybackActions availablePlaybackActions = null;
    private String itemId;
    private String playbackState;
    /**
     * As an int of milliseconds, the position can reach at most Integer.MAX_VALUE, about 24.8
     * days.
     */
    private int positionMillis;
    private long previousItemId;
    private String queueVersion;

    public PlaybackStatus() {
    }

    /**
     * The arguments run state, version, item id, position, previous item id; itemId is a String
     * while previousItemId is a long.
     */
    public PlaybackStatus(String state, String version, String itemId, int positionMillis, long previousItemId) {
        this.playbackState = state;
        this.queueVersion = version;
        this.itemId = itemId;
        this.positionMillis = positionMillis;
        this.previousItemId = previousItemId;
    }

    /**
     * playbackState, queueVersion and itemId are compared by calling equals on this object's
     * values. Only availablePlaybackActions gets an explicit null check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaybackStatus)) return false;
        PlaybackStatus that = (PlaybackStatus) o;
        if (this.positionMillis != that.positionMillis) return false;
        if (!this.playbackState.equals(that.playbackState)) return false;
        if (!this.queueVersion.equals(that.queueVersion)) return false;
        if (this.previousItemId != that.previousItemId) return false;
        // Two null action sets count as equal; null against a non-null set does not, and otherwise
        // AvailablePlaybackActions.equals decides.
        if (this.availablePlaybackActions == null ? that.availablePlaybackActions != null : !this.availablePlaybackActions.equals(that.availablePlaybackActions)) return false;
        return this.itemId.equals(that.itemId);
    }

    public AvailablePlaybackActions getAvailablePlaybackActions() {
        return this.availablePlaybackActions;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getPlaybackState() {
        return this.playbackState;
    }

    public int getPositionMillis() {
        return this.positionMillis;
    }

    public long getPreviousItemId() {
        return this.previousItemId;
    }

    public String getQueueVersion() {
        return this.queueVersion;
    }

    public void setAvailablePlaybackActions(AvailablePlaybackActions availablePlaybackActions) {
        this.availablePlaybackActions = availablePlaybackActions;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPlaybackState(String playbackState) {
        this.playbackState = playbackState;
    }

    public void setPositionMillis(int positionMillis) {
        this.positionMillis = positionMillis;
    }

    public void setPreviousItemId(long previousItemId) {
        this.previousItemId = previousItemId;
    }

    public void setQueueVersion(String queueVersion) {
        this.queueVersion = queueVersion;
    }

    @Override
    public String toString() {
        // The nested actions print through AvailablePlaybackActions.toString, or as null when
        // unset.
        return "PlaybackStatus{playbackState='" + this.playbackState + "', queueVersion='" + this.queueVersion + "', itemId='" + this.itemId + "', positionMillis=" + this.positionMillis + ", previousItemId=" + this.previousItemId + ", availablePlaybackActions=" + this.availablePlaybackActions + "}";
    }
}
