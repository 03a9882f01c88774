/*
 * Declares the GET for the app getDesktop path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-admin/app/getDesktop")
public class Get_bee_admin_app_getDesktop extends BaseZKApi {
}
