/*
 * Shows a picker of playback targets: the local speaker in row 0, followed by every discovered
 * group whose "gc" entry is "1". onCreate injects dependencies, seeds the shared deviceList with
 * the local row and attaches an adapter that holds the same list. onStart starts network discovery
 * and registers for group-management and discovery callbacks, and onStop stops discovery and
 * unlistens. Each discovery update rebuilds deviceList on the UI thread and stores the raw groups
 * in syladexGroups for later name lookups. A vanished coordinator, an evicted session and a
 * session error all end in disconnectAndEndSession.
 */
package com.fenrenex.player.systems.syladex.deviceList

import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.common.SystemBarsHelper
import app.device.AnalyticsTracker
import app.playback.PlaybackDeviceType
import app.playback2.DrawableIds
import app.playback2.LayoutIds
import app.playback2.PlaybackController
import app.playback2.PlayerControl
import app.playback2.StringIds2
import app.playback2.ViewIds
import app.player2.PlaybackPreferences
import androidx.appcompat.content.res.AppCompatResources
import com.fenrenex.core.coroutines.CoroutinesModule
import com.fenrenex.core.util.DeviceUtil
import player.PlayerComponentProvider
import com.fenrenex.app.core.player.syladex.GroupDiscoveryInterface
import com.fenrenex.player.systems.syladex.GroupManagementInterface
import com.fenrenex.app.core.player.syladex.SyladexGroupDiscovery
import com.fenrenex.player.systems.syladex.SyladexPlayer
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class SyladexDeviceListActivity : BaseActivity(), GroupDiscoveryInterface.Listener,
    GroupManagementInterface.Listener, SyladexSessionErrorListener {

    companion object {
        /**
         * Matches the rebuild order: every path that refills deviceList adds the local speaker
         * first.
         */
        const val LOCAL_DEVICE_POSITION = 0
        const val SWITCH_DEVICES_LOADING_DELAY = 4000L
    }

    /**
     * Throws if read before _syladexPlayer is assigned, or if it holds something other than a
     * SyladexPlayer.
     */
    private val syladexPlayer: SyladexPlayer
        get() = _syladexPlayer as SyladexPlayer

    /**
     * Every read in this class goes through the syladexPlayer getter above, so it must be set
     * before onCreate uses it.
     */
    @VisibleForTesting
    @Named("syladex")
    internal lateinit var _syladexPlayer: PlayerControl

    @Inject
    internal lateinit var localPlayer: PlayerControl

    @Inject
    lateinit var playbackManager: PlaybackController

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var playerPreferenceManager: PlaybackPreferences

    /**
     * Used only by the adapter, which receives it in onCreate.
     */
    @Inject
    @field:Named(CoroutinesModule.UI_SCOPE)
    lateinit var uiScope: CoroutineScope

    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager

    private val syladexGroupDiscovery = SyladexGroupDiscovery()
    private val resultLock = Object() // guards the rebuild of deviceList

    private var recyclerView: RecyclerView? = null

    /**
     * Looks up the group's display name before disconnecting, and passes a null message when the
     * name is null or empty. For example, a group named "Kitchen" gives "Disconnected from
     * Kitchen". The refresh is posted through runOnUiThread, so it runs on the main thread
     * whichever thread calls this.
     */
    private fun disconnectAndEndSession() {
        val deviceName = getGroupName(syladexPlayer)
        val switchMessage = if (deviceName.isNullOrEmpty()) null else
            "Disconnected from $deviceName"
        syladexPlayer.onSyladexDisconnected(this, switchMessage)

        runOnUiThread {
            viewAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SystemBarsHelper.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)

        (applicationContext as PlayerComponentProvider).playerComponent().inject(this)

        setContentView(LayoutIds.activity_syladex_device_list)

        // prepare device list data set
        deviceList.clear()
        // The local row starts selected only when current playback is LOCAL.
        val localIsSelected = playbackManager.playerType == PlaybackDeviceType.LOCAL
        val localSpeaker = Device(
            requireNotNull(getDrawable(DrawableIds.ic_multi_room_single_speaker_grey)),
            getString(StringIds2.This_device),
            getString(StringIds2.speaker),
            localIsSelected
        )

        deviceList.add(localSpeaker)

        // Create the recyclerView
        viewManager = LinearLayoutManager(this)
        // The adapter gets the same deviceList instance, so later rebuilds show up after
        // notifyDataSetChanged without handing it a new list.
        viewAdapter = SyladexDeviceListAdapter(
            localPlayer, syladexPlayer, playbackManager, deviceList,this,
            playerPreferenceManager, uiScope
        )

        recyclerView = findViewById<RecyclerView>(ViewIds.my_recycler_view).apply {
            // improve performance if the changes in content of the RecyclerView do not change the layout size of the RecyclerView:
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // install session exception listener
        syladexPlayer.syladexSessionErrorListener = this

        //-----------------------
        // Toolbar
        //-----------------------

        findViewById<Toolbar>(ViewIds.toolbar).also {
            setSupportActionBar(it)
            it.setNavigationIcon(DrawableIds.ic_toolbar_back)
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }

        val rootView = findViewById<View>(ViewIds.main_content)
        SystemBarsHelper.applyWindowInsetsPadding(rootView)
    }

    //
    // GroupDiscoveryInterface Impl
    //

    // interface method called by syladexGroupDiscovery subsystem
    override fun onGroupDiscoveryUpdate(groups: java.util.HashMap<String, java.util.HashMap<String, String>>) {
        // Runs on the UI thread because it mutates the list the adapter is displaying.
        runOnUiThread {
            var wasLocalPlayerChecked = false
            if (deviceList.isNotEmpty()) {
                // Carries the local row's selection across the rebuild; on an empty list it stays
                // false.
                wasLocalPlayerChecked = deviceList[0].isSelected
                // Cleared on every update; the local speaker row is added back below even when
                // groups is empty.
                deviceList.clear() // will repopulate
            }

            synchronized(resultLock) {
                // prepare data set
                val localSpeaker = Device(
                    requireNotNull(
                        AppCompatResources.getDrawable(
                            this,
                            DrawableIds.ic_multi_room_single_speaker_grey
                        )
                    ),
                    getString(StringIds2.This_device),
                    getString(StringIds2.speaker),
                    wasLocalPlayerChecked
                )

                // add local speaker
                deviceList.add(localSpeaker)

                if (groups.isNotEmpty()) {
                    // process group discovery
                    Timber.d("START **************** ")

                    for (group in groups.values) {
                        // A missing "gc" key yields null, so such groups are skipped as well.
                        if (group["gc"] != "1")
                            continue

                        // A group is marked selected when its audio websocket URL equals the
                        // player's URL, which getConnectedDeviceUrl returns as null while
                        // disconnected.
                        val devWsUrl = group["WEBSOCK.SMARTSPEAKER.AUDIO"]
                        val connDevice = getConnectedDeviceUrl(syladexPlayer)

                        val groupDevice = Device(
                            requireNotNull(getDrawable(DrawableIds.ic_multi_room_multi_speakers_grey)),
                            group["gname"]!!,
                            getString(StringIds2.Group),
                            devWsUrl == connDevice
                        )
                        deviceList.add(groupDevice)
                    }
                    Timber.d("**************** END ")
                    viewAdapter.notifyDataSetChanged()

                    // detect multi selection error and report exception
                    val deviceListSnapshot = deviceList
                    val localDeviceChecked = deviceListSnapshot.getOrNull(0)?.isSelected ?: false
                    val otherDeviceChecked = deviceListSnapshot.drop(1).any { it.isSelected }
                    // For example, a local row that is selected plus one selected group triggers
                    // the report. Nothing is deselected here; the state is only logged.
                    if (localDeviceChecked && otherDeviceChecked) {
                        val message = "Syladex multiple devices checked"
                        analyticsTracker.trackError("Syladex selection state error" ,IllegalStateException(message) , "deviceList size: ${deviceListSnapshot.size}")
                    }
                } else {
                    viewAdapter.notifyDataSetChanged()
                }
            }
            // Replaced only after the rows are rebuilt; getGroupName reads this map.
            syladexGroups = groups
        }
    }

    override fun onGroupCoordinatorGone() {
        disconnectAndEndSession()
    }

    /**
     * Reuses the current group and household ids with the new address, and the !! throws if either
     * id is null. The old websocket is dropped before connecting.
     */
    override fun onGroupCoordinatorMoved(wsAddress: String) {

        // reconnect to new syladexPlayer host
        syladexPlayer.disconnetWsClient()
        syladexPlayer.connect(syladexPlayer.syladexGroupId!!,syladexPlayer.syladexHouseholdId!!,wsAddress)
    }

    /**
     * groupName is ignored; the rows are only redrawn.
     */
    override fun onGroupCoordinatorUpdated(groupName: String) {
        runOnUiThread {
            viewAdapter.notifyDataSetChanged()
        }
    }

    // interface method not implemented currently
    override fun onGroupNotReachable() {
    }

    // interface method not implemented currently
    override fun onGroupUnableToConnect() {
    }

    //
    // GroupDiscoveryInterface Impl end
    //


    //
    // Syladex SessionException Listener Impl start
    //

    override fun onSyladexSessionEvictedListener() {
        disconnectAndEndSession()
    }

    override fun onSyladexSessionErrorListener() {
        disconnectAndEndSession()
    }

    //
    // Syladex SessionException Listener Impl end
    //
    //
    // Activity life-cycle start
    //

    override fun onStart() {
        // Discovery is started with the connectivity state at that moment, and both listeners are
        // registered again on every start.
        super.onStart()

        // starts scanning network for devices
        syladexGroupDiscovery.start(DeviceUtil.isConnected(this))

        // listen to syladex websocket group management
        syladexPlayer.groupManagementListener = this

        // listen to group discovery notifications
        syladexGroupDiscovery.listen(this)
    }

    /**
     * Reverses the discovery half of onStart: scanning stops and this activity stops receiving
     * discovery updates.
     */
    override fun onStop() {
        super.onStop()

        // stops scanning network for devices
        syladexGroupDiscovery.stop(DeviceUtil.isConnected(this))

        // No longer need to listen to group discovery notifications
        syladexGroupDiscovery.unlisten(this)
    }

    //
    // Activity life-cycle end
    //
}
