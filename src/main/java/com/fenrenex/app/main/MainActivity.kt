/*
 * MainActivity hosts the four tab fragments of the Tab enum, keeps the toolbar title and tab icons
 * in step with the selected tab, links the activity to the media controller, and hands mood
 * selection to the presenter. In onCreate it injects dependencies, starts the media controller
 * connection (whose callback binds the wrapper and tells the presenter), builds the tabs, reads
 * the mood id and binds the presenter. Tab changes go from the TabLayout listener to
 * TabFragmentManager show and hide calls and to updateTabIcons. The companion factories put the
 * starting tab and mood id into intent extras under the same keys used for saved state. onDestroy
 * undoes the connection and the presenter binding.
 */
package com.fenrenex.app.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.Menu
import android.view.MenuItem
import com.google.android.material.tabs.TabLayout
import com.fenrenex.app.R
import com.fenrenex.app.common.PlayerActivity
import com.fenrenex.app.collection.CollectionFragment
import com.fenrenex.app.browse.BrowseFragment
import com.fenrenex.app.discover.DiscoverFragment
import com.fenrenex.app.di.view.createViewComponent
import com.fenrenex.app.model.response.ApiMood
import com.fenrenex.app.moods.MoodFragment
import com.fenrenex.app.network.RetrofitException
import com.fenrenex.app.player.MediaControllerConnector
import com.fenrenex.app.player.MediaControllerWrapper
import com.fenrenex.app.player.ui.PlayersLayout
import com.fenrenex.app.search.SearchActivity
import com.fenrenex.app.settings.SettingsActivity
import com.fenrenex.app.util.copyActionAndDataToNewIntent
import com.fenrenex.app.util.showErrorToast
import com.fenrenex.app.util.showInfoToast
import com.fenrenex.core.util.DeviceUtil
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import timber.log.Timber

class MainActivity : com.fenrenex.app.common.PlayerActivity(), MainPresenter.View, MoodFragment.MoodFragmentListener {

    /**
     * Filled by the inject call in onCreate, so nothing may read it before that line runs.
     */
    @Inject
    internal lateinit var presenter: MainPresenter

    @Inject
    internal lateinit var mediaControllerWrapper: MediaControllerWrapper

    /**
     * Fragments are keyed by the same integer positions as the Tab enum, so a TabLayout position
     * maps directly to its fragment.
     */
    private val tabFragmentManager = TabFragmentManager(supportFragmentManager)
    private val mediaControllerConnector = MediaControllerConnector()
    /**
     * Set only in onCreate from the KEY_MOOD_ID extra; it stays null when that extra is absent,
     * and onNewIntent leaves it unchanged.
     */
    override var moodId: String? = null

    /**
     * Worked out again on every read, not stored.
     */
    override val deviceId: String
        get() = DeviceUtil.getDeviceId(applicationContext)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createViewComponent(this).inject(this)

