/*
 * Lets the user send playback to the phone's internal speaker or to a Syladex group coordinator
 * found by discovery. Discovery results arrive in onGroupDiscoveryUpdate, which rebuilds the
 * file-level deviceList and replaces syladexGroups. The adapter reads both when a row is tapped,
 * and getGroupName reads syladexGroups for the disconnect message. Discovery runs only between
 * onStart and onStop, and the activity registers itself on the Syladex player for group-management
 * and session-error callbacks. A moved coordinator triggers a reconnect to the new address, while
 * a lost coordinator, a session error or an eviction disconnects and closes the screen.
 */
package com.fenrenex.app.core.player.syladex

import okhttp3.OkHttpClient
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.R
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.data.prefs.PreferencesManager
import di.Injector
import com.fenrenex.app.core.player.PlaybackManager
import com.fenrenex.app.core.player.Player
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import java.util.Timer
import javax.inject.Inject
import javax.inject.Named
import kotlin.concurrent.schedule
import timber.log.Timber

private const val INTERNAL_SPEAKER_INDEX = 0

/**
 * File-level, so it outlives any one activity and is the same instance the adapter holds; index 0
 * is always the internal speaker after onCreate or a discovery rebuild.
 */
private var deviceList: ArrayList<Device> = ArrayList()
/**
 * Raw discovery entries, each an attribute map with keys such as "gid", "gname", "gc" and the
 * websocket and household keys; the whole map is replaced on every discovery update.
 */
private var syladexGroups: HashMap<String, HashMap<String, String>> = HashMap()

/**
 * Scans the last discovery results for the entry whose "gid" equals the player's group id and
 * returns its "gname"; it returns null when nothing matches, such as before any discovery update
 * has arrived.
 */
fun getGroupName(syladexPlayer: SyladexPlayer): String? {
  val syladexGroupId = syladexPlayer.syladexGroupId
  for (syladexGroup in syladexGroups.values) {
    if (syladexGroupId == syladexGroup["gid"]) {
      return syladexGroup["gname"]!!
    }
  }
  return null
}

val client = OkHttpClient()

/**
 * Returns null while disconnected; onGroupDiscoveryUpdate compares each coordinator's websocket
 * URL against this value to decide which row is ticked.
 */
fun getConnectedDeviceUrl(syladexPlayer: SyladexPlayer): String? {
  return if (syladexPlayer.isConnected())
    syladexPlayer.wsAddress else null
}

/**
 * Shows the phone's internal speaker plus every Syladex group coordinator found by discovery, and
 * closes itself when the Syladex session ends or the user picks a device.
 */
