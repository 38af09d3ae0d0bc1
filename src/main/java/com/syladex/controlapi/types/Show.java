package com.syladex.controlapi.types;

/**
 * The show a metadata event names for radio streams; the app reads none of its fields.
 */
public class Show {
}