        overridePendingTransition(R.anim.stay_still, R.anim.stay_still)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)
        // The callback binds the controller into the wrapper before telling the presenter, so the
        // presenter gets a wrapper that already holds the controller.
        mediaControllerConnector.connectActivityToMediaController(this, object : MediaControllerConnector.OnConnectedListener {
            override fun onConnected(mediaControllerCompat: MediaControllerCompat) {
                mediaControllerWrapper.bindMediaControllerCompat(mediaControllerCompat)
                presenter.onMediaControllerConnected(mediaControllerWrapper)
            }
        })

        val intent = intent
        setupTabsUI(intent, savedInstanceState)
        moodId = intent.getStringExtra(KEY_MOOD_ID)

        presenter.bindView(this)
        Intercom.client().handlePushMessage()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the new one; saved state is
        // passed as null, so only the new intent's tab extra, or the default of 0, decides the
        // tab.
        setIntent(intent)
        selectTabBasedOnSavedStateOrIntent(intent, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back by selectTabBasedOnSavedStateOrIntent when the activity is recreated, where it
        // takes priority over the intent's extra.
        outState.putInt(KEY_TAB_POSITION, tab_layout.selectedTabPosition)
        super.onSaveInstanceState(outState)
    }

    private fun setupTabsUI(intent: Intent, savedInstanceState: Bundle?) {
        // Each position gets a factory for its fragment; the positions must match the tabs added
        // below, or showFragment and hideFragment would act on the wrong fragment.
        tabFragmentManager.addOrRestoreFragment(Tab.DISCOVER.position) { DiscoverFragment() }
        tabFragmentManager.addOrRestoreFragment(Tab.BROWSE.position) { BrowseFragment() }
        tabFragmentManager.addOrRestoreFragment(Tab.MOODS.position) { MoodFragment() }
        tabFragmentManager.addOrRestoreFragment(Tab.COLLECTION.position) { CollectionFragment() }

        // Tabs carry empty text; the label is shown in titleTV and the look of each tab comes from
        // the icons set in updateTabIcons.
        tab_layout.addTab(tab_layout.newTab().setText(""), Tab.DISCOVER.position)
        tab_layout.addTab(tab_layout.newTab().setText(""), Tab.BROWSE.position)
        tab_layout.addTab(tab_layout.newTab().setText(""), Tab.MOODS.position)
        tab_layout.addTab(tab_layout.newTab().setText(""), Tab.COLLECTION.position)

        // The listener is attached before the first selection, so that selection already shows its
        // fragment and sets the icons and title.
        setupTabSelectedListener()
        selectTabBasedOnSavedStateOrIntent(intent, savedInstanceState)
    }

    /**
     * Saved state wins over the intent, and the intent over the default. For example, saved 3 with
     * intent extra 1 gives 3 (COLLECTION), and neither present gives 0 (DISCOVER). An index with
     * no tab gives null from getTabAt, so no tab is selected.
     */
    private fun selectTabBasedOnSavedStateOrIntent(intent: Intent?, savedState: Bundle?) {
        var index = 0
        if (savedState != null && savedState.containsKey(KEY_TAB_POSITION)) {
            val tabPosition = savedState.getInt(KEY_TAB_POSITION)
            index = tabPosition
        } else if (intent != null && intent.hasExtra(KEY_TAB_POSITION)) {
            val tabPosition = intent.getIntExtra(KEY_TAB_POSITION, 0)
            index = tabPosition
        }

        val tab = tab_layout.getTabAt(index)
        tab?.select()
    }

    override fun removeInvisibleFragments() {
        tabFragmentManager.removeInvisibleFragments()
    }

    private fun setupTabSelectedListener() {
        tab_layout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        tabFragmentManager.showFragment(tab.position)
                        updateTabIcons(tab.position)
                    }

                    // TabLayout reports the old tab as unselected before the new one is selected,
                    // so the onTabSelected call that follows overwrites the icons and title set
                    // here.
                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        tabFragmentManager.hideFragment(tab.position)
                        updateTabIcons(tab.position)
                    }

                    // Selecting a tab that is already selected comes here, so that path also shows
                    // the fragment and refreshes the icons.
                    override fun onTabReselected(tab: TabLayout.Tab) {
                        tabFragmentManager.showFragment(tab.position)
                        updateTabIcons(tab.position)
                    }
                }
        )
    }

    /**
     * Each branch sets the title and all four icons, with the selected drawable only on the given
     * tab. A position outside 0 to 3 throws in fromPosition before the when is reached.
     */
    private fun updateTabIcons(selectedTabPosition: Int) {
        val tab = Tab.fromPosition(selectedTabPosition)
        when (tab) {
            Tab.DISCOVER -> {
                titleTV.text = getString(R.string.discover_title)
                tab_layout.getTabAt(Tab.DISCOVER.position)!!.setIcon(R.drawable.ic_discover_selected)
                tab_layout.getTabAt(Tab.BROWSE.position)!!.setIcon(R.drawable.ic_browse_unselected)
                tab_layout.getTabAt(Tab.MOODS.position)!!.setIcon(R.drawable.ic_mood_unselected)
                tab_layout.getTabAt(Tab.COLLECTION.position)!!.setIcon(R.drawable.ic_collection_unselected)
            }
            Tab.BROWSE -> {
                titleTV.text = getString(R.string.browse_title)
                tab_layout.getTabAt(Tab.DISCOVER.position)!!.setIcon(R.drawable.ic_discover_unselected)
                tab_layout.getTabAt(Tab.BROWSE.position)!!.setIcon(R.drawable.ic_browse_selected)
                tab_layout.getTabAt(Tab.MOODS.position)!!.setIcon(R.drawable.ic_mood_unselected)
                tab_layout.getTabAt(Tab.COLLECTION.position)!!.setIcon(R.drawable.ic_collection_unselected)
            }
            Tab.MOODS -> {
                titleTV.text = getString(R.string.moods_title)
                tab_layout.getTabAt(Tab.DISCOVER.position)!!.setIcon(R.drawable.ic_discover_unselected)
                tab_layout.getTabAt(Tab.BROWSE.position)!!.setIcon(R.drawable.ic_browse_unselected)
                tab_layout.getTabAt(Tab.MOODS.position)!!.setIcon(R.drawable.ic_mood_selected)
                tab_layout.getTabAt(Tab.COLLECTION.position)!!.setIcon(R.drawable.ic_collection_unselected)
            }
            Tab.COLLECTION -> {
                titleTV.text = getString(R.string.collection_title)
                tab_layout.getTabAt(Tab.DISCOVER.position)!!.setIcon(R.drawable.ic_discover_unselected)
                tab_layout.getTabAt(Tab.BROWSE.position)!!.setIcon(R.drawable.ic_browse_unselected)
                tab_layout.getTabAt(Tab.MOODS.position)!!.setIcon(R.drawable.ic_mood_unselected)
                tab_layout.getTabAt(Tab.COLLECTION.position)!!.setIcon(R.drawable.ic_collection_selected)
            }
            else -> {
                //do nothing
            }
        }
    }

    override fun showError(error: RetrofitException) {
        showErrorToast(this, error.getDisplayMessage(this))
    }

    override fun showMoodLoadingMessage(){
        showInfoToast(this, getString(R.string.mood_loading))
    }

    override fun onDestroy() {
        // Runs before the presenter is unbound and before the superclass teardown.
        mediaControllerConnector.disconnectFromMediaController()
        Timber.i("onDestroy")
        presenter.unbindView()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_main_settings -> {
                val stIntent = Intent(this, SettingsActivity::class.java)
                startActivity(stIntent)
            }
            R.id.search -> {
                val searchIntent = Intent(this, SearchActivity::class.java)
                startActivity(searchIntent)
            }
        }

        // Returns true for every item, including ids not handled above.
        return true
    }

    override fun onBackPressed() {
        // While the maxi player is open, back only closes it; the default back behavior runs only
        // in the other states.
        if (players_layout.state === PlayersLayout.State.MAXIPLAYER) {
            players_layout.closeMaxiPlayer()
        } else {
            super.onBackPressed()
        }
    }

    override fun getMoodIdString(): String? {
        return moodId
    }

    override fun onMoodSelected(mood: ApiMood) {
        presenter.onMoodSelected(mood)
    }

    enum class Tab (val position: Int) {

        DISCOVER(0),
        BROWSE(1),
        MOODS(2),
        COLLECTION(3);

        companion object {

            /**
             * Matches on the position field, so 2 gives MOODS and 7 throws IllegalStateException.
             */
            fun fromPosition(position: Int): Tab {

                return if (position == DISCOVER.position) {
                    DISCOVER
                } else if (position == BROWSE.position) {
                    BROWSE
                } else if (position == MOODS.position) {
                    MOODS
                } else if (position == COLLECTION.position) {
                    COLLECTION
                } else {
                    throw IllegalStateException("No tab defined for position $position")
                }
            }
        }
    }

    companion object {

        /**
         * Used both as the saved instance state key and as the intent extra key, which lets one
         * selection routine read either source.
         */
        private val KEY_TAB_POSITION = "KEY_TAB_POSITION"
        private val KEY_MOOD_ID = "KEY_MOOD_ID"

        //Open a MainActivity from other Activities and bring the selected tab to front
        fun startOrBringToFront(context: Context, selectTab: Tab) {
            context.startActivity(createIntent(context,selectTab))
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP removes activities that sit above an existing MainActivity in
         * the task. The mood extra is added only when it is not null, so onCreate then reads null.
         */
        fun createIntent(context: Context, selectTab: Tab, moodId: String? = null): Intent{
            val intent =  Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(KEY_TAB_POSITION, selectTab.position)
            if (moodId != null) {
                intent.putExtra(KEY_MOOD_ID, moodId)
            }
            return intent
        }

        //Starts a MainActivity in a new task, so not getting the old tabs state
        fun startInNewTask(activity: Activity) {
            val intent = copyActionAndDataToNewIntent(activity, MainActivity::class.java)
            // Plain assignment replaces any flags the copied intent carried; NEW_TASK with
            // CLEAR_TASK clears the task first, so tabs start from the intent or the default
            // instead of earlier state.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }

        /**
         * Same flags as startInNewTask but with a tab extra, and the intent is returned for the
         * caller to start.
         */
        fun createNewTaskIntentWithTab(context: Context, selectTab: Tab): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(KEY_TAB_POSITION, selectTab.position)
            return intent
        }

        fun start(activity: Activity) {
            val intent = copyActionAndDataToNewIntent(activity, MainActivity::class.java)
            activity.startActivity(intent)
            // Fade animations are applied to the calling activity right after its start request.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        fun startWhenSubscriptionSucceeds(activity: Activity) {
            startInNewTask(activity)
            // The toast is shown with the calling activity as context, after the new task has been
            // requested.
            showInfoToast(activity, activity.getString(R.string.subscription_success))
        }
    }
}
