/*
 * Holds weak references to the single MainActivity, its web app fragment and the Capacitor Bridge,
 * plus flags for whether the activity is attached and whether the fragment was destroyed. The
 * activity and fragment register themselves through the attach methods, and the detach methods
 * clear state only when the caller is the instance currently stored, so an older instance cannot
 * wipe a newer one. Because the references are weak, the stored objects can still be collected
 * even if detach is never called.
 */
package app.capacitor

import app.discover.skeleton.WebAppFragment
import app.resources3.ActivityProvider
import com.getcapacitor.Bridge
import com.fenrenex.app.features.main.MainActivity
import java.lang.ref.WeakReference
import javax.inject.Singleton

@Singleton
class CapacitorActivityProviderImpl : ActivityProvider {
    override fun getActivity(): MainActivity? = activityRef?.get()

    val isActivityAttached: Boolean
        get() = activityAttached

    val bridge: Bridge?
        get() = bridgeRef?.get()

    val webAppFragment: WebAppFragment?
        get() = fragmentRef?.get()

    val isFragmentDetached: Boolean
        get() = fragmentDetached

    fun detachActivity(activity : MainActivity){
        if (activityRef?.get() == activity){
            activityRef = null
            activityAttached = false
        }
    }

    /**
     * Only drops the attached flag and keeps the reference, so getActivity still returns this
     * activity.
     */
    fun deactivateActivity(activity : MainActivity){
        if (activityRef?.get() == activity){
            activityAttached = false
        }
    }

    fun attachActivity(activity: MainActivity){
        this.activityRef = WeakReference(activity)
        this.activityAttached = true
    }

    fun detachFragment(webFragment: WebAppFragment){
        if (fragmentRef?.get() == webFragment){
            fragmentRef = null
            bridgeRef = null
            fragmentDetached = false
        }
    }
    fun attachFragment(webFragment: WebAppFragment, bridge: Bridge){
        this.fragmentRef = WeakReference(webFragment)
        this.bridgeRef = WeakReference(bridge)
    }

    fun destroyFragment(){
        webAppFragment?.destroy()
        fragmentDetached = true
    }

    private var activityRef: WeakReference<MainActivity>? = null
    private var bridgeRef: WeakReference<Bridge>? = null
    private var fragmentRef: WeakReference<WebAppFragment>? = null
    private var fragmentDetached = false
    private var activityAttached = false

}
