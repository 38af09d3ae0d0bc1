package com.fenrenex.app.player.syladex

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
import com.fenrenex.app.FenrenexApp
import com.fenrenex.app.R
import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.player.PlaybackManager
import com.fenrenex.app.player.Player
import com.fenrenex.app.util.PreferencesManager
import com.fenrenex.core.util.DeviceUtil
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

val client = OkHttpClient()
private var syladexGroups = HashMap<String, HashMap<String, String>>() // each group's attributes, e.g. "gid" and "gname"
private var deviceList = ArrayList<Device>()
private const val INTERNAL_SPEAKER_INDEX = 0

/**
 * Returns the name of the first group whose "gid" matches the player's group id, or null if none
 * does. The !! throws if that group has no "gname".
 */
fun getGroupName(syladexPlayer: SyladexPlayer): String? {
    val syladexGroupId = syladexPlayer.syladexGroupId
    for (aGroup in syladexGroups.values) {
        if (syladexGroupId == aGroup["gid"]) {
            return aGroup["gname"]!!
        }
    }
    return null
}

/**
 * Null whenever the player is not connected.
 */
fun getConnectedDeviceUrl(syladexPlayer: SyladexPlayer): String? =
    if (syladexPlayer.isConnected) {
        syladexPlayer.wsAddress
    } else null

/**
 * This activity handles Syladex devices/groups discover , show the discover devices and playback
 *
 */

