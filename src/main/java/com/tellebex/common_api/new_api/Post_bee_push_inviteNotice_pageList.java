/*
 * Declares POST /bee-push/inviteNotice/pageList as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-push/inviteNotice/pageList")
public class Post_bee_push_inviteNotice_pageList extends BaseZKApi {
}
