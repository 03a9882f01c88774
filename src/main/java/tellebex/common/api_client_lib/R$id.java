/*
 * Holds integer view id constants under the names shown, and the private constructor blocks
 * instantiation.
 */
package tellebex.common.api_client_lib;

public final class R$id {

    private R$id() {}

    public static final int common_util_statusbar_fake_status_bar_view = 0x7f080115;

    public static final int common_util_statusbar_translucent_view = 0x7f080116;
}
