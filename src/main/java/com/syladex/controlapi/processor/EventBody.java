/*
 * Base for event payloads. Jackson skips unknown properties when reading and omits null fields
 * when writing.
 */
package com.syladex.controlapi.processor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class EventBody {}
