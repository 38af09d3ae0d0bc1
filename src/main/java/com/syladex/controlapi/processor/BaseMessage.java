/*
 * Base for every command class shown here. It builds a CommandHeader from a namespace and command
 * name and starts with an EmptyBody, which subclasses replace through setBody.
 */
package com.syladex.controlapi.processor;

public class BaseMessage implements MessageInterface {
    private final CommandHeader header;

    private CommandBody body;

    public BaseMessage(String namespace, String command ) {
        body = new EmptyBody();
        header = new CommandHeader(namespace, command);
    }

    @Override
    public CommandBody getBody() {
        return body;
    }

    @Override
    public CommandHeader getHeader() {
        return header;
    }

    public void setBody(CommandBody body) {
        this.body = body;
    }

}
