/*
 * Empty common supertype shared by the command bodies and CommandHeader.
 */
package com.syladex.controlapi.processor;

public class CommandBody { }
