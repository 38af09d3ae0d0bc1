/*
 * Factory whose get builds a new DeviceTypeMapper on each call, while getInstance shares one
 * provider.
 */
package audio.device;

import app.dagger.Factory;

public final class DeviceTypeMapperProvider implements Factory {
    @Override
    public DeviceTypeMapper get() {
        return createMapper();
    }

    public static DeviceTypeMapperProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static DeviceTypeMapper createMapper() {
        return new DeviceTypeMapper();
    }

    /**
     * INSTANCE is created when Holder is first initialized, which happens on the first getInstance
     * call.
     */
    private static abstract class Holder {
        static final DeviceTypeMapperProvider INSTANCE = new DeviceTypeMapperProvider();
    }
}
