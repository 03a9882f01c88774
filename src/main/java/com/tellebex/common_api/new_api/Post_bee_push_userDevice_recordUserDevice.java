/*
 * Declares POST /bee-push/userDevice/recordUserDevice as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-push/userDevice/recordUserDevice")
public class Post_bee_push_userDevice_recordUserDevice extends BaseZKApi {
}
