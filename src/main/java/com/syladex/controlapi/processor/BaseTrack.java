package com.syladex.controlapi.processor;

/**
 * Track metadata a command may carry to the speaker; Track is the one kind the app sends.
 */
public class BaseTrack {
}
