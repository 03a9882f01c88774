/*
 * Holds the app_name string resource id, and the private constructor prevents instances.
 */
package thirdparty.http.lib;

public final class R$string {
    public static final int app_name = 0x7f100088;

    private R$string() {
    }
}
