/*
 * Response header with the same fields as EventHeader, set through constructors since there is no
 * no-argument one. It carries no Jackson annotations and no custom equals or toString. Three
 * constructors cover different sets of fields, and setters can change any field afterwards.
 */
package com.syladex.controlapi.processor;

public class ResponseHeader extends ResponseBody {
    private String namespace;
    private String type;
    private String groupId;
    private String householdId;
    private String sessionId;
    /**
     * Boxed, so a response built with the five-argument constructor leaves success as null.
     */
    private Boolean success;
    private String cmdId;
    private String response;

    /**
     * Sets the namespace, type, response, household and group; session id, success and cmdId stay
     * null.
     */
    public ResponseHeader(String namespace, String type, String response, String householdId, String groupId) {
        this.namespace = namespace;
        this.type = type;
        this.response = response;
        this.householdId = householdId;
        this.groupId = groupId;
    }

    /**
     * Same as the five-argument form plus the success flag; session id and cmdId stay null.
     */
    public ResponseHeader(String namespace, String type, String response, String householdId, String groupId, Boolean success) {
        this.namespace = namespace;
        this.type = type;
        this.response = response;
        this.householdId = householdId;
        this.groupId = groupId;
        this.success = success;
    }

    /**
     * Takes a session id in place of a group id: the fifth argument goes to sessionId, so groupId
     * stays null, and cmdId is set as well.
     */
    public ResponseHeader(String namespace, String type, String response, String householdId, String sessionId, Boolean success, String cmdId) {
        this.namespace = namespace;
        this.type = type;
        this.success = success;
        this.response = response;
        this.householdId = householdId;
        this.sessionId = sessionId;
        this.cmdId = cmdId;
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
}
