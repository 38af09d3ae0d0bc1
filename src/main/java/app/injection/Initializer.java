/*
 * Contract with one method that sets up a given BaseVideoPlayerActivity.
 */
package app.injection;

public interface Initializer {
    void initialize(BaseVideoPlayerActivity instance);
}
