/*
 * Marker interface bounding the types the polymorphic Gson deserializers accept.
 */
package com.fenrenex.app.data.model

interface PolymorphicJsonEntity
