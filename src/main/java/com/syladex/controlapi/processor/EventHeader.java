/*
 * Header of an incoming event, holding the namespace, type, group, household, session and command
 * ids, plus a success flag and a response string. Jackson can fill it through the no-argument
 * constructor and setters, skipping unknown fields and writing only non-null ones. equals matches
 * two headers by namespace, type, group, household and session, and toString prints every field.
 */
package com.syladex.controlapi.processor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EventHeader extends EventBody {
    private String namespace;
    private String type;
    private String groupId;
    private String householdId;
    private String sessionId;
    private Boolean success;
    private String cmdId;
    private String response;

    public EventHeader() { }

    public EventHeader(String namespace, String type, String householdId, String groupId) {
        this.namespace = namespace;
        this.type = type;
        this.householdId = householdId;
        this.groupId = groupId;
    }

    @Override
    public boolean equals(Object other) {
        // A header with no type never equals anything, not even itself.
        if (this.type == null) return false;
        if (other == null) return false;
        if (getClass() != other.getClass()) return false;

        final EventHeader that = (EventHeader) other;
        // Each field starts as unequal and becomes equal only when both sides are non-null and
        // match. A field that is null on either side therefore makes the whole result false. For
        // example, two headers with the same namespace, type, group and household but no session
        // ids are not equal.
        boolean namespaceEquals = false;
        if (this.namespace != null && that.namespace != null)
            namespaceEquals = this.namespace.equals(that.namespace);

        // The first check already proved this.type non-null, so only that.type needs testing.
        boolean typeEquals = that.type != null && this.type.equals(that.type);

        boolean groupEquals = false;
        if (this.groupId != null && that.groupId != null)
            groupEquals = this.groupId.equals(that.groupId);

        boolean householdEquals = false;
        if (this.householdId != null && that.householdId != null)
            householdEquals = this.householdId.equals(that.householdId);

        boolean sessionEquals = false;
        if (this.sessionId != null && that.sessionId != null)
            sessionEquals = this.sessionId.equals(that.sessionId);

        // All five fields must match; success, cmdId and response play no part.
        return namespaceEquals && typeEquals && groupEquals && householdEquals && sessionEquals;
    }

    public String getCmdId() {
        return cmdId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHouseholdId() {
        return householdId;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getResponse() {
        return response;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHouseholdId(String householdId) {
        this.householdId = householdId;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null fields appear as the text null inside quotes, such as sessionId='null'.
     */
    @Override
    public String toString() {
        return "EventHeader{" +
                "namespace='" + namespace + '\'' +
                ", type='" + type + '\'' +
                ", groupId='" + groupId + '\'' +
                ", householdId='" + householdId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", success=" + success +
                ", cmdId='" + cmdId + '\'' +
                ", response='" + response + '\'' +
                '}';
    }
}
