package app.visibility

import javax.inject.Inject
import javax.inject.Singleton

/** Holds the app's visibility as AppStateTracker last reported it; the app starts in the background. */
@Singleton
class AppVisibilityRepository @Inject constructor() {

    @Volatile
    var state: AppVisibility = AppVisibility.BACKGROUND
        private set

    fun setVisibility(visibility: AppVisibility) {
        state = visibility
    }

    fun getVisibility(): AppVisibility = state
}
