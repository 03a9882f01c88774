/*
 * Parses the home page JSON, an array of entries with an identifier and a data string, into an
 * ordered list of typed adapter items, a category list and a headline list. A "fast" entry gets a
 * computed target timestamp and also sets the shared offset Contants.dt that countdown views add
 * to device time. The getters return what the last parse produced.
 */
package com.alterix.module_square.utils;

import com.google.gson.reflect.TypeToken;
import com.alterix.common_res.utils.Contants;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.adapter.helper.Types;
import com.alterix.module_square.bean.HeadLine;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tellebex.common.api_client_lib.json.JsonArrayHelper;
import tellebex.common.api_client_lib.json.JsonObjectHelper;
import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.simplify.adapter.multi.BaseMultiData;
import tellebex.common.simplify.adapter.multi.IMultiData;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.TextUtil;

/**
 * @Description: 首页数据解析
 */

public class HomeDataParser {

    private List<IMultiData> multiDataVoList;
    private List<CategoryVo> categoryVoList;
    private List<HeadLine> headLines;

    private long timestamp;
    public HomeDataParser(long timestamp) {
        // Zero means the local reference time is taken now; parse subtracts it from the server
        // time.
        this.timestamp = timestamp == 0 ? System.currentTimeMillis() : timestamp;
    }

    public void parse(final String json) {
        JsonArrayHelper jsonArrayHelper = new JsonArrayHelper(json);
        multiDataVoList = new ArrayList<>();
        // Each parse starts fresh; these stay null rather than empty when the JSON has no matching
        // entry.
        categoryVoList = null;
        headLines = null;
        for (int i = 0; i < jsonArrayHelper.length(); i++) {
            JsonObjectHelper jsonObjectHelper = jsonArrayHelper.getJsonObjectHelper(i);
            String identifier = jsonObjectHelper.optString("identifier");
            String data = jsonObjectHelper.optString("data");
            // Skips blank data and anything two characters or shorter after trimming, such as an
            // empty array or object.
            if (TextUtil.isEmpty(data) || data.trim().length() <= 2) continue;
            switch (identifier) {
                case "fast":
                    JsonObjectHelper jo = new JsonObjectHelper(data);
                    int nextHour = jo.optInt("nextHour");
                    long nowTime = jo.optLong("nowTime");
                    // The date part comes from the server time, or from device time if that is
                    // absent; the hour is taken mod 24 except 24, so 14 gives 14, 26 gives 02 and
                    // 24 stays 24.
                    String targetDateStr = DateUtil.parseDate(nowTime <= 0 ? System.currentTimeMillis() : nowTime, "yyyyMMdd") + (String.format("%02d", (nextHour == 24 ? 24 : nextHour % 24)));
                    Date targetDate = DateUtil.strToDate(targetDateStr, "yyyyMMddHH");
                    // 服务器时间与本地时间的差值
                    if (nowTime > 0) {
                        // For example, a server time of 1,000,000 with a reference of 990,000
                        // gives an offset of 10,050 ms, including the added 50.
                        Contants.dt = nowTime - timestamp + 50;
                    } else {
                        Contants.dt = 0;
                    }
                    jo.put("targetTimestamp", targetDate.getTime());
                    String d = jo.toJsonString();
                    multiDataVoList.add(new BaseMultiData(6, d));
                    break;
                case "category":
                    categoryVoList = GsonUtils.fromJson(data, new TypeToken<List<CategoryVo>>(){});
                    break;
                case "advert":
                    headLines = GsonUtils.fromJson(data, new TypeToken<List<HeadLine>>(){});
                    break;
                default:
                    int type = Types.getTypeByModuleName(identifier);
                    // Identifiers with no known type are dropped; continue here moves on to the
                    // next entry.
                    if (type == -1) continue;
                    multiDataVoList.add(new BaseMultiData(type, data));
                    break;
            }
        }
    }

    public List<IMultiData> getMultiDataList() {
        return multiDataVoList;
    }

    public List<CategoryVo> getCategoryVoList() {
        return categoryVoList;
    }

    public List<HeadLine> getHeadLines() {
        return headLines;
    }
}
