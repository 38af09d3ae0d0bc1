package sharing

/** The extras of the share chooser's callback intent, which ShareBroadcastReceiver reads back. */
object ShareExtras {
    @JvmStatic fun categoryKey() = "SHARE_CATEGORY"
    @JvmStatic fun sourceKey() = "SHARE_SOURCE"
    @JvmStatic fun trackIdKey() = "SHARE_TRACK_ID"
}
