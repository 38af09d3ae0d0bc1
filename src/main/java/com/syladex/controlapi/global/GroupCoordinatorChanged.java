/*
 * Event body carrying a group's name and status, a player id and a websocket URL, read and written
 * through plain getters and setters so a JSON mapper can fill it.
 */
package com.syladex.controlapi.global;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.syladex.controlapi.processor.EventBody;

public class GroupCoordinatorChanged extends EventBody {
    private String groupName;
    private String groupStatus;
    private String playerId;
    /**
     * Jackson maps the JSON key websocketUrl, with a lowercase s, onto this field, rather than a
     * key derived from the field name.
     */
    @JsonProperty("websocketUrl")
    private String webSocketUrl;

    /**
     * The no-argument constructor lets Jackson create the object before it sets each field.
     */
    public GroupCoordinatorChanged() {
    }

    /**
     * The argument order differs from the field order: groupStatus comes before groupName.
     */
    public GroupCoordinatorChanged(String groupStatus, String groupName, String webSocketUrl, String playerId) {
        this.groupStatus = groupStatus;
        this.groupName = groupName;
        this.webSocketUrl = webSocketUrl;
        this.playerId = playerId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getGroupStatus() {
        return this.groupStatus;
    }

    public String getPlayerId() {
        return this.playerId;
    }

    public String getWebSocketUrl() {
        return this.webSocketUrl;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setWebSocketUrl(String webSocketUrl) {
        this.webSocketUrl = webSocketUrl;
    }
}