class SyladexDeviceListActivity : AppCompatActivity(), GroupDiscoveryInterface.Listener,
        GroupManagementInterface.Listener, SyladexSessionErrorListener {

    /**
     * The same binding is cast to SyladexPlayer everywhere in this file, so injecting another
     * Player implementation makes those casts throw ClassCastException.
     */
    @Inject
    @Named("syladex")
    internal lateinit var syladexPlayer: Player

    /**
     * Passed to the adapter, which switches playback to it when the internal speaker row is
     * tapped.
     */
    @Inject
    @Named("local")
    internal lateinit var localPlayer: Player
    @Inject
    lateinit var preferencesManager: PreferencesManager
    @Inject
    lateinit var fenrenexAPIService: FenrenexAPIService
    /**
     * Supplies the local-connected flag for the first row and the current playback data handed to
     * the Syladex player on connect.
     */
    @Inject
    lateinit var playbackManager: PlaybackManager
    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager

    private var results: Map<String, HashMap<String, String>>? = null

    private val syladexGroupDiscovery = SyladexGroupDiscovery()
    /**
     * Held while deviceList is rebuilt and the adapter is notified.
     */
    private val resultLock = Any()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because reading any @Inject lateinit field before it throws
        // UninitializedPropertyAccessException.
        Injector.component(this).inject(this)
        setContentView(R.layout.activity_syladex_device_selector)

        // deviceList survives from earlier instances of this activity, so stale rows are dropped
        // before the internal speaker row is added.
        deviceList.clear()
        val localPlayerConnected = playbackManager.isLocalPlayerConnected
        deviceList.add(Device(requireNotNull(getDrawable(R.drawable.ic_phone_dark)),
                getString(R.string.internal_speaker),
                getString(R.string.this_device),
                localPlayerConnected))

        viewManager = LinearLayoutManager(this)

        // The adapter shares deviceList, so later rebuilds show up after notifyDataSetChanged; its
        // lateinit playbackManager and localPlayer are set right after construction and must be
        // set before any row is tapped.
        viewAdapter =
                SyladexDeviceListAdapter(
                    syladexPlayer as SyladexPlayer,
                    deviceList, this,
                    preferencesManager
                )
        (viewAdapter as SyladexDeviceListAdapter).playbackManager = playbackManager
        (viewAdapter as SyladexDeviceListAdapter).localPlayer = localPlayer

        recyclerView = findViewById<RecyclerView>(R.id.syladexDeviceList).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            // use a linear layout manager
            layoutManager = viewManager

            // specify an viewAdapter
            adapter = viewAdapter

        }
        (syladexPlayer as SyladexPlayer).syladexSessionErrorListener = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        toolbar.setNavigationIcon(R.drawable.ic_close_black)
        // The close icon acts like Back and finishes the screen without changing the device.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }


    override fun onStart() {
        super.onStart()
        // Discovery runs only while the screen is visible; onStop undoes the start and the listen
        // registration.
        syladexGroupDiscovery.start(DeviceUtil.isConnected(this))
        (syladexPlayer as SyladexPlayer).groupManagementListener = this
        syladexGroupDiscovery.listen(this)
    }


    override fun onStop() {
        super.onStop()
        syladexGroupDiscovery.stop(DeviceUtil.isConnected(this))
        syladexGroupDiscovery.unlisten(this)
    }

    /**
     * Closes the current websocket and rejoins the same group and household at the new coordinator
     * address; the !! calls throw if the player has no group or household id.
     */
    override fun onGroupCoordinatorMoved(wsAddress: String) {
        (syladexPlayer as SyladexPlayer).disconnetWsClient()

        (syladexPlayer as SyladexPlayer).connect(
                (syladexPlayer as SyladexPlayer).syladexGroupId!!,
                (syladexPlayer as SyladexPlayer).syladexHouseholdId!!,
                wsAddress
        )
    }


    override fun onGroupCoordinatorUpdated(groupName: String) {
        // notifyDataSetChanged must run on the main thread, and runOnUiThread runs the block at
        // once if this is already the UI thread.
        runOnUiThread {
            viewAdapter.notifyDataSetChanged()
        }
    }

    override fun onGroupCoordinatorGone() {
        // A lost coordinator, a session error and an eviction all end the session the same way.
        disconnectAndEndSession()
    }

    override fun onSyladexSessionErrorListener() {
        disconnectAndEndSession()
    }

    override fun onSyladexSessionEvictedListener() {
        disconnectAndEndSession()
    }

    /**
     * Tells the player it is disconnected before the screen closes. For example, a player in group
     * "g1" whose discovery entry has gname "Kitchen" gets the message "Disconnected from Kitchen",
     * and a player whose group is not found gets null.
     */
    private fun disconnectAndEndSession() {

        val groupName = getGroupName((syladexPlayer as SyladexPlayer))

        val message = if (groupName.isNullOrEmpty())
            null
        else
            "Disconnected from $groupName"

        (syladexPlayer as SyladexPlayer).onSyladexDisconnected(this, message)

        runOnUiThread {
            viewAdapter.notifyDataSetChanged()
            finish()
        }
    }

    override fun onGroupNotReachable() {

    }

    override fun onGroupUnableToConnect() {

    }


    override fun onGroupDiscoveryUpdate(groups: HashMap<String, HashMap<String, String>>) {

        // The whole rebuild runs on the UI thread, so binding never sees a half-built list.
        runOnUiThread {
            // Only the internal speaker keeps its previous selection across a rebuild; each Syladex
            // row's selection is worked out again from the connected address.
            var isSelected = false
            if (deviceList.isNotEmpty()) {
                isSelected = deviceList[0].isSelected
                deviceList.clear()
            }

            synchronized(resultLock) {
                deviceList.add(Device(requireNotNull(getDrawable(R.drawable.ic_phone_dark)),
                        getString(R.string.internal_speaker),
                        getString(R.string.this_device), isSelected))
                if (groups.isNotEmpty()) {

                    Timber.d("START **************** ")

                    // Only entries with "gc" equal to "1" become rows, and the !! on "gname"
                    // throws for a coordinator entry without a name.
                    for (entry in groups.values) {
                        // only group coordinators are listed
                        if (entry["gc"] == "1") {
                            val wsUrl = entry["WEBSOCK.SMARTSPEAKER.AUDIO"]
                            val connectedUrl = getConnectedDeviceUrl(syladexPlayer as SyladexPlayer)
                            val syladexDevice = Device(
                                    requireNotNull(getDrawable(R.drawable.ic_speaker_dark)),
                                    entry["gname"]!!,
                                    getString(R.string.syladex),
                                    wsUrl == connectedUrl
                            )
                            deviceList.add(syladexDevice)
                        }
                    }

                    Timber.d("**************** END ")
                }
                viewAdapter.notifyDataSetChanged()
            }

            this.results = results
            // syladexGroups is replaced with every entry, coordinators or not, so getGroupName and
            // row taps match against the latest discovery.
            syladexGroups = groups
        }
    }

    /**
     * Binds Device rows and, on a tap, moves playback either to the local player or to the tapped
     * Syladex group.
     */
    class SyladexDeviceListAdapter(
        private val syladexPlayer: SyladexPlayer,
        private val deviceList: ArrayList<Device>,
        val activity: AppCompatActivity,
        val preferencesManager: PreferencesManager
    ) :
            RecyclerView.Adapter<SyladexDeviceListAdapter.ViewHolder>() {

        /**
         * Set by the activity after construction; a tap before they are set throws
         * UninitializedPropertyAccessException.
         */
        lateinit var playbackManager: PlaybackManager
        lateinit var localPlayer: Player

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            /**
             * attachToRoot is false because RecyclerView attaches the row view itself.
             */
            val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_syladex_device, parent, false)

            return ViewHolder(view)
        }

        /**
         * Does nothing when not connected; otherwise it leaves the session and reports the
         * disconnect with no message.
         */
        private fun disconnectFromCurrentSyladexGroup() {
            if (syladexPlayer.isConnected()) {
                syladexPlayer.leaveSession()
                syladexPlayer.onSyladexDisconnected(activity, null)
            }
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.device_name).text =
                    deviceList[position].name


            holder.itemView.findViewById<ImageView>(R.id.device_img).setImageDrawable(
                    deviceList[position].icon)
            holder.itemView.findViewById<TextView>(R.id.device_type).text =
                    deviceList[position].type


            if (deviceList[position].isSelected) {
                holder.itemView.findViewById<ImageView>(R.id.isChecked).visibility =
                        View.VISIBLE
            } else {
                // INVISIBLE keeps the check mark's space, so the text does not shift between
                // selected and unselected rows.
                holder.itemView.findViewById<ImageView>(R.id.isChecked).visibility =
                        View.INVISIBLE
            }


            holder.itemView.setOnClickListener {
                val deviceData = deviceList[position]

                // Tapping the row that is already selected does nothing.
                if (!deviceData.isSelected) {
                    // Clears every row and then marks the tapped one, so at most one row is
                    // ticked.
                    for (i in 0 until deviceList.size) {
                        deviceList[i].isSelected = false
                    }

                    deviceList[position].isSelected = true
                    this.notifyDataSetChanged()
                    // The internal speaker row is recognised by its type string, the same
                    // this_device resource that onCreate and the discovery rebuild give that row.
                    if (deviceData.type == activity.getString(R.string.this_device)) {
                        // Playback switches to the local player before the Syladex session is
                        // left, and then the screen closes.
                        playbackManager.switchToPlayer(localPlayer)
                        disconnectFromCurrentSyladexGroup()
                        activity.finish()
                    } else {
                        // Syladex rows carry only a display name, so the group is found again in
                        // syladexGroups.
                        for (entry in syladexGroups.values) {
                            // Groups are matched by display name; only the coordinator entry
                            // with that name, the one that has a row, triggers a connect.
                            if (entry["gname"]!! == deviceData.name && entry["gc"] == "1") {
                                val groupId = entry["gid"]
                                val householdId = entry["HOUSEHOLD.SMARTSPEAKER.AUDIO"]
                                val wsAddress = entry["WEBSOCK.SMARTSPEAKER.AUDIO"]

                                if (syladexPlayer.isConnected()) {
                                    disconnectFromCurrentSyladexGroup()
                                }

                                // The connection data is persisted before connecting, even though
                                // the connect happens later on the timer.
                                preferencesManager.saveSyladexConnectionData(
                                        groupId,
                                        householdId,
                                        wsAddress
                                )

                                // connect after a short delay so the previous session can close
                                val timer = Timer()
                                // One-shot 300 ms delay; cancelling the Timer inside its own task
                                // ends the Timer's thread after this single run.
                                timer.schedule(300) {
                                    timer.cancel()
                                    activity.runOnUiThread {

                                        // The !! calls throw if the discovery entry lacked a group
                                        // id, household id or websocket address.
                                        syladexPlayer.connect(groupId!!, householdId!!, wsAddress!!)
                                        // The Syladex player receives the playback data currently
                                        // held by the PlaybackManager.
                                        syladexPlayer.currentPlaybackData =
                                                playbackManager.currentPlaybackData
                                        syladexPlayer.onSyladexConnected(activity, deviceData.name)
                                        activity.finish()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun getItemCount() = deviceList.size
    }

}
