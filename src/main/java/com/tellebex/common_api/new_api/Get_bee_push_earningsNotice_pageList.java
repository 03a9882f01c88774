/*
 * Declares the GET for the earningsNotice pageList path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-push/earningsNotice/pageList")
public class Get_bee_push_earningsNotice_pageList extends BaseZKApi {
}
