package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in paths of module_bussiness (the shop's product, collect and share paths): search words, Taobao
 * search, product detail (with browse history), comments, guesses, collects, browse history, share data
 * and promotion links, Taobao grant.
 * Its own data (hot words, comments) is shopapi/bussiness.json; collects stay in the users' "collects".
 */
final class BussinessPaths implements Shop.Paths {
    private final Shop shop;
    private final JsonObject data = Shop.seed("bussiness");
    private final Map<String, List<JsonObject>> browses = new HashMap<>(); // userCode -> records, newest first
    private final Map<String, Long> collectTimes = new HashMap<>(); // userCode/itemId -> time collected
    private final Map<String, Integer> shares = new HashMap<>(); // itemId -> times shared
    private int nextBrowseId = 1;

    BussinessPaths(Shop shop) {
        this.shop = shop;
    }

    @Override
    public void register(Map<String, Function<Req, JsonObject>> routes) {
        routes.put("/bee-product/product/hot/words", r -> Shop.ok(data.getAsJsonArray("hotWords")));
        routes.put("/bee-product/product/search/lxc", this::suggest);
        routes.put("/bee-product/product/tb/search/list", r -> {
            r.params.put("source", "1");
            return shop.productList(r);
        });
        routes.put("/bee-product/product/get", this::detail);
        routes.put("/bee-product/product/comment", this::comments);
        routes.put("/bee-product/product/guess/like", this::guess);
        routes.put("/bee-product/product/image/save", this::saveImages);
        routes.put("/bee-product/collection/add", this::collect);
        routes.put("/bee-product/collection/search/list", this::collectList);
        routes.put("/bee-product/collection/delete", this::collectDelete);
        routes.put("/bee-product/browse/search/list", this::browseList);
        routes.put("/bee-product/browse/delete", this::browseDelete);
        routes.put("/bee-product/product/share", this::shareData);
        routes.put("/bee-product/product/share/add", this::shareAdd);
        routes.put("/bee-security/api/share/copywriters/getSignPromotionLinks", this::promotionLinks);
        routes.put("/bee-security/api/mySetting/grantStatus", this::grantStatus);
        routes.put("/bee-security/api/mySetting/grant", this::grant);
    }

    // List<SearchLxcBean>: the hot words and product titles that hold the keyword, each once, at most 10.
    private JsonObject suggest(Req r) {
        String kw = r.get("keyword").trim().toLowerCase();
        LinkedHashMap<String, Boolean> words = new LinkedHashMap<>();
        if (!kw.isEmpty()) {
            for (JsonElement e : data.getAsJsonArray("hotWords")) if (e.getAsString().toLowerCase().contains(kw)) words.put(e.getAsString(), true);
            for (JsonElement e : shop.products) {
                String title = Shop.str(e.getAsJsonObject(), "title");
                if (title.toLowerCase().contains(kw)) words.put(title, true);
            }
        }
        JsonArray out = new JsonArray();
        words.keySet().stream().limit(10).forEach(w -> {
            JsonObject o = new JsonObject();
            o.addProperty("kw", w);
            out.add(o);
        });
        return Shop.ok(out);
    }

    // Shop's product detail with, for a signed-in user, the invitation link; the view goes to the top of the browse history (once per product).
    private JsonObject detail(Req r) {
        JsonObject reply = shop.productDetail(r);
        JsonObject u = shop.user(r);
        if (u != null && reply.get("success").getAsBoolean()) {
            String itemId = Shop.str(reply.getAsJsonObject("data"), "itemId");
            List<JsonObject> list = browses.computeIfAbsent(Shop.str(u, "userCode"), k -> new ArrayList<>());
            list.removeIf(b -> Shop.str(b, "itemId").equals(itemId));
            JsonObject b = new JsonObject();
            b.addProperty("id", String.valueOf(nextBrowseId++));
            b.addProperty("itemId", itemId);
            b.addProperty("gmtCreate", System.currentTimeMillis());
            list.add(0, b);
            reply.getAsJsonObject("data").addProperty("invitationUrl", invitationUrl(u, itemId));
        }
        return reply;
    }

    // ProductCommentVo: 10 a page, newest first as kept in the data.
    private JsonObject comments(Req r) {
        if (product(r.get("itemId")) == null) return Shop.fail(5001, "商品不存在或已下架");
        JsonArray all = data.getAsJsonObject("comments").getAsJsonArray(r.get("itemId"));
        List<JsonObject> list = new ArrayList<>();
        if (all != null) all.forEach(e -> list.add(e.getAsJsonObject()));
        int no = Math.max(1, r.num("pageNo", 1));
        JsonArray page = new JsonArray();
        list.stream().skip((no - 1) * 10L).limit(10).forEach(page::add);
        JsonObject d = new JsonObject();
        d.addProperty("feedAllCount", list.size());
        d.add("rateList", page);
        return Shop.ok(d);
    }

    // List<CommodityVo>: products of the same category first, then the best sellers, never the product itself.
    private JsonObject guess(Req r) {
        JsonObject p = product(r.get("itemId"));
        String category = p == null ? "" : Shop.str(p, "categoryId");
        List<JsonObject> list = listItems();
        list.removeIf(x -> Shop.str(x, "itemId").equals(r.get("itemId")));
        list.sort(Comparator.comparing((JsonObject x) -> !Shop.str(x, "categoryId").equals(category))
                .thenComparing(x -> -Shop.num(x, "monthSales")));
        JsonArray out = new JsonArray();
        list.stream().limit(Math.max(1, r.num("pageSize", 20))).forEach(out::add);
        return Shop.ok(out);
    }

    private JsonObject saveImages(Req r) {
        JsonObject p = product(r.get("itemId"));
        if (p == null) return Shop.fail(5001, "商品不存在或已下架");
        p.add("images", com.google.gson.JsonParser.parseString(r.get("images").isEmpty() ? "[]" : r.get("images")));
        return Shop.ok(new JsonPrimitive(p.getAsJsonArray("images").size()));
    }

    // Flips the product (by its id) in or out of the user's collects; data is whether it is collected now.
    private JsonObject collect(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        JsonObject p = Shop.find(shop.products, "id", r.get("productId"));
        if (p == null) return Shop.fail(5001, "商品不存在或已下架");
        JsonArray collects = u.getAsJsonArray("collects");
        JsonPrimitive itemId = new JsonPrimitive(Shop.str(p, "itemId"));
        boolean now = !collects.remove(itemId);
        if (now) {
            collects.add(itemId);
            collectTimes.put(Shop.str(u, "userCode") + "/" + itemId.getAsString(), System.currentTimeMillis());
        }
        return Shop.ok(new JsonPrimitive(now));
    }

    // Page of UserCollectBean {id (the itemId), gmtCreate, product}, last collected first.
    private JsonObject collectList(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("collects")) {
            JsonObject p = listItem(e.getAsString());
            if (p != null) records.add(0, record(e.getAsString(), collectTimes.getOrDefault(Shop.str(u, "userCode") + "/" + e.getAsString(), 0L), p));
        }
        return Shop.ok(Shop.page(records, r));
    }

    private JsonObject collectDelete(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        List<String> ids = ids(r);
        if (ids.isEmpty()) return Shop.fail(400, "请选择要删除的商品");
        JsonArray collects = u.getAsJsonArray("collects");
        ids.forEach(id -> collects.remove(new JsonPrimitive(id)));
        return Shop.ok(new JsonPrimitive(ids.size()));
    }

    private JsonObject browseList(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject b : browses.getOrDefault(Shop.str(u, "userCode"), new ArrayList<>())) {
            JsonObject p = listItem(Shop.str(b, "itemId"));
            if (p != null) records.add(record(Shop.str(b, "id"), b.get("gmtCreate").getAsLong(), p));
        }
        return Shop.ok(Shop.page(records, r));
    }

    private JsonObject browseDelete(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        List<String> ids = ids(r);
        if (ids.isEmpty()) return Shop.fail(400, "请选择要删除的商品");
        browses.getOrDefault(Shop.str(u, "userCode"), new ArrayList<>()).removeIf(b -> ids.contains(Shop.str(b, "id")));
        return Shop.ok(new JsonPrimitive(ids.size()));
    }

    // ProductDetailAllBean for sharing: the product with the user's promotion links, invite code and QR link.
    private JsonObject shareData(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        JsonObject p = product(r.get("itemId"));
        if (p == null) return Shop.fail(5001, "商品不存在或已下架");
        JsonObject d = p.deepCopy();
        JsonObject links = links(u, p, "");
        d.add("promotionLink", links);
        d.addProperty("qrcodeUrl", Shop.str(links, "shortUrl"));
        d.addProperty("inviteCode", Shop.str(u, "inviteCode"));
        d.addProperty("invitationUrl", invitationUrl(u, Shop.str(p, "itemId")));
        d.addProperty("isOverdue", Shop.num(p, "couponEndTime") > 0 && Shop.num(p, "couponEndTime") < System.currentTimeMillis());
        return Shop.ok(d);
    }

    // The free-buy poster's QR link: the user's invitation page for the product.
    private static String invitationUrl(JsonObject u, String itemId) {
        return "https://www.shop-api.example/h5/invite?code=" + Shop.str(u, "inviteCode") + "&itemId=" + itemId;
    }

    private JsonObject shareAdd(Req r) {
        if (shop.user(r) == null) return Shop.expired();
        if (product(r.get("itemId")) == null) return Shop.fail(5001, "商品不存在或已下架");
        return Shop.ok(new JsonPrimitive(shares.merge(r.get("itemId"), 1, Integer::sum)));
    }

    private JsonObject promotionLinks(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        JsonObject p = product(r.get("goodsId"));
        if (p == null) return Shop.fail(5001, "商品不存在或已下架");
        return Shop.ok(links(u, p, r.get("couponLink")));
    }

    // The user's links of a product: the coupon link (asked or the product's) tagged with the user, a short code for it and, for Taobao, a password.
    private static JsonObject links(JsonObject u, JsonObject p, String couponLink) {
        String link = couponLink.isEmpty() ? Shop.str(p.getAsJsonObject("productDetail"), "couponLink") : couponLink;
        if (link.isEmpty()) link = "https://item.shop-api.example/" + Shop.str(p, "itemId");
        String longUrl = link + (link.contains("?") ? "&" : "?") + "relationId=" + Shop.str(u, "userCode");
        String code = Integer.toString(Math.abs(longUrl.hashCode()), 36);
        JsonObject o = new JsonObject();
        o.addProperty("longUrl", longUrl);
        o.addProperty("shortUrl", "https://s.shop-api.example/" + code);
        o.addProperty("taoPassword", "1".equals(Shop.str(p, "source")) ? "￥" + code.toUpperCase() + "￥" : "");
        return o;
    }

    // data "1" when the user has granted a Taobao account, else "0".
    private JsonObject grantStatus(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        return Shop.ok(new JsonPrimitive(Shop.str(u, "taobaoUserId").isEmpty() ? "0" : "1"));
    }

    private JsonObject grant(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        if (r.get("taobaoUserId").isEmpty() || r.get("accessToken").isEmpty()) return Shop.fail(400, "淘宝授权失败");
        u.addProperty("taobaoUserId", r.get("taobaoUserId"));
        u.addProperty("taobaoUserNick", r.get("taobaoUserNick"));
        return Shop.ok(new JsonPrimitive("1"));
    }

    private JsonObject product(String itemId) {
        return Shop.find(shop.products, "itemId", itemId);
    }

    // A product as the lists show it (CommodityVo), without its detail and pictures.
    private JsonObject listItem(String itemId) {
        JsonObject p = product(itemId);
        if (p == null) return null;
        JsonObject item = p.deepCopy();
        item.remove("productDetail");
        item.remove("images");
        return item;
    }

    private List<JsonObject> listItems() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.products) list.add(listItem(Shop.str(e.getAsJsonObject(), "itemId")));
        return list;
    }

    private static JsonObject record(String id, long time, JsonObject product) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("gmtCreate", time);
        o.add("product", product);
        return o;
    }

    private static List<String> ids(Req r) {
        List<String> ids = new ArrayList<>(Arrays.asList(r.get("ids").split("\\s*,\\s*")));
        ids.remove("");
        return ids;
    }
}
