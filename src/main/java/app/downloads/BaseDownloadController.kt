package app.downloads

import com.fenrenex.app.core.di.initialization.Initializable

/**
 * The part of a download controller that sets it going: initialize starts watching the downloads,
 * run by the app's AppInitializer at its start.
 */
interface BaseDownloadController : Initializable
