/*
 * Declares the GET for the account group robot get path on BaseZKApi's host.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-product/account/group/robot/get")
public class Get_bee_product_account_group_robot_get extends BaseZKApi {
}
