/*
 * Declares POST /bee-admin/admin/systemIndex/doUploadFile as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/bee-admin/admin/systemIndex/doUploadFile")
public class Post_bee_admin_admin_systemIndex_doUploadFile extends BaseZKApi {
}
