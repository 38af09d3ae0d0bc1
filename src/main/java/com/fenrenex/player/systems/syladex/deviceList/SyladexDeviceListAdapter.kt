/*
 * Shows the playback devices in a RecyclerView and moves playback to the row the user taps. A tap
 * goes through onItemClicked, which either switches the controller to the local player or, when
 * the current player is not already Syladex, finds the matching entry in syladexGroups, saves its
 * connection data and connects after a short timer. The shared isLoading flag and each Device's
 * isSelected flag are the state that onBindViewHolder reads to show a spinner or a check mark.
 * Every switch starts setLoading, which clears the flag after four seconds and by default then
 * finishes the activity.
 */
package com.fenrenex.player.systems.syladex.deviceList

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.player2.PlaybackPreferences
import app.playback.PlaybackDeviceType
import app.playback2.DimenIds2
import app.playback2.LayoutIds
import app.playback2.PlaybackController
import app.playback2.PlayerControl
import app.playback2.StringIds2
import com.fenrenex.player.systems.syladex.SyladexPlayer
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lists playback devices; tapping a row switches playback between the local player and a Syladex
 * group.
 */
class SyladexDeviceListAdapter(
    private val localPlayer: PlayerControl,
    internal val syladexPlayer: SyladexPlayer,
    internal val playbackManager: PlaybackController,
    private val deviceList : ArrayList<Device>,
    val activity: AppCompatActivity,
    val preferencesManager: PlaybackPreferences,
    private val uiScope: CoroutineScope) : RecyclerView.Adapter<SyladexDeviceListAdapter.ViewHolder>() {

    /**
     * A device whose type string equals this label is handled as the local player; any other type
     * is handled as a Syladex group.
     */
    private val localDeviceType: String = activity.getString(StringIds2.localDeviceTypeLabel)
    /**
     * Stays true from setLoading until its coroutine resets it; while true, taps are ignored and
     * the selected row shows the progress bar.
     */
    private var isLoading: Boolean = false

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(LayoutIds.deviceNameText).text = deviceList[position].name
        holder.itemView.findViewById<ImageView>(LayoutIds.deviceIcon).setImageDrawable(deviceList[position].icon)
        holder.itemView.findViewById<TextView>(LayoutIds.deviceTypeText).text = deviceList[position].type
        val isItemSelected = deviceList[position].isSelected

        // Three states: loading and selected shows the spinner, selected alone shows the check
        // icon, and anything else hides both. Both views are set in every branch because a
        // recycled holder keeps the visibility left by its previous bind.
        if (isLoading && isItemSelected)
        {
            holder.itemView.findViewById<ProgressBar>(LayoutIds.loadingProgress).visibility = View.VISIBLE;
            holder.itemView.findViewById<ImageView>(LayoutIds.selectedIcon).visibility = View.INVISIBLE;
        }
        else if (isItemSelected)
        {
            holder.itemView.findViewById<ProgressBar>(LayoutIds.loadingProgress).visibility = View.INVISIBLE;
            holder.itemView.findViewById<ImageView>(LayoutIds.selectedIcon).visibility = View.VISIBLE;
        }
        else
        {
            holder.itemView.findViewById<ProgressBar>(LayoutIds.loadingProgress).visibility = View.INVISIBLE;
            holder.itemView.findViewById<ImageView>(LayoutIds.selectedIcon).visibility = View.INVISIBLE;
        }

        holder.itemView.setOnClickListener{
            onItemClicked(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(DimenIds2.syladexDeviceItem, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Selection moves to the tapped row even when no group entry matches the name; in that case no
     * connect is scheduled, but the loading cycle still runs.
     */
    private fun continueSwitchToSyladexDevice(position: Int, name: String) {
        setLoading()
        for (item in syladexGroups.values)
        {
            val map = item as HashMap<*, *>
            // The `!!` throws if an entry has no "gname" key.
            if (map["gname"]!! == name) {
                val syladexGroupId = map["gid"] as String?
                val syladexHouseHoldId = map["HOUSEHOLD.SMARTSPEAKER.AUDIO"] as String?
                val wsAddress = map["WEBSOCK.SMARTSPEAKER.AUDIO"] as String?

                if (syladexPlayer.isConnected()) {
                    // Any existing session is left before the new group's data is saved and its
                    // connect is scheduled.
                    disconnectFromCurrentSyladexGroup()
                }

                preferencesManager.saveSyladexConnectionData(syladexGroupId, syladexHouseHoldId, wsAddress)

                // The connect runs once, 300 ms later, on the UI thread. The task cancels its own
                // Timer so the timer thread ends after that single run. The `!!` calls throw there
                // if any of the three map values was missing.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        activity.runOnUiThread(object : Runnable {
                            override fun run() {
                                syladexPlayer.connect(syladexGroupId!!, syladexHouseHoldId!!, wsAddress!!)
                                syladexPlayer.currentPlaybackData = playbackManager.currentPlaybackData
                                syladexPlayer.onSyladexConnected(activity, name)
                            }
                        })
                    }
                }, 300)
            }
        }

        // Clearing every flag first keeps exactly one row selected.
        deviceList.forEach { it.isSelected = false }
        deviceList[position].isSelected = true
        notifyDataSetChanged()
    }

    private fun disconnectFromCurrentSyladexGroup() {
        if (syladexPlayer.isConnected()) {
            syladexPlayer.leaveSession()
            syladexPlayer.onSyladexDisconnected(activity, null)
        }
    }

    /**
     * Taps do nothing while a switch is loading or on the row that is already selected.
     */
    private fun onItemClicked(position: Int) {
        val device = deviceList[position]

        if (isLoading) {
            return
        }
        if (device.isSelected) {
            return
        }

        if (device.type == localDeviceType) {
            switchToLocalDevice()
        } else {
            switchToSyladexDevice(position, device.name)
        }
    }

    /**
     * Example: a tap at t=0 shows the spinner, at 4000 ms the flag is cleared and the rows
     * rebound, and at 4400 ms the activity finishes unless autoClose is false.
     */
    private fun setLoading(autoClose: Boolean = true) {
        isLoading = true
        notifyDataSetChanged()

        uiScope.launch {
            delay(4000)
            isLoading = false
            notifyDataSetChanged()

            if (autoClose) {
                delay(400)
                activity.finish()
            }
        }
    }

    private fun showPreventedSwitchingFromOneSyladexToAnotherDialog() {
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                // The negative button only dismisses the dialog. The positive button switches to
                // local playback with autoClose false, so the activity stays open.
                DialogInterface.BUTTON_NEGATIVE -> return@OnClickListener
                DialogInterface.BUTTON_POSITIVE -> switchToLocalDevice(false)
            }
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(StringIds2.preventedSwitchTitle))
        builder.setMessage(activity.getString(StringIds2.preventedSwitchMessage))
        builder.setPositiveButton(activity.getString(StringIds2.preventedSwitchConfirm), dialogClickListener)
        builder.setNegativeButton(activity.getString(StringIds2.cancel), dialogClickListener)
        builder.setCancelable(true)
        builder.show()
    }

    /**
     * Assumes the local device is at index 0. The player is switched before the Syladex session is
     * left.
     */
    private fun switchToLocalDevice(autoClose: Boolean = true){
        setLoading(autoClose)
        deviceList.forEach { it.isSelected = false }
        deviceList[0].isSelected = true
        notifyDataSetChanged()
        // The new player is installed before the old Syladex session is left.
        playbackManager.switchPlayer(localPlayer)
        disconnectFromCurrentSyladexGroup()
    }

    private fun switchToSyladexDevice(position: Int, name: String) {
        // Going from one Syladex group straight to another is refused; the dialog offers local
        // playback instead.
        if (playbackManager.playerType == PlaybackDeviceType.SYLADEX) {
            showPreventedSwitchingFromOneSyladexToAnotherDialog()
        } else {
            continueSwitchToSyladexDevice(position, name)
        }
    }

    override fun getItemCount() = deviceList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
