/*
 * Wraps a parsed JSON response as a Result, reading the code, message, payload and success flag
 * from the object on demand.
 */
package com.tellebex.common_api.result;

import org.json.JSONObject;

import thirdparty.http.lib.data.NetErrorCode;
import thirdparty.http.lib.data.Result;

public class ImplResult implements Result {

	private JSONObject jsonObject;

	public ImplResult(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	@Override
	public String data() {
		return getResponseData(jsonObject);
	}

	@Override
	public int code() {
		// A null object or a missing "code" key yields the DATA_ERROR code instead of throwing.
		return jsonObject != null ? jsonObject.optInt("code", NetErrorCode.DATA_ERROR.getCode()) : NetErrorCode.DATA_ERROR.getCode();
	}

	@Override
	public String msg() {
		return jsonObject != null ? jsonObject.optString("message") : null;
	}

	@Override
	public boolean isSuccess() {
		// A "success" value of false, as a JSON boolean or a string, overrides the code. For
		// example, {"code":200,"success":false} reports failure.
		if (jsonObject != null && jsonObject.has("success")) {
			String success = jsonObject.optString("success");
			if ("false".equals(success)) {
				return false;
			}
		}
		return code() == 200;
	}

	public static String getResponseData(JSONObject jb) {
		if (jb != null) {
			// The payload comes from "data" when that key exists and from "content" otherwise.
			if (jb.has("data")) {
				return jb.optString("data");
			} else {
				return jb.optString("content");
			}
		}
		return null;
	}
}
