/*
 * Declares the cashOutDetailed GET under the user payment path as an empty BaseZKApi subclass.
 */
package com.tellebex.common_api.new_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/bee-security/api/user/huiDuoPayment/cashOutDetailed")
public class Get_bee_security_api_user_huiDuoPayment_cashOutDetailed extends BaseZKApi {
}