class SyladexDeviceListActivity : AppCompatActivity(), GroupDiscoveryInterface.Listener,
    GroupManagementInterface.Listener, SyladexSessionErrorListener {

    @Inject
    lateinit var fenrenexAPIService: FenrenexAPIService

    @Inject
    lateinit var schedulerProvider: BaseSchedulerProvider

    @Inject
    @Named("syladex")
    internal lateinit var syladexPlayer: Player

    @Inject
    @Named("local")
    internal lateinit var localPlayer: Player

    @Inject
    lateinit var playbackManager: PlaybackManager

    @Inject
    lateinit var preferencesManager: PreferencesManager

    private val syladexGroupDiscovery = SyladexGroupDiscovery()

    private var results : Map<String, HashMap<String, String>>? = null

    private lateinit var viewManager: RecyclerView.LayoutManager

    private lateinit var viewAdapter: RecyclerView.Adapter<*>

    private lateinit var recyclerView: RecyclerView

    private val resultLock = Any()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FenrenexApp[this].getAppComponent().inject(this)

        setContentView(R.layout.activity_syladex_device_selector)

        // deviceList is not owned by this activity, so it is reset on every creation before the
        // local row is added.
        deviceList.clear()

        //detect and show by default local player
        val deviceConnected = playbackManager.isLocalPlayerConnected()
        var device =
            Device(
                getDrawable(R.drawable.ic_phone_dark)!!,
                getString(R.string.internal_speaker),
                getString(R.string.this_device),
                deviceConnected
            )
        // The local speaker row must stay first, because onGroupDiscoveryUpdate reads its
        // selection from index 0.
        deviceList.add(device)


        viewManager = LinearLayoutManager(this)
        viewAdapter =
            SyladexDeviceListAdapter(syladexPlayer as SyladexPlayer, deviceList, this, preferencesManager).apply {
                this.playbackManager = this@SyladexDeviceListActivity.playbackManager
                localPlayer = this@SyladexDeviceListActivity.localPlayer
            }
        recyclerView = findViewById<RecyclerView>(R.id.syladexDeviceList).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            // use a linear layout manager
            layoutManager = viewManager

            // specify an viewAdapter
            adapter = viewAdapter

        }
        (syladexPlayer as SyladexPlayer).setSyladexSessionErrorListener(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_close_black)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }


    class SyladexDeviceListAdapter(
        private val syladexPlayer: SyladexPlayer,
        private val deviceList: ArrayList<Device>,
        val activity: AppCompatActivity,
        val preferencesManager: PreferencesManager
    ) :
        RecyclerView.Adapter<SyladexDeviceListAdapter.ViewHolder>() {

        lateinit var localPlayer: Player
        lateinit var playbackManager: PlaybackManager

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SyladexDeviceListAdapter.ViewHolder {
            // create a new view
            val adapterLayout =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_syladex_device, parent, false)
            return ViewHolder(adapterLayout)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.device_name).text = deviceList[position].name
            holder.itemView.findViewById<ImageView>(R.id.device_img)
                .setImageDrawable(deviceList[position].icon)
            holder.itemView.findViewById<TextView>(R.id.device_type).text = deviceList[position].type
            if(deviceList[position].isSelected){
                holder.itemView.findViewById<ImageView>(R.id.isChecked).visibility = View.VISIBLE
            }
            else{
                holder.itemView.findViewById<ImageView>(R.id.isChecked).visibility = View.INVISIBLE
            }

            holder.itemView.setOnClickListener {
                val player = deviceList[position]
                // Clearing every flag first keeps exactly one row selected.
                for(i in 0 until deviceList.size){
                    deviceList[i].isSelected = false
                }
                deviceList[position].isSelected = true
                notifyDataSetChanged()

                // The local row is recognised by its type text matching the this_device string,
                // not by its position.
                if (player.type == activity.getString(R.string.this_device)) {

                    // Playback is switched to the local player before the Syladex session is left.
                    playbackManager.switchToPlayer(localPlayer)
                    disconnectFromCurrentSyladexGroup()
                    activity.finish()
                } else {
                    for (group in syladexGroups.values) {
                        // Rows are matched to groups by display name, and only the coordinator
                        // entry with that name starts a connect. The !! throws if a group has no "gname" entry.
                        if (group["gname"]!! == player.name && group["gc"] == "1") {
                            val syladexGroupId = group["gid"]
                            val syladexHouseholdId = group["HOUSEHOLD.SMARTSPEAKER.AUDIO"]
                            val webSocketAddress = group["WEBSOCK.SMARTSPEAKER.AUDIO"]

                            // The current session is left before the new connection data is saved
                            // and the delayed connect is scheduled.
                            if(syladexPlayer.isConnected()){
                                disconnectFromCurrentSyladexGroup()
                            }
                            //Save new connection data
                            preferencesManager.saveSyladexConnectionData(
                                syladexGroupId,
                                syladexHouseholdId,
                                webSocketAddress
                            )

                            //Delay before connect to new syladex group
                            val timer = Timer()
                            // The connect runs 300 ms later on a Timer thread and is posted back
                            // to the UI thread. The !! on the three values throws if any key was
                            // missing from the group map.
                            timer.schedule(object : TimerTask() {
                                override fun run() {
                                    timer.cancel()
                                    activity.runOnUiThread(Runnable {
                                        syladexPlayer.connect(
                                            syladexGroupId!!,
                                            syladexHouseholdId!!,
                                            webSocketAddress!!
                                        )
                                        syladexPlayer.setCurrentPlaybackData(playbackManager.getCurrentPlaybackData())
                                        syladexPlayer.onSyladexConnected(activity, player.name)
                                        // The activity is finished only after the connect call and
                                        // the connected callback have been made.
                                        activity.finish()
                                    })
                                }
                            }, 300)
                        }
                    }
                }
            }
        }

        private fun disconnectFromCurrentSyladexGroup() {
            // Leave the current session if the syladex player is connected
            if (syladexPlayer.isConnected()) {
                syladexPlayer.leaveSession()
                // null is passed as the party name, so no group name is given for this disconnect.
                syladexPlayer.onSyladexDisconnected(activity, null)
            }
        }

        override fun getItemCount() = deviceList.size

    }

    override fun onStart() {
        super.onStart()

        // Discovery starts in onStart and stops in onStop, so updates only arrive while the
        // activity is visible.
        syladexGroupDiscovery.start(DeviceUtil.isConnected(this))
        // Set the listener for group coordinator events.
        (syladexPlayer as SyladexPlayer).setGroupManagementListener(this)
        // Set the listener for discovery events.
        syladexGroupDiscovery.listen(this)
    }

    override fun onStop() {
        super.onStop()
        // Stop the discovery
        syladexGroupDiscovery.stop(DeviceUtil.isConnected(this))
        // Unset the listener.
        syladexGroupDiscovery.unlisten(this)
    }

    /**
     * Group Coordinator moved to another web socket address
     *
     * @param wsAddress Web socket address
     */
    override fun onGroupCoordinatorMoved(wsAddress: String) {
        //reconnect to syladex
        (syladexPlayer as SyladexPlayer).disconnetWsClient()
        (syladexPlayer as SyladexPlayer).connect(
            (syladexPlayer as SyladexPlayer).getSyladexGroupId()!!,
            (syladexPlayer as SyladexPlayer).getSyladexHouseholdId()!!,
            wsAddress
        )
    }

    /**
     * Update Group RecyclerView with the new group coordinator
     *
     * @param groupName New group coordinator name
     */
    override fun onGroupCoordinatorUpdated(groupName: String) {
        // Coordinator callbacks may arrive off the main thread, but the adapter may only be
        // notified on the UI thread.
        runOnUiThread( Runnable {
            viewAdapter.notifyDataSetChanged()
        })
    }

    /**
     *  Ends the session when the group coordinator is gone
     */
    override fun onGroupCoordinatorGone() {
        disconnectAndEndSession()

    }

    override fun onSyladexSessionErrorListener() {
        disconnectAndEndSession()
    }

    override fun onSyladexSessionEvictedListener() {
        disconnectAndEndSession()
    }

    private fun disconnectAndEndSession() {
        val groupName = (syladexPlayer as SyladexPlayer).getGroupName()
        // partyName is null when the group has no name, and a message naming the group otherwise.
        val partyName = if(groupName.isNullOrEmpty()) null else "Disconnected from $groupName"
        (syladexPlayer as SyladexPlayer).onSyladexDisconnected(this, partyName)
        // The list refresh and finish() must run on the UI thread, because session and error
        // callbacks may come from another thread.
        runOnUiThread {
            viewAdapter.notifyDataSetChanged()
            finish()
        }
    }

    override fun onGroupDiscoveryUpdate(groups: HashMap<String, HashMap<String, String>>) {
        //We should iterate all the devices and fill the recycler viewAdapter with it
        runOnUiThread({
            var deviceConnected = false
            // Index 0 always holds the "this device" row, because onCreate and every rebuild add
            // it first, so its selection is carried over into the new list. An empty list leaves
            // it unselected.
            if (deviceList.isNotEmpty()) {
                deviceConnected = deviceList[0].isSelected
                deviceList.clear()
            }

            synchronized(resultLock) {
                if (groups.isNotEmpty()) {

                    var device = Device(
                        getDrawable(R.drawable.ic_phone_dark)!!,
                        getString(R.string.internal_speaker),
                        getString(R.string.this_device),
                        isSelected = deviceConnected
                    )
                    deviceList.add(device)
                    Timber.d("START **************** ")
                    for (device in groups.values) {
                        // Only entries whose "gc" value is "1" get a row. Other entries in the
                        // discovery map are skipped.
                        if (device["gc"] == "1") {
                            // A Syladex row shows as selected when its websocket address equals the
                            // one the Syladex player is connected to.
                            val device = Device(
                                getDrawable(R.drawable.ic_speaker_dark)!!,
                                device["gname"]!!,
                                getString(R.string.syladex),
                                device["WEBSOCK.SMARTSPEAKER.AUDIO"] == (syladexPlayer as SyladexPlayer).getConnectedDeviceUrl()
                            )
                            deviceList.add(device)
                        }
                    }
                    Timber.d("**************** END ")
                    viewAdapter.notifyDataSetChanged()

                } else {
                    deviceList.add(
                        Device(
                            getDrawable(R.drawable.ic_phone_dark)!!,
                            getString(R.string.internal_speaker),
                            getString(R.string.this_device),
                            isSelected = deviceConnected
                        )
                    )
                    viewAdapter.notifyDataSetChanged()
                }
            }
            this.results = results
            // The click handler looks rows up by name in syladexGroups. Replacing the map on the UI
            // thread, right after the rows are rebuilt, keeps the map and the rows in step.
            syladexGroups = groups


        })
    }

    override fun onGroupNotReachable() {

    }

    override fun onGroupUnableToConnect() {

    }

}
