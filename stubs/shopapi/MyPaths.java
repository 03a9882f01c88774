/*
 * Serves the personal-centre routes from seeded JSON held in memory. Each route is wrapped by
 * user(), which returns the expired reply when the request yields no user; otherwise it passes on
 * the user and their account, creating a zero-balance, rank-1 account on first use. Capital,
 * withdrawal, exchange and income records carry an owner code and a time computed at construction
 * from daysAgo, and handlers filter them by owner, sum them by day, month, contributor or source,
 * then page or sort them. Writes edit the seeded objects in place: a cash-out lowers the chosen
 * balance and appends a withdrawal plus a negative capital line, and an import with numbers takes
 * 20 points. Binding a new mobile needs sendCode first, because bindMobile compares the typed code
 * with the one stored for that number in the shop's code map and removes it after use. Fan and
 * team views walk members by parentCode, the team view recursively.
 */
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in paths of the personal centre (module_my): each user's account (balance, points, real-name
 * and settings) from my.json, its capital statement, withdrawals, income records, fans and team, and
 * the invite, robot-group and city-import data. Replies are computed from that state: a
 * withdrawal lowers the balance and adds a statement line, a new phone number needs the code sent to it.
 */
final class MyPaths implements Shop.Paths {
    private static final long DAY = 86_400_000L;
    private final Shop shop;
    private final JsonObject data = Shop.seed("my");
    private final JsonObject accounts = data.getAsJsonObject("accounts");
    private final JsonArray members = data.getAsJsonArray("members"), capital = data.getAsJsonArray("capital"),
            withdraws = data.getAsJsonArray("withdraws"), exchanges = data.getAsJsonArray("exchanges"), income = data.getAsJsonArray("income");
    private final long now = System.currentTimeMillis();

