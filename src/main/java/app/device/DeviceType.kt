package app.device

/**
 * The kind of device the app runs on, sent with every analytics event as its device class.
 */
enum class DeviceType {
    CAR,
    TV,
    APPLIANCE,
    TABLET,
    PHONE;

    fun analyticsName(): String = name.lowercase()
}
