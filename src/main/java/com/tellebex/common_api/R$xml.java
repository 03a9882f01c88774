/*
 * Holds int identifiers for XML resources, one static constant per resource name, which callers
 * pass to resource lookups in place of the name.
 */
package com.tellebex.common_api;

public final class R$xml {
    /**
     * The values share the 0x7f13 high bits and rise by one per entry in name order, from
     * 0x7f130000 to 0x7f13000a, so no two are equal.
     */
    public static final int album_camera_provider=0x7f130000;
    public static final int gdt_file_path=0x7f130001;
    public static final int jz_network_security_config=0x7f130002;
    public static final int lb_cm_file_path=0x7f130003;
    public static final int lb_cm_network_security_config=0x7f130004;
    public static final int permission_file_paths=0x7f130005;
    public static final int picker_file_paths=0x7f130006;
    public static final int standalone_badge=0x7f130007;
    public static final int standalone_badge_gravity_bottom_end=0x7f130008;
    public static final int standalone_badge_gravity_bottom_start=0x7f130009;
    public static final int standalone_badge_gravity_top_start=0x7f13000a;

    /**
     * The private constructor keeps the class from being instantiated, so only its static fields
     * are used.
     */
    private R$xml() {
    }
}
