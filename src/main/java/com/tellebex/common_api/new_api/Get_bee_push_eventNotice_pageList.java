/*
 * Declares the GET for the eventNotice pageList path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-push/eventNotice/pageList")
public class Get_bee_push_eventNotice_pageList extends BaseZKApi {
}
