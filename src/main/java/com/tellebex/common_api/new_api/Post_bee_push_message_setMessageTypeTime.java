/*
 * Declares POST /bee-push/message/setMessageTypeTime as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-push/message/setMessageTypeTime")
public class Post_bee_push_message_setMessageTypeTime extends BaseZKApi {
}
