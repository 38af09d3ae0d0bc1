/*
 * Single-method interface that supplies GoogleAccountDetails when run.
 */
package app.inject.factory;

import com.fenrenex.secure.model.GoogleAccountDetails;

public interface GoogleAccountSource {
    GoogleAccountDetails run();
}
