/*
 * Holds one integer string resource id constant and cannot be instantiated.
 */
package tellebex.common.api_client_lib;

public final class R$string {

    private R$string() {}

    public static final int app_name = 0x7f100088;
}
