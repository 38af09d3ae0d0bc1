/*
 * Default body that BaseMessage installs; when reading it, Jackson ignores unknown properties.
 */
package com.syladex.controlapi.processor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
class EmptyBody extends CommandBody { }
