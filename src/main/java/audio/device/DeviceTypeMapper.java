/*
 * Converts integer device type codes into AudioDeviceType constants with a single switch, folding
 * several codes into one constant where they share a kind. Codes it does not list come back as
 * unknown, so the result is never null; these include 28, any negative value and anything above
 * 31.
 */
package audio.device;

public final class DeviceTypeMapper {

    /** Maps a numeric device type code to an {@link AudioDeviceType}. */
    public final AudioDeviceType fromCode(int code) {
        AudioDeviceType type;
        // Every branch assigns type and ends in break, so type is always set before the return.
        // The order of the case labels has no effect, and grouping default with 0 means both yield
        // unknown.
        switch (code) {
            case 0:
            default:
                type = AudioDeviceType.unknown;
                break;
            case 1:
                type = AudioDeviceType.Receiver;
                break;
            // Both 2 and 24 give Speaker.
            case 2:
            case 24:
                type = AudioDeviceType.Speaker;
                break;
            case 4:
            case 3:
                type = AudioDeviceType.Headphones;
                break;
            // Four codes collapse to LineOut: 5, 6, 13 and 19.
            case 5:
            case 6:
            case 19:
            case 13:
                type = AudioDeviceType.LineOut;
                break;
            case 20:
                type = AudioDeviceType.IP;
                break;
            case 21:
                type = AudioDeviceType.Bus;
                break;
            case 7:
                type = AudioDeviceType.BluetoothHFP;
                break;
            // 26, 27 and 30 all map to BluetoothLE, while 7 goes separately to BluetoothHFP and 8
            // to BluetoothA2DPOutput.
            case 26:
            case 27:
            case 30:
                type = AudioDeviceType.BluetoothLE;
                break;
            case 8:
                type = AudioDeviceType.BluetoothA2DPOutput;
                break;
            case 9:
            case 10:
            case 29:
                type = AudioDeviceType.HDMIOutput;
                break;
            case 11:
            case 12:
            case 22:
                type = AudioDeviceType.USBAudio;
                break;
            case 14:
                type = AudioDeviceType.FM;
                break;
            case 16:
                type = AudioDeviceType.FMTuner;
                break;
            case 17:
                type = AudioDeviceType.TVTuner;
                break;
            case 18:
                type = AudioDeviceType.Telephony;
                break;
            case 15:
                type = AudioDeviceType.BuiltInMic;
                break;
            case 23:
                type = AudioDeviceType.HearingAid;
                break;
            case 25:
                type = AudioDeviceType.RemoteSubmix;
                break;
            case 31:
                type = AudioDeviceType.DockAnalog;
                break;
        }
        return type;
    }
}
