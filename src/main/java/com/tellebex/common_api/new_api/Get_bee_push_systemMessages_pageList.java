/*
 * Declares a GET endpoint for the HTTP client; the annotation supplies the path.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-push/systemMessages/pageList")
public class Get_bee_push_systemMessages_pageList extends BaseZKApi {
}