    MyPaths(Shop shop) {
        this.shop = shop;
        // Seed times are given as days before now, so "today" and "this month" always have data.
        for (JsonArray a : new JsonArray[]{capital, withdraws, exchanges, income})
            for (JsonElement e : a) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("time", now - (long) (Shop.num(o, "daysAgo") * DAY));
            }
    }

    @Override
    public void register(Map<String, Function<Req, JsonObject>> routes) {
        String u = "/bee-security/api/user/", s = "/bee-security/api/mySetting/";
        routes.put(u + "getMyInfo", user(this::myInfo));
        routes.put(u + "judgeIdCardIsExist", user((r, me, a) -> Shop.ok(new JsonPrimitive(Shop.str(a, "idCard").isEmpty() ? 1 : 0))));
        routes.put(u + "saveIdCardInfo", user(this::saveIdCard));
        routes.put(s + "weChatqRCodeEcho", user(this::idCardInfo));
        routes.put(u + "capitalInfo", user((r, me, a) -> capitalInfo(me, a, false)));
        routes.put(u + "huiDuoPayment/ptCapitalInfo", user((r, me, a) -> capitalInfo(me, a, true)));
        routes.put(u + "cashOut", user((r, me, a) -> cashOut(r, me, a, false)));
        routes.put(u + "huiDuoPayment/ptCashOut", user((r, me, a) -> cashOut(r, me, a, true)));
        routes.put(u + "getCapitalDetailed", user((r, me, a) -> capitalList(r, me, false)));
        routes.put(u + "huiDuoPayment/getCapitalDetailed", user((r, me, a) -> capitalList(r, me, true)));
        routes.put(u + "cashOutDetailed", user((r, me, a) -> withdrawDetail(r, me)));
        routes.put(u + "huiDuoPayment/cashOutDetailed", user((r, me, a) -> withdrawDetail(r, me)));
        routes.put(u + "getEventInfo", user((r, me, a) -> Shop.ok(data.get("eventTypes"))));
        routes.put(u + "huiDuoPayment/getPtEventInfo", user((r, me, a) -> Shop.ok(data.get("ptEventTypes"))));
        routes.put(u + "getIntegralExchangeInfo", user(this::exchangeDetail));
        routes.put("/bee-security/api/myInfo/getMyAmountInfoTodayYester", user((r, me, a) -> incomeInfo(r, me, false)));
        routes.put("/bee-security/api/myInfo/getMyAmountInfoByMonth", user((r, me, a) -> incomeInfo(r, me, true)));
        routes.put(u + "modifyInvitation", user(this::modifyInvitation));
        routes.put(u + "getMyFansInfo", user(this::fans));
        routes.put(u + "getMyTemInfoTotal", user(this::team));
        routes.put(u + "getInvitationInfo", user(this::invitation));
        routes.put(u + "getInviteInfo", user(this::inviter));
        routes.put("/bee-product/account/group/robot/get", user((r, me, a) -> Shop.num(a, "isBill") == 1 ? Shop.ok(data.get("robot")) : Shop.fail(400, "暂未开通机器人服务")));
        routes.put(s + "mySettingInfoShow", user(this::settingInfo));
        routes.put(s + "mySettingSendVerifycode", user(this::sendCode));
        routes.put(s + "mySettingMobileBind", user(this::bindMobile));
        routes.put(s + "mySettingChangeWeChat", user(this::changeWechat));
        routes.put(s + "unbindGrant", user((r, me, a) -> set(a, "isBindTb", 0)));
        routes.put(s + "isOpendAppDownload", user((r, me, a) -> r.get("isOpendApp").matches("[01]") ? set(a, "isOpendApp", r.num("isOpendApp", 0)) : Shop.fail(400, "参数错误")));
        routes.put(s + "weChatqRCodeUpload", user(this::qrCodeUpload));
        routes.put("/bee-security/api/member/getMySecondLevelCityInfo", user(this::cities));
        routes.put("/bee-security/api/member/oneClickImportOperation", user(this::importNumbers));
    }

    private interface UserRoute {
        JsonObject apply(Req r, JsonObject me, JsonObject account);
    }

    /** A user-only path: 1001 without a valid token, else the handler with the user and their account. */
    private Function<Req, JsonObject> user(UserRoute route) {
        return r -> {
            JsonObject me = shop.user(r);
            return me == null ? Shop.expired() : route.apply(r, me, account(me));
        };
    }

    /** The user's account; a user registered in this run starts with an empty one. */
    private JsonObject account(JsonObject me) {
        String code = Shop.str(me, "userCode");
        if (!accounts.has(code)) {
            JsonObject a = new JsonObject();
            a.addProperty("rank", 1);
            for (String k : new String[]{"amount", "ptAmount", "exchangeIntegral", "liftingAmount", "interceptAmount", "deductionAmount"}) a.addProperty(k, 0);
            accounts.add(code, a);
        }
        return accounts.getAsJsonObject(code);
    }

    private static JsonObject set(JsonObject o, String key, int value) {
        o.addProperty(key, value);
        return Shop.ok(new JsonObject());
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private List<JsonObject> mine(JsonArray arr, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr) if (Shop.str(e.getAsJsonObject(), "owner").equals(Shop.str(me, "userCode"))) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- personal centre

    private JsonObject myInfo(Req r, JsonObject me, JsonObject a) {
        JsonObject d = new JsonObject();
        d.addProperty("headImgUrl", Shop.str(me, "headUrl"));
        for (String k : new String[]{"userCode", "mobile", "nickName", "inviteCode"}) d.addProperty(k, Shop.str(me, k));
        for (String k : new String[]{"rank", "isOpenInvite", "isBill", "isLeader", "isPlatPay"}) d.addProperty(k, (int) Shop.num(a, k));
        double withdrawn = 0;
        for (JsonObject w : mine(withdraws, me)) if (!w.get("hd").getAsBoolean()) withdrawn += Shop.num(w, "amount");
        d.addProperty("amount", money(Shop.num(a, "amount")));
        d.addProperty("withdrawalAmount", money(withdrawn));
        d.addProperty("totalAmount", money(Shop.num(a, "amount") + withdrawn));
        d.addProperty("exchangeIntegral", String.valueOf((int) Shop.num(a, "exchangeIntegral")));
        d.addProperty("exchangeAmount", money(Shop.num(a, "exchangeIntegral") / 100));
        d.addProperty("ptExchangeAmount", money(Shop.num(a, "ptAmount")));
        d.addProperty("h5Exchange", Shop.str(a, "h5Exchange"));
        String[] names = {"estimateAmount", "settleAmount"};
        for (int settled = 0; settled < 2; settled++) {
            d.addProperty(names[settled] + "Today", money(incomeSum(me, settled == 1, 0, -1, null)));
            d.addProperty(names[settled] + "Yesterday", money(incomeSum(me, settled == 1, 1, -1, null)));
            d.addProperty(names[settled] + "ThisMonth", money(incomeSum(me, settled == 1, -1, -1, month(0))));
            d.addProperty(names[settled] + "LastMonth", money(incomeSum(me, settled == 1, -1, -1, month(-1))));
        }
        d.add("noticeInfoList", a.has("notices") ? a.get("notices") : new JsonArray());
        return Shop.ok(d);
    }

    // The code is taken as typed in capitals; one that any user holds already is refused.
    private JsonObject modifyInvitation(Req r, JsonObject me, JsonObject a) {
        String code = r.get("invitationCode").toUpperCase();
        if (Shop.num(a, "isOpenInvite") != 1) return Shop.fail(400, "当前等级不能修改邀请码");
        if (!code.matches("[A-Z0-9]{6}")) return Shop.fail(400, "邀请码为6位字母或数字");
        if (Shop.find(shop.users, "inviteCode", code) != null) return Shop.fail(400, "该邀请码已被使用");
        me.addProperty("inviteCode", code);
        return Shop.ok(new JsonObject());
    }

    // ---- real name, capital and withdrawal

    // A successful save answers an empty message; a rejection is told in data.message (the app shows it).
    private JsonObject saveIdCard(Req r, JsonObject me, JsonObject a) {
        String idCard = r.get("idCardNo").toUpperCase(), name = r.get("userName"), alipay = r.get("alipayNo");
        JsonObject d = new JsonObject();
        if (!idCard.matches("\\d{17}[\\dX]|\\d{15}")) d.addProperty("message", "身份证号格式不正确");
        else if (name.isEmpty() || alipay.isEmpty()) d.addProperty("message", "请填写姓名和支付宝账号");
        for (Map.Entry<String, JsonElement> e : accounts.entrySet())
            if (!d.has("message") && !e.getKey().equals(Shop.str(me, "userCode")) && Shop.str(e.getValue().getAsJsonObject(), "idCard").equals(idCard))
                d.addProperty("message", "该身份证已被其他账号认证");
        if (d.has("message")) return Shop.ok(d);
        a.addProperty("idCard", idCard);
        a.addProperty("userName", name);
        a.addProperty("alipay", alipay);
        return Shop.ok(d);
    }

    private JsonObject idCardInfo(Req r, JsonObject me, JsonObject a) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"userName", "alipay", "idCard", "wechatUrl"}) d.addProperty(k, Shop.str(a, k));
        return Shop.ok(d);
    }

    private JsonObject capitalInfo(JsonObject me, JsonObject a, boolean hd) {
        JsonObject d = new JsonObject();
        double balance = Shop.num(a, hd ? "ptAmount" : "amount"), added = 0, paid = 0;
        d.addProperty("amount", money(balance));
        d.addProperty("withdrawableAmount", money(balance));
        d.addProperty("interceptAmount", money(Shop.num(a, "interceptAmount")));
        d.addProperty("deductionAmount", money(Shop.num(a, "deductionAmount")));
        for (JsonObject c : mine(capital, me))
            if (c.get("hd").getAsBoolean() == hd) {
                if (Shop.num(c, "changeAmount") > 0) added += Shop.num(c, "changeAmount");
                else paid -= Shop.num(c, "changeAmount");
            }
        d.addProperty("totalAmount", money(added));
        d.addProperty("totalPayAmount", money(paid));
        d.addProperty("liftingAmount", money(Shop.num(a, "liftingAmount")));
        d.addProperty("alipayNo", Shop.str(a, "alipay"));
        d.addProperty("rank", (int) Shop.num(a, "rank"));
        d.addProperty("h5Link", data.get("withdrawExplainUrl").getAsString());
        return Shop.ok(d);
    }

    // The app reads a business code inside data: 10010 = accepted; any other code is a refusal it shows.
    private JsonObject cashOut(Req r, JsonObject me, JsonObject a, boolean hd) {
        String balanceKey = hd ? "ptAmount" : "amount";
        double amount, balance = Shop.num(a, balanceKey), lifting = Shop.num(a, "liftingAmount");
        try {
            amount = Double.parseDouble(r.get("cashOutAmount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (Shop.str(a, "idCard").isEmpty()) return Shop.ok(Shop.result(10040, "请先完成实名认证"));
        if (amount <= 0) return Shop.ok(Shop.result(10020, "提现金额必须大于0"));
        if (amount < lifting) return Shop.ok(Shop.result(10030, String.format("起提金额为%.2f元", lifting)));
        if (amount > balance + 1e-9) return Shop.ok(Shop.result(10050, "可提现金额不足"));
        balance = Math.round((balance - amount) * 100) / 100.0;
        a.addProperty(balanceKey, balance);
        String no = "W" + (now / 1000 + withdraws.size());
        JsonObject w = new JsonObject();
        w.addProperty("owner", Shop.str(me, "userCode"));
        w.addProperty("withdrawNo", no);
        w.addProperty("amount", amount);
        w.addProperty("hd", hd);
        w.addProperty("statusName", "提现中");
        w.addProperty("time", System.currentTimeMillis());
        withdraws.add(w);
        JsonObject c = new JsonObject();
        c.addProperty("owner", Shop.str(me, "userCode"));
        c.addProperty("orderId", no);
        c.addProperty("type", 6);
        c.addProperty("typeName", "提现中");
        c.addProperty("changeAmount", -amount);
        c.addProperty("nowAmount", balance);
        c.addProperty("hd", hd);
        c.addProperty("time", System.currentTimeMillis());
        capital.add(c);
        return Shop.ok(Shop.result(10010, "提现申请已提交，预计1-3个工作日到账"));
    }

    // CaptialDetailBean: one page of the user's lines (newest first, optionally of one eventType) and the totals.
    private JsonObject capitalList(Req r, JsonObject me, boolean hd) {
        int type = r.num("eventType", 0);
        List<JsonObject> hits = new ArrayList<>();
        double accumulate = 0, withdrawing = 0;
        for (JsonObject c : mine(capital, me)) {
            if (c.get("hd").getAsBoolean() != hd) continue;
            if (Shop.num(c, "changeAmount") > 0) accumulate += Shop.num(c, "changeAmount");
            if (Shop.num(c, "type") == 6) withdrawing -= Shop.num(c, "changeAmount");
            if (type != 0 && Shop.num(c, "type") != type) continue;
            JsonObject line = new JsonObject();
            for (String k : new String[]{"orderId", "typeName"}) line.addProperty(k, Shop.str(c, k));
            line.addProperty("type", (int) Shop.num(c, "type"));
            line.addProperty("source", (int) Shop.num(c, "source"));
            line.addProperty("changeAmount", money(Shop.num(c, "changeAmount")));
            line.addProperty("nowAmount", money(Shop.num(c, "nowAmount")));
            line.addProperty("gmtCreate", c.get("time").getAsLong());
            line.addProperty("refundConTime", c.get("time").getAsLong());
            hits.add(line);
        }
        hits.sort(Comparator.comparingLong((JsonObject o) -> o.get("gmtCreate").getAsLong()).reversed());
        JsonObject d = new JsonObject();
        d.add("list", Shop.page(hits, r).get("records"));
        d.addProperty("accumulateAmount", money(accumulate));
        d.addProperty("withdrawingAmount", money(withdrawing));
        return Shop.ok(d);
    }

    private JsonObject withdrawDetail(Req r, JsonObject me) {
        JsonObject w = null;
        for (JsonObject o : mine(withdraws, me)) if (Shop.str(o, "withdrawNo").equals(r.get("withdrawNo"))) w = o;
        if (w == null) return Shop.fail(400, "提现记录不存在");
        JsonObject a = account(me), d = new JsonObject();
        d.addProperty("withdrawNo", Shop.str(w, "withdrawNo"));
        d.addProperty("amount", money(Shop.num(w, "amount")));
        d.addProperty("paymentAccount", Shop.str(a, "alipay"));
        d.addProperty("alipayName", Shop.str(a, "userName"));
        d.addProperty("paymentMethod", "支付宝");
        d.addProperty("statusName", Shop.str(w, "statusName"));
        d.addProperty("thirdRemark", Shop.str(w, "thirdRemark"));
        d.addProperty("paymentTime", w.get("time").getAsLong());
        return Shop.ok(d);
    }

    private JsonObject exchangeDetail(Req r, JsonObject me, JsonObject a) {
        for (JsonObject x : mine(exchanges, me))
            if (Shop.str(x, "withdrawNo").equals(r.get("withdrawNo"))) {
                JsonObject d = new JsonObject();
                d.addProperty("integral", Shop.str(x, "integral"));
                d.addProperty("redEnNum", (int) Shop.num(x, "redEnNum"));
                d.addProperty("exchangeDate", x.get("time").getAsLong());
                return Shop.ok(d);
            }
        return Shop.fail(400, "兑换记录不存在");
    }

    // ---- income: records {owner, daysAgo, settled, type 1 guide / 2 ad, source, sourceName, con 0 mine / 1 fans / 2 team, amount}

    private static String month(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        return String.format("%04d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    private boolean matches(JsonObject rec, boolean settled, int daysAgo, int con, String month) {
        if (rec.get("settled").getAsBoolean() != settled || (con >= 0 && con < 3 && Shop.num(rec, "con") != con)) return false;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(rec.get("time").getAsLong());
        if (month != null) return String.format("%04d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1).equals(month);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    private double incomeSum(JsonObject me, boolean settled, int daysAgo, int con, String month) {
        double sum = 0;
        for (JsonObject rec : mine(income, me)) if (matches(rec, settled, daysAgo, con, month)) sum += Shop.num(rec, "amount");
        return sum;
    }

    // The list the income pages sort: type 4 header (per contributor), 3 total of the chosen one, 1 and 2 by source.
    private JsonObject incomeInfo(Req r, JsonObject me, boolean byMonth) {
        boolean settled = r.num("detailType", 0) == 1;
        int con = r.num("conType", 0), days = byMonth ? -1 : r.num("queryType", 0);
        String month = byMonth ? r.get("month") : null;
        if (byMonth && !month.matches("\\d{6}")) return Shop.fail(400, "月份格式错误");
        JsonArray out = new JsonArray();
        JsonObject head = new JsonObject(), total = new JsonObject();
        head.addProperty("type", 4);
        String[] keys = {"myEsAmount", "fanEsAmount", "teamEsAmount"};
        for (int k = 0; k < 3; k++) head.addProperty(keys[k], money(incomeSum(me, settled, days, k, month)));
        head.addProperty("totalAmount", money(incomeSum(me, settled, days, 3, month)));
        total.addProperty("type", 3);
        total.addProperty("totalAmount", money(incomeSum(me, settled, days, con, month)));
        out.add(head);
        out.add(total);
        for (int type = 1; type <= 2; type++) {
            Map<String, Double> bySource = new LinkedHashMap<>();
            Map<String, Integer> ids = new LinkedHashMap<>();
            for (JsonObject rec : mine(income, me))
                if (Shop.num(rec, "type") == type && matches(rec, settled, days, con, month)) {
                    bySource.merge(Shop.str(rec, "sourceName"), Shop.num(rec, "amount"), Double::sum);
                    ids.put(Shop.str(rec, "sourceName"), (int) Shop.num(rec, "source"));
                }
            if (bySource.isEmpty()) continue;
            JsonObject g = new JsonObject();
            JsonArray list = new JsonArray();
            double sum = 0;
            for (Map.Entry<String, Double> e : bySource.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("source", ids.get(e.getKey()));
                item.addProperty("sourceName", e.getKey());
                item.addProperty("totalAmount", money(e.getValue()));
                list.add(item);
                sum += e.getValue();
            }
            g.addProperty("type", type);
            g.addProperty("totalAmount", money(sum));
            g.add("list", list);
            out.add(g);
        }
        return Shop.ok(out);
    }

    // ---- fans and team: members {userCode, nickName, headImgUrl, parentCode, rank, thisMonthCon, lastMonthCon, thisMonthOrder, lastMonthOrder, mobile, province, city}

    private List<JsonObject> children(String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : members) if (Shop.str(e.getAsJsonObject(), "parentCode").equals(parent)) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> team(String code) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : children(code)) {
            out.add(c);
            out.addAll(team(Shop.str(c, "userCode")));
        }
        return out;
    }

    private JsonObject memberView(JsonObject m) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"userCode", "nickName", "headImgUrl"}) v.addProperty(k, Shop.str(m, k));
        for (String k : new String[]{"rank", "thisMonthOrder", "lastMonthOrder"}) v.addProperty(k, (int) Shop.num(m, k));
        v.addProperty("thisMonthCon", money(Shop.num(m, "thisMonthCon")));
        v.addProperty("lastMonthCon", money(Shop.num(m, "lastMonthCon")));
        v.addProperty("number", children(Shop.str(m, "userCode")).size());
        return v;
    }

    // orderType (SortParams): 1/2 this month's, 3/4 last month's contribution, 5/6 fan count; even = descending.
    private static void sortBy(List<JsonObject> list, int orderType, String... keys) {
        if (orderType < 1 || orderType > 2 * keys.length) return;
        String key = keys[(orderType - 1) / 2];
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> Shop.num(o, key));
        list.sort(orderType % 2 == 0 ? c.reversed() : c);
    }

    // fansType 0/1 direct fans, 2 the fans of my fans, 3 potential: direct fans who brought nothing yet; rankLevel 1 members, 2 leaders.
    private JsonObject fans(Req r, JsonObject me, JsonObject a) {
        String code = Shop.str(me, "userCode");
        int type = r.num("fansType", 0), level = r.num("rankLevel", 0);
        List<JsonObject> fansOfFans = new ArrayList<>();
        for (JsonObject c : children(code)) fansOfFans.addAll(children(Shop.str(c, "userCode")));
        List<JsonObject> pool = type == 2 ? fansOfFans : children(code);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : pool) {
            boolean idle = Shop.num(m, "thisMonthCon") == 0 && Shop.num(m, "lastMonthCon") == 0;
            if (type == 3 && !idle) continue;
            if (level == 1 && Shop.num(m, "rank") >= 2 || level == 2 && Shop.num(m, "rank") < 2) continue;
            hits.add(memberView(m));
        }
        sortBy(hits, r.num("orderType", 0), "thisMonthCon", "lastMonthCon", "number");
        JsonObject d = new JsonObject();
        d.add("myCommonVoList", Shop.page(hits, r).get("records"));
        d.addProperty("teamNum", fansOfFans.size()); // the 团队粉丝 tab's count: the fans of my fans, as its list
        d.addProperty("totalNum", hits.size());
        return Shop.ok(d);
    }

    // TeamHeaderInfo: my direct fans of leader rank (2 and up) with their numbers, and the totals of my whole team.
    private JsonObject team(Req r, JsonObject me, JsonObject a) {
        String code = Shop.str(me, "userCode");
        if (Shop.num(a, "isLeader") == 0) return Shop.fail(400, "成为团长后可查看团队");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : children(code)) if (Shop.num(c, "rank") >= 2) list.add(memberView(c));
        sortBy(list, r.num("orderType", 0), "thisMonthCon", "lastMonthCon", "thisMonthOrder");
        double thisCon = 0, lastCon = 0;
        int thisOrders = 0, lastOrders = 0;
        List<JsonObject> all = team(code);
        for (JsonObject m : all) {
            thisCon += Shop.num(m, "thisMonthCon");
            lastCon += Shop.num(m, "lastMonthCon");
            thisOrders += (int) Shop.num(m, "thisMonthOrder");
            lastOrders += (int) Shop.num(m, "lastMonthOrder");
        }
        JsonObject d = new JsonObject();
        d.addProperty("thisMonthTotal", money(thisCon));
        d.addProperty("lastMonthTotal", money(lastCon));
        d.addProperty("thisMonthProfit", money(incomeSum(me, false, -1, 2, month(0)) + incomeSum(me, true, -1, 2, month(0))));
        d.addProperty("lastMonthProfit", money(incomeSum(me, false, -1, 2, month(-1)) + incomeSum(me, true, -1, 2, month(-1))));
        d.addProperty("thisOrderNum", thisOrders);
        d.addProperty("lastOrderNum", lastOrders);
        d.addProperty("teamNum", all.size());
        JsonArray arr = new JsonArray();
        list.forEach(arr::add);
        d.add("myCommonVoList", arr);
        return Shop.ok(d);
    }

    // ---- invitation, inviter, settings

    private JsonObject invitation(Req r, JsonObject me, JsonObject a) {
        JsonObject inv = data.getAsJsonObject("invite"), d = new JsonObject();
        d.addProperty("inviteCode", Shop.str(me, "inviteCode"));
        d.addProperty("inviteUrl", Shop.str(inv, "registerUrl") + "?inviteCode=" + Shop.str(me, "inviteCode"));
        d.add("inviteRule", inv.get("rule"));
        d.add("invitePoster", inv.get("poster"));
        return Shop.ok(d);
    }

    private JsonObject inviter(Req r, JsonObject me, JsonObject a) {
        String parent = Shop.str(me, "parentCode").isEmpty() ? Shop.str(a, "parentCode") : Shop.str(me, "parentCode");
        JsonObject p = Shop.find(shop.users, "userCode", parent);
        if (p == null) return Shop.fail(400, "暂无邀请人");
        JsonObject d = new JsonObject();
        d.addProperty("nickName", Shop.str(p, "nickName"));
        d.addProperty("mobile", Shop.str(p, "mobile").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        return Shop.ok(d);
    }

    private JsonObject settingInfo(Req r, JsonObject me, JsonObject a) {
        JsonObject d = new JsonObject();
        d.addProperty("mobile", Shop.str(me, "mobile").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        d.addProperty("isBindTb", (int) Shop.num(a, "isBindTb"));
        d.addProperty("isBindWx", Shop.str(me, "openId").isEmpty() ? 0 : 1);
        d.addProperty("isWeChatUpload", Shop.str(a, "wechatUrl").isEmpty() ? 0 : 1);
        d.addProperty("isOpendApp", (int) Shop.num(a, "isOpendApp"));
        d.addProperty("isIcardUpload", Shop.str(a, "idCard").isEmpty() ? 0 : 1);
        return Shop.ok(d);
    }

    private JsonObject checkNewMobile(JsonObject me, String mobile) {
        if (!mobile.matches("1[3-9]\\d{9}")) return Shop.fail(400, "请输入正确的手机号");
        if (mobile.equals(Shop.str(me, "mobile"))) return Shop.fail(400, "新手机号不能与当前手机号相同");
        if (Shop.find(shop.users, "mobile", mobile) != null) return Shop.fail(400, "该手机号已绑定其他账号");
        return null;
    }

    private JsonObject sendCode(Req r, JsonObject me, JsonObject a) {
        String mobile = r.get("mobile");
        JsonObject refused = checkNewMobile(me, mobile);
        if (refused != null) return refused;
        String code = String.format("%06d", shop.random.nextInt(1_000_000));
        shop.codes.put(mobile, code);
        JsonObject d = new JsonObject();
        d.addProperty("verifyCode", code); // stands for the SMS: the app ignores it, tests read it
        return Shop.ok(d);
    }

    private JsonObject bindMobile(Req r, JsonObject me, JsonObject a) {
        String mobile = r.get("mobile");
        JsonObject refused = checkNewMobile(me, mobile);
        if (refused != null) return refused;
        if (!r.get("verifyCode").equals(shop.codes.get(mobile))) return Shop.fail(400, "验证码错误或已失效");
        shop.codes.remove(mobile);
        me.addProperty("mobile", mobile);
        return Shop.ok(new JsonObject());
    }

    private JsonObject changeWechat(Req r, JsonObject me, JsonObject a) {
        String openId = r.get("openId");
        if (openId.isEmpty()) return Shop.fail(400, "微信授权信息缺失");
        JsonObject other = Shop.find(shop.users, "openId", openId);
        if (other != null && other != me) return Shop.fail(400, "该微信已绑定其他账号");
        me.addProperty("openId", openId);
        return Shop.ok(new JsonObject());
    }

    // linkUrl is the text of the picked QR code, filePath the address the upload answered.
    private JsonObject qrCodeUpload(Req r, JsonObject me, JsonObject a) {
        if (!r.get("linkUrl").startsWith("https://u.wechat.com")) return Shop.fail(400, "请上传微信个人二维码");
        if (r.get("filePath").isEmpty()) return Shop.fail(400, "请先上传图片");
        a.addProperty("wechatLink", r.get("linkUrl"));
        a.addProperty("wechatUrl", r.get("filePath"));
        return Shop.ok(new JsonObject());
    }

    // ---- contacts import: the cities where members live, then the members' numbers of one city

    private JsonObject cities(Req r, JsonObject me, JsonObject a) {
        Map<String, JsonArray> byProvince = new LinkedHashMap<>();
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            JsonArray cities = byProvince.computeIfAbsent(Shop.str(m, "province"), k -> new JsonArray());
            JsonObject city = new JsonObject();
            city.addProperty("name", Shop.str(m, "city"));
            if (!cities.contains(city)) cities.add(city);
        }
        JsonArray out = new JsonArray();
        byProvince.forEach((name, cities) -> {
            JsonObject p = new JsonObject();
            p.addProperty("name", name);
            p.add("children", cities);
            out.add(p);
        });
        return Shop.ok(out);
    }

    // Each import costs 20 points (蜜滴), taken only when the city has numbers to import.
    private JsonObject importNumbers(Req r, JsonObject me, JsonObject a) {
        String province = r.get("province"), city = r.get("city");
        if (province.isEmpty() || city.isEmpty()) return Shop.fail(400, "请选择地区");
        JsonArray list = new JsonArray();
        for (JsonElement e : members) {
            JsonObject m = e.getAsJsonObject();
            if (Shop.str(m, "city").equals(city) && (province.equals("全部") || Shop.str(m, "province").equals(province)) && !Shop.str(m, "mobile").isEmpty())
                list.add(Shop.str(m, "mobile"));
        }
        if (list.size() > 0) {
            if (Shop.num(a, "exchangeIntegral") < 20) return Shop.fail(400, "蜜滴不足，导入需消耗20蜜滴");
            a.addProperty("exchangeIntegral", Shop.num(a, "exchangeIntegral") - 20);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Shop.ok(d);
    }
}
