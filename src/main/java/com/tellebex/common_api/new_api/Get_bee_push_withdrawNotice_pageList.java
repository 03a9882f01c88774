/*
 * Declares a GET endpoint; the path comes from the annotation, everything else from BaseZKApi.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-push/withdrawNotice/pageList")
public class Get_bee_push_withdrawNotice_pageList extends BaseZKApi {
}
