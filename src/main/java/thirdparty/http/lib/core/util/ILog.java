/*
 * A static logging entry that passes each message to the Logger of the NetConfiguration singleton,
 * looking that Logger up again on every call.
 */
package thirdparty.http.lib.core.util;

import thirdparty.http.lib.core.configuration.NetConfiguration;

/** Log output of the network core, sent to the Logger given to NetConfiguration. */
public final class ILog {

    public interface Logger {
        void log(String message);
    }

    private ILog() {
    }

    public static void log(String message) {
        NetConfiguration.getInstance().getLogger().log(message);
    }
}
