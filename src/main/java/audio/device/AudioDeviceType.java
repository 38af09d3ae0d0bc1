/*
 * Enumerates audio device kinds, each holding a label that getLabel returns. Several constants,
 * among them AirPlay, AVB, Chromecast, Dock and Syladex, are never returned by
 * DeviceTypeMapper.fromCode.
 */
package audio.device;

public enum AudioDeviceType {

    AirPlay("Airplay"),
    BluetoothA2DPOutput("BluetoothA2DPOutput"),
    BluetoothLE("BluetoothLE"),
    Receiver("Receiver"),
    Speaker("Speaker"),
    HDMIOutput("HDMIOutput"),
    Headphones("Headphones"),
    LineOut("LineOut"),
    AVB("AVB"),
    PCI("PCI"),
    BluetoothHFP("BluetoothHFP"),
    CarAudio("CarAudio"),
    DisplayPort("DisplayPort"),
    FireWire("FireWire"),
    Thunderbolt("Thunderbolt"),
    USBAudio("USBAudio"),
    Virtual("Virtual"),
    unknown("unknown"),
    Dock("Dock"),
    FM("FM"),
    BuiltInMic("BuiltInMic"),
    FMTuner("FMTuner"),
    TVTuner("TVTuner"),
    Telephony("Telephony"),
    AuxLine("AuxLine"),
    IP("IP"),
    Bus("Bus"),
    HearingAid("HearingAid"),
    RemoteSubmix("RemoteSubmix"),
    DockAnalog("DockAnalog"),
    Chromecast("Chromecast"),
    Syladex("Syladex");

    /**
     * For every constant except AirPlay, the label equals the constant's name; AirPlay's label is
     * Airplay.
     */
    private final String label;
    /**
     * Holds all constants in declaration order as a Kotlin EnumEntries list built from values().
     */
    private final static kotlin.enums.EnumEntries LOOKUP = kotlin.enums.EnumEntriesKt.enumEntries(values());

    AudioDeviceType(String label){
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
