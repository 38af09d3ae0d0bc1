/*
 * Contract for any command: it exposes a header and a body.
 */
package com.syladex.controlapi.processor;

public interface MessageInterface {
    CommandBody getBody();
    CommandHeader getHeader();
}
