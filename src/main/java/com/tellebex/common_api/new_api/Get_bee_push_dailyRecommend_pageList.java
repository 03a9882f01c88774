/*
 * Declares the GET for the dailyRecommend pageList path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-push/dailyRecommend/pageList")
public class Get_bee_push_dailyRecommend_pageList extends BaseZKApi {
}
