/*
 * Header of an outgoing command, carrying the namespace, command name, group, household, session
 * and command ids, each with a getter and setter. It extends CommandBody, so it fits wherever that
 * type is expected. Equality and hashing use only the namespace, command, group id and household
 * id.
 */
package com.syladex.controlapi.processor;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Objects;

/**
 * Sets the order in which Jackson writes the listed properties, starting with namespace.
 */
@JsonPropertyOrder({"namespace", "command", "groupId", "householdId", "sessionId", "cmdid"})
public class CommandHeader extends CommandBody {

    private String namespace;
    private String command;
    private String groupId;
    private String householdId;
    private String sessionId;
    private String cmdId;

    public CommandHeader(String namespace, String command, String groupId, String householdId, String sessionId) {
        this.namespace = namespace;
        this.command = command;
        this.groupId = groupId;
        this.householdId = householdId;
        this.sessionId = sessionId;
    }

    public CommandHeader(String namespace, String command) {
        this.namespace = namespace;
        this.command = command;
    }

    // Session id and cmdId are left out of the comparison. For example, two headers with namespace
    // playbackSession:1 and command subscribe but different session ids compare equal.
    @Override
    public boolean equals(Object other) {
        if (other == null) return false;
        // Comparing with getClass rather than instanceof means a subclass instance never equals a
        // plain CommandHeader.
        if (getClass() != other.getClass()) return false;
        final CommandHeader that = (CommandHeader) other;
        return Objects.equals(this.namespace, that.getNamespace()) && Objects.equals(this.command, that.getCommand()) && Objects.equals(this.groupId, that.getGroupId()) && Objects.equals(this.householdId, that.getHouseholdId());
    }

    // Hashes the same four fields that equals compares, so equal headers always get equal hash
    // codes.
    @Override
    public int hashCode() {
        return Objects.hash(namespace, command, groupId, householdId);
    }

    public String getCmdId() {
        return cmdId;
    }

    public String getCommand() {
        return command;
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

    public String getSessionId() {
        return sessionId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public void setCommand(String command) {
        this.command = command;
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
