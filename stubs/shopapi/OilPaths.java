// Stand-in for the shop's fuel paths (stations near a point, station detail and payment link, the user's
// fuel orders) and for AMap's input-tips web API (answered in AMap's shape from the place data), for the app's tests.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class OilPaths implements Shop.Paths {
    /** Stations farther than this from the asked point are not "nearby". */
    private static final double RANGE_KM = 20;
    private final Shop shop;
    private final JsonArray stations, places, orders;

    OilPaths(Shop shop) {
        this.shop = shop;
        JsonObject seed = Shop.seed("oil");
        stations = seed.getAsJsonArray("stations");
        places = seed.getAsJsonArray("places");
        orders = seed.getAsJsonArray("orders");
    }

    @Override
    public void register(Map<String, Function<Req, JsonObject>> routes) {
        routes.put("/bee-product/oli/station/search/list", this::search);
        routes.put("/bee-product/oli/station/tuan/get", this::detail);
        routes.put("/bee-product/oli/station/tuan/payment", this::payment);
        routes.put("/bee-product/oli/station/xiaoju/get", this::xiaoju);
        routes.put("/bee-order/oil/discount", this::discount);
        routes.put("/bee-order/oil/order", this::orderList);
        routes.put("/bee-order/oil/detail", this::orderDetail);
        routes.put("/v3/assistant/inputtips", this::inputTips);
    }

    // A page of the stations within RANGE_KM of (longitude, latitude) that sell oliName, as OilListBean;
    // sort 0 keeps the stations' own order, 1 = nearest first, 2 = cheapest first.
    private JsonObject search(Req r) {
        if (r.get("longitude").isEmpty() || r.get("latitude").isEmpty()) return Shop.fail(400, "缺少定位");
        double lng = Double.parseDouble(r.get("longitude")), lat = Double.parseDouble(r.get("latitude"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : stations) {
            JsonObject s = e.getAsJsonObject(), oil = oil(s, r.get("oliName"));
            double km = km(lat, lng, s);
            if (oil == null || km > RANGE_KM) continue;
            JsonObject b = new JsonObject();
            for (String k : new String[]{"id", "stationName", "stationLogoSmall", "adress", "longitude", "latitude", "source"}) b.add(k, s.get(k));
            b.addProperty("stationId", Shop.str(s, "id"));
            b.addProperty("distance", distance(km));
            b.addProperty("km", km);
            for (String k : new String[]{"oilName", "oilType", "nationalPrice", "stationPrice", "discountPrice"}) b.add(k, oil.get(k));
            b.addProperty("differencePrice", money(Shop.num(oil, "nationalPrice") - Shop.num(oil, "discountPrice")));
            hits.add(b);
        }
        int sort = r.num("sort", 0);
        if (sort == 1) hits.sort(Comparator.comparingDouble(b -> Shop.num(b, "km")));
        if (sort == 2) hits.sort(Comparator.comparingDouble(b -> Shop.num(b, "discountPrice")));
        hits.forEach(b -> b.remove("km"));
        return Shop.ok(Shop.page(hits, r));
    }

    // OilStationDetailBean: the station's fuel kinds, its oils with prices (as text) and its guns with their oil's kind.
    private JsonObject detail(Req r) {
        JsonObject s = Shop.find(stations, "id", r.get("id"));
        if (s == null) return Shop.fail(5001, "油站不存在");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"stationName", "adress", "longitude", "latitude"}) d.add(k, s.get(k));
        d.addProperty("stationId", Shop.str(s, "id"));
        if (!r.get("longitude").isEmpty() && !r.get("latitude").isEmpty()) {
            d.addProperty("distance", distance(km(Double.parseDouble(r.get("latitude")), Double.parseDouble(r.get("longitude")), s)));
        }
        Set<String> genres = new LinkedHashSet<>();
        JsonArray oilNames = new JsonArray(), gunNos = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("oils")) {
            JsonObject o = e.getAsJsonObject(), n = new JsonObject();
            genres.add(Shop.str(o, "oilGenre"));
            n.addProperty("oilName", Shop.str(o, "oilName"));
            n.addProperty("oilGenre", Shop.str(o, "oilGenre"));
            n.addProperty("nationalPrice", money(Shop.num(o, "nationalPrice")));
            n.addProperty("discountPrice", money(Shop.num(o, "discountPrice")));
            n.addProperty("differencePrice", money(Shop.num(o, "nationalPrice") - Shop.num(o, "discountPrice")));
            oilNames.add(n);
        }
        for (JsonElement e : s.getAsJsonArray("guns")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("oilType", Shop.str(oil(s, Shop.str(g, "oilName")), "oilGenre"));
            gunNos.add(g);
        }
        JsonArray genreList = new JsonArray();
        genres.forEach(genreList::add);
        d.add("oilGenre", genreList);
        d.add("oilNames", oilNames);
        d.add("gunNos", gunNos);
        return Shop.ok(d);
    }

    // data is the link of the station's payment page for the chosen gun and the token's user; nothing is paid here.
    private JsonObject payment(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        JsonObject s = Shop.find(stations, "id", r.get("stationId"));
        if (s == null) return Shop.fail(5001, "油站不存在");
        if (Shop.find(s.getAsJsonArray("guns"), "gunNo", r.get("gunNo")) == null) return Shop.fail(400, "请选择正确的枪号");
        return Shop.ok(new JsonPrimitive("http://" + r.host + "/oil/pay?stationId=" + Shop.str(s, "id")
                + "&gunNo=" + r.get("gunNo") + "&userCode=" + Shop.str(u, "userCode")));
    }

    // data is the link of a partner (source 2) station's own page, from the user's point.
    private JsonObject xiaoju(Req r) {
        JsonObject s = Shop.find(stations, "id", r.get("id"));
        if (s == null) return Shop.fail(5001, "油站不存在");
        return Shop.ok(new JsonPrimitive("http://" + r.host + "/oil/xiaoju?id=" + Shop.str(s, "id")
                + "&from=" + r.get("longitude") + "," + r.get("latitude")));
    }

    // OilDiscountBean: the sums over the user's paid (status 1) orders.
    private JsonObject discount(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        double total = 0, discount = 0, real = 0;
        for (JsonObject o : ordersOf(u)) {
            if (Shop.num(o, "orderStatus") != 1) continue;
            total += Shop.num(o, "totalMoney");
            discount += Shop.num(o, "totalMoney") - Shop.num(o, "realMoney");
            real += Shop.num(o, "realMoney");
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", money(total));
        d.addProperty("discount", money(discount));
        d.addProperty("real", money(real));
        return Shop.ok(d);
    }

    // data is the bare list (List<OilOrderBean>) of a page of the user's orders, newest first, of orderStatus when given.
    private JsonObject orderList(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : ordersOf(u)) {
            if (r.get("orderStatus").isEmpty() || r.get("orderStatus").equals(Shop.str(o, "orderStatus"))) mine.add(o);
        }
        mine.sort(Comparator.comparingDouble((JsonObject o) -> Shop.num(o, "orderTime")).reversed());
        return Shop.ok(Shop.page(mine, r).get("records"));
    }

    private JsonObject orderDetail(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        for (JsonObject o : ordersOf(u)) if (Shop.str(o, "id").equals(r.get("id"))) return Shop.ok(o);
        return Shop.fail(5001, "订单不存在");
    }

    private List<JsonObject> ordersOf(JsonObject u) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : orders) {
            if (!Shop.str(e.getAsJsonObject(), "owner").equals(Shop.str(u, "userCode"))) continue;
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("owner");
            mine.add(o);
        }
        return mine;
    }

    // AMap's input tips: {status, count, info, infocode, tips}; the places whose name, district or address hold the
    // keywords; a text field AMap has no value for is an empty array, as AMap sends it.
    private JsonObject inputTips(Req r) {
        JsonObject out = new JsonObject();
        String keywords = r.get("keywords");
        // Any non-empty key passes here, unlike AMap's web service, which answers INVALID_USER_KEY
        // for a key it has not issued. Parameters such as city or location are never read, so they
        // do not narrow the tips as they do on AMap.
        if (keywords.isEmpty() || r.get("key").isEmpty()) {
            out.addProperty("status", "0");
            out.addProperty("info", keywords.isEmpty() ? "INVALID_PARAMS" : "INVALID_USER_KEY");
            out.addProperty("infocode", keywords.isEmpty() ? "20000" : "10001");
            return out;
        }
        JsonArray tips = new JsonArray();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            if (!(Shop.str(p, "name") + Shop.str(p, "district") + Shop.str(p, "address")).contains(keywords)) continue;
            JsonObject t = new JsonObject();
            t.addProperty("id", Shop.str(p, "adcode") + "-" + URLEncoder.encode(Shop.str(p, "name"), StandardCharsets.UTF_8));
            for (String k : new String[]{"name", "district", "adcode", "location", "address"}) {
                if (Shop.str(p, k).isEmpty()) t.add(k, new JsonArray());
                else t.addProperty(k, Shop.str(p, k));
            }
            tips.add(t);
        }
        out.addProperty("status", "1");
        out.addProperty("count", String.valueOf(tips.size()));
        out.addProperty("info", "OK");
        out.addProperty("infocode", "10000");
        out.add("tips", tips);
        return out;
    }

    private static JsonObject oil(JsonObject station, String oilName) {
        return Shop.find(station.getAsJsonArray("oils"), "oilName", oilName);
    }

    // Great-circle distance in km from (lat, lng) to the station.
    private static double km(double lat, double lng, JsonObject s) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(Shop.num(s, "latitude"));
        double dp = p2 - p1, dl = Math.toRadians(Shop.num(s, "longitude") - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String distance(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
