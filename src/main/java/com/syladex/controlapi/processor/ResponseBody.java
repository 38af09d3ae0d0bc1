/*
 * Empty common supertype shared by the response bodies and ResponseHeader.
 */
package com.syladex.controlapi.processor;

public class ResponseBody { }
