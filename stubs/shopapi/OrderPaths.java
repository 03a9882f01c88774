// Stand-in for the shop server's order paths (module_order): promotion orders (orderDataGather), the self-support (akc) order list.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Orders of shopapi/order.json: "orders" (promotion orders, owner userCode, "" when no user has claimed it) and
 * "akcOrders" (earlier self-support orders, owner and created as SelfSupportPaths keeps the orders it makes; they join
 * Shop.akcOrders, which SelfSupportPaths confirms and deletes). Times there are days relative to now (0 = unset) and
 * become epoch millis at load. The lists answer the bare array of one page of 10, newest first; the token's user sees
 * only his own orders.
 */
final class OrderPaths implements Shop.Paths {
    private static final long DAY = 24L * 3600 * 1000;
    private static final int PAGE = 10;
    private static final int AKC = 15; // the self-support orders' platformType
    private final Shop shop;
    private final JsonArray orders;

    OrderPaths(Shop shop) {
        this.shop = shop;
        JsonObject seed = Shop.seed("order");
        orders = seed.getAsJsonArray("orders");
        shop.akcOrders.addAll(seed.getAsJsonArray("akcOrders"));
        long now = System.currentTimeMillis();
        for (JsonArray list : new JsonArray[]{orders, shop.akcOrders}) {
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                for (String k : new ArrayList<>(o.keySet())) {
                    if ((k.endsWith("Time") || k.equals("gmtCreate") || k.equals("created") || k.startsWith("safeguardRights")) && Shop.num(o, k) != 0) {
                        o.addProperty(k, now + (long) (Shop.num(o, k) * DAY));
                    }
                }
            }
        }
    }

    @Override
    public void register(Map<String, Function<Req, JsonObject>> routes) {
        routes.put("/bee-order/orderDataGather/getOrderDataGatherList", r -> mine(r, u -> ok(page(filter(orders, u, r, true), r))));
        routes.put("/bee-order/orderDataGather/getOrderDataGatherListSum", r -> mine(r, u -> ok(r.num("platformType", 0) == AKC
                ? sum(filter(akcList(), u, r, false), "pay") : sum(filter(orders, u, r, false), "payPrice"))));
        routes.put("/bee-order/akc/orderList", r -> mine(r, u -> ok(page(filter(akcList(), u, r, true), r))));
        routes.put("/bee-order/orderDataGather/searchOrder", r -> mine(r, u -> search(u, r)));
        routes.put("/bee-order/orderDataGather/findOrderBinding", r -> mine(r, u -> bind(u, r)));
        routes.put("/bee-order/orderDataGather/orderSettleCommissionDetails", r -> mine(r, u -> settlement(u, r)));
        routes.put("/bee-order/orderDataGather/safeguardRightsOrder", r -> mine(r, u -> ok(page(safeguard(u, r), r))));
        routes.put("/bee-security/api/user/getMessageByAmount", r -> mine(r, u -> frozenMessage(r)));
    }

    private JsonObject mine(Req r, Function<JsonObject, JsonObject> then) {
        JsonObject u = shop.user(r);
        return u == null ? Shop.expired() : then.apply(u);
    }

    private static JsonObject ok(JsonElement data) {
        return Shop.ok(data);
    }

    // The user's orders made in [startTime, endTime] (when given) of the platformType (0 or absent = all) and, for
    // lists, of the orderStatus codes (a JSON array; absent = all).
    private static List<JsonObject> filter(JsonArray from, JsonObject u, Req r, boolean byStatus) {
        Set<Integer> status = new HashSet<>();
        if (byStatus && r.get("orderStatus").startsWith("[")) {
            for (JsonElement s : JsonParser.parseString(r.get("orderStatus")).getAsJsonArray()) status.add(s.getAsInt());
        }
        long start = r.get("startTime").isEmpty() ? Long.MIN_VALUE : Long.parseLong(r.get("startTime"));
        long end = r.get("endTime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.get("endTime"));
        int platform = r.num("platformType", 0);
        return select(from, o -> Shop.str(o, "userCode").equals(Shop.str(u, "userCode"))
                && Shop.num(o, "gmtCreate") >= start && Shop.num(o, "gmtCreate") <= end
                && (platform == 0 || platform == (int) Shop.num(o, "platformType"))
                && (status.isEmpty() || status.contains((int) Shop.num(o, "orderStatus"))));
    }

    private static List<JsonObject> select(JsonArray from, Predicate<JsonObject> keep) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : from) if (keep.test(e.getAsJsonObject())) hits.add(e.getAsJsonObject());
        hits.sort(Comparator.comparingDouble((JsonObject o) -> Shop.num(o, "gmtCreate")).reversed());
        return hits;
    }

    private static JsonArray page(List<JsonObject> all, Req r) {
        int no = Math.max(1, r.num("pageNo", 1));
        JsonArray out = new JsonArray();
        for (int i = (no - 1) * PAGE; i < Math.min(all.size(), no * PAGE); i++) out.add(all.get(i));
        return out;
    }

    // OrderHeaderVo: the number of orders, the paid total (field "pay"), the estimated income and points.
    private static JsonObject sum(List<JsonObject> list, String pay) {
        BigDecimal paid = BigDecimal.ZERO, income = BigDecimal.ZERO;
        long points = 0;
        for (JsonObject o : list) {
            paid = paid.add(new BigDecimal(Shop.str(o, pay).isEmpty() ? "0" : Shop.str(o, pay)));
            income = income.add(new BigDecimal(Shop.str(o, "estimateAmount").isEmpty() ? "0" : Shop.str(o, "estimateAmount")));
            points += (long) Shop.num(o, "orderEstimateIntegral");
        }
        JsonObject d = new JsonObject();
        d.addProperty("tradeVolume", String.valueOf(list.size()));
        d.addProperty("totalPayPrice", paid.toPlainString());
        d.addProperty("estimateTotalAmount", income.toPlainString());
        d.addProperty("estimateTotalIntegral", String.valueOf(points));
        return d;
    }

    // codeStatus 0 (search): the user's promotion orders with this order number (parent or own), else his self-support
    // order with it. codeStatus 1 (find): every promotion order under this parent number, claimed or not (userCode
    // tells the app whether to offer claiming).
    private JsonObject search(JsonObject u, Req r) {
        String no = r.get("tradeParentId");
        if (no.isEmpty()) return Shop.fail(400, "请输入订单编号");
        if (r.num("codeStatus", 0) == 1) return ok(array(select(orders, o -> Shop.str(o, "tradeParentId").equals(no))));
        String me = Shop.str(u, "userCode");
        List<JsonObject> hits = select(orders, o -> Shop.str(o, "userCode").equals(me)
                && (Shop.str(o, "tradeParentId").equals(no) || Shop.str(o, "tradeId").equals(no)));
        if (hits.isEmpty()) hits = select(akcList(), o -> Shop.str(o, "userCode").equals(me) && Shop.str(o, "akcOrderId").equals(no));
        return ok(array(hits));
    }

    // Claims an unclaimed promotion order (gatherId of that platformType and platformId) for the token's user.
    private JsonObject bind(JsonObject u, Req r) {
        JsonObject o = Shop.find(orders, "gatherId", r.get("gatherId"));
        if (o == null || r.num("platformType", 0) != (int) Shop.num(o, "platformType") || !r.get("platformId").equals(Shop.str(o, "platformId"))) {
            return Shop.fail(400, "订单不存在");
        }
        String owner = Shop.str(o, "userCode");
        if (!owner.isEmpty() && !owner.equals("0")) return Shop.fail(400, owner.equals(Shop.str(u, "userCode")) ? "该订单已是您的订单" : "该订单已被其他用户绑定");
        o.addProperty("userCode", Shop.str(u, "userCode"));
        return ok(JsonNull.INSTANCE);
    }

    // One of the user's promotion orders by its order number (oid) and platformType (0 = any), with its settlement.
    private JsonObject settlement(JsonObject u, Req r) {
        String oid = r.get("oid");
        int platform = r.num("platformType", 0);
        List<JsonObject> hits = select(orders, o -> Shop.str(o, "userCode").equals(Shop.str(u, "userCode"))
                && (Shop.str(o, "tradeId").equals(oid) || Shop.str(o, "tradeParentId").equals(oid))
                && (platform == 0 || platform == (int) Shop.num(o, "platformType")));
        return hits.isEmpty() ? Shop.fail(400, "订单不存在") : ok(hits.get(0));
    }

    // safeguardRightsType 0: orders in safeguarding (status 7); else safeguarded or punished ones (5, 6). source 0: the
    // user's own orders, 1: his fans' (users whose parentCode is his). time (when given): safeguarding begun by then.
    private List<JsonObject> safeguard(JsonObject u, Req r) {
        Set<String> owners = new HashSet<>();
        if (r.num("source", 0) == 0) {
            owners.add(Shop.str(u, "userCode"));
        } else {
            for (JsonElement e : shop.users) if (Shop.str(e.getAsJsonObject(), "parentCode").equals(Shop.str(u, "userCode"))) owners.add(Shop.str(e.getAsJsonObject(), "userCode"));
        }
        boolean inProgress = r.num("safeguardRightsType", 0) == 0;
        long time = r.get("time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.get("time"));
        return select(orders, o -> {
            int s = (int) Shop.num(o, "orderStatus");
            return owners.contains(Shop.str(o, "userCode")) && (inProgress ? s == 7 : s == 5 || s == 6)
                    && Shop.num(o, "safeguardRightsSt") <= time;
        });
    }

    private static JsonObject frozenMessage(Req r) {
        String amount = r.get("amount").isEmpty() ? "0" : r.get("amount");
        return ok(new JsonPrimitive("该订单收益 ¥" + amount + " 处于冻结期，买家确认收货且过了售后期后解冻，即可结算提现"));
    }

    // The self-support orders as the order list reads them (OrderVo): userCode, gmtCreate and platformType 15.
    private JsonArray akcList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : shop.akcOrders) {
            JsonObject o = e.getAsJsonObject(), vo = o.deepCopy();
            for (String k : new String[]{"owner", "created", "trace", "logisticsNo"}) vo.remove(k);
            vo.addProperty("userCode", Shop.str(o, "owner"));
            vo.add("gmtCreate", o.get("created"));
            vo.addProperty("platformType", AKC);
            out.add(vo);
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
