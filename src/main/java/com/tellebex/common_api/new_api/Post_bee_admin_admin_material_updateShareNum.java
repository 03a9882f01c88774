/*
 * Declares POST /bee-admin/admin/material/updateShareNum as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-admin/admin/material/updateShareNum")
public class Post_bee_admin_admin_material_updateShareNum extends BaseZKApi {
}
