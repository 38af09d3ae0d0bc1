/*
 * Empty class with no fields, constructors or methods, so it holds no behavior.
 */
package com.fenrenex.app.common.data.model.recordings;

public class RecordingRawHelper {
}
