/*
 * Fragment base that calls onBecomeVisible whenever it is both started and marked visible,
 * whichever of onStart or setUserVisibleHint happens last.
 */
package app.base

import androidx.fragment.app.Fragment

abstract class VisibleHintFragment : Fragment() {

    private var isStarted: Boolean = false
    private var isVisibleToUser: Boolean = false

    abstract fun onBecomeVisible()

    override fun onStart() {
        super.onStart()
        isStarted = true
        notifyIfVisible()
    }

    /**
     * Because the flag is cleared here, a visibility hint that arrives while the fragment is
     * stopped does not notify until the next onStart.
     */
    override fun onStop() {
        super.onStop()
        isStarted = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        this.isVisibleToUser = isVisibleToUser
        notifyIfVisible()
    }

    // Calls onBecomeVisible only once the fragment is both started and visible to the user.
    private fun notifyIfVisible() {
        if (isVisibleToUser && isStarted) {
            onBecomeVisible()
        }
    }
}
