package com.syladex.controlapi.types;

/**
 * The source a metadata event says the queue plays from; the app reads none of its fields.
 */
public class Container {
}
