package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in paths of the home feed module (module_square's Http): the home modules, the new-product
 * feed, flash-sale slots and reminders, curated / 9.9 / hot-sale / video lists, brands and expert
 * articles, computed from shop's data plus shopapi/square.json (its products, categories and banners
 * join the shop's).
 */
final class SquarePaths implements Shop.Paths {
    /** Hours after yesterday's midnight at which the app's flash-sale slots (hourType 1..15, 0 last) start. */
    private static final int[] SLOT_HOURS = {0, 10, 12, 15, 20, 24, 34, 36, 39, 44, 48, 58, 60, 63, 68, 72};
    private static final int[] DAY_SLOTS = {0, 10, 12, 15, 20};
    private static final int NEW_PAGE = 10;
    private final Shop shop;
    private final JsonObject data = Shop.seed("square");
    private final Set<String> reminders = new HashSet<>(); // userCode + "/" + productId + "/" + startTime

    SquarePaths(Shop shop) {
        this.shop = shop;
        shop.products.addAll(data.getAsJsonArray("products"));
        shop.categories.addAll(data.getAsJsonArray("categories"));
        shop.banners.addAll(data.getAsJsonArray("banners"));
    }

    @Override
    public void register(Map<String, Function<Req, JsonObject>> routes) {
        routes.put("/bee-product/index/data", r -> indexData());
        routes.put("/bee-product/product/today/new/list", this::newList);
        routes.put("/bee-product/product/getFastBuy", this::fastBuy);
        routes.put("/bee-push/flashsale/saveFlashSale", this::saveFlashSale);
        routes.put("/bee-product/category/getCategorys", this::categories);
        routes.put("/bee-product/product/sales/list", this::salesList);
        routes.put("/bee-product/product/high/list", r -> Shop.ok(Shop.page(sorted(products(r, p -> true), "commission"), r)));
        routes.put("/bee-product/product/free/shipping", r -> Shop.ok(Shop.page(formSorted(products(r, p -> p.has("freeShipping")), r), r)));
        routes.put("/bee-product/product-nine/search/list", this::nineList);
        routes.put("/bee-product/product/getTrill", r -> Shop.ok(Shop.page(sorted(products(r, p -> !Shop.str(p, "dyVideoUrl").isEmpty()), "monthSales"), r)));
        routes.put("/bee-product/brand/search/list", this::brands);
        routes.put("/bee-product/talent/list", this::articles);
    }

    // The home modules, each {identifier, data as JSON text}: banners (type 4), menus, the next flash-sale slot, video products, headlines, categories.
    private JsonObject indexData() {
        JsonArray out = new JsonArray();
        out.add(module("banner", array(filter(shop.banners, b -> Shop.str(b, "type").equals("4")))));
        out.add(module("secondIcon", data.getAsJsonArray("menus")));
        long now = System.currentTimeMillis();
        int hour = java.time.LocalTime.now().getHour(), next = 24;
        for (int h : DAY_SLOTS) if (h > hour) { next = h; break; }
        JsonObject fast = new JsonObject();
        fast.addProperty("nextHour", next);
        fast.addProperty("nowTime", now);
        final int slot = next % 24;
        fast.add("list", array(filter(shop.products, p -> p.has("fastHour") && (int) Shop.num(p, "fastHour") == slot)));
        out.add(module("fast", fast));
        out.add(module("trill", array(filter(shop.products, p -> !Shop.str(p, "dyVideoUrl").isEmpty()))));
        out.add(module("advert", data.getAsJsonArray("headlines")));
        out.add(module("category", array(filter(shop.categories, c -> Shop.str(c, "source").equals("1")))));
        return Shop.ok(out);
    }

    private static JsonObject module(String identifier, JsonElement value) {
        JsonObject m = new JsonObject();
        m.addProperty("identifier", identifier);
        m.addProperty("data", value.toString());
        return m;
    }

    // New products newest first, paged by the tailTime cursor (gmtCreate of the last product sent); talent only on the first page.
    private JsonObject newList(Req r) {
        long tail = r.get("tailTime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.get("tailTime"));
        List<JsonObject> fresh = filter(shop.products, p -> Shop.num(p, "gmtCreate") > 0 && Shop.num(p, "gmtCreate") < tail);
        fresh.sort(Comparator.comparingDouble((JsonObject p) -> Shop.num(p, "gmtCreate")).reversed());
        List<JsonObject> records = fresh.subList(0, Math.min(NEW_PAGE, fresh.size()));
        JsonObject product = new JsonObject();
        product.add("records", array(records));
        product.addProperty("headTime", r.get("headTime").isEmpty() && !records.isEmpty() ? Shop.str(records.get(0), "gmtCreate") : r.get("headTime"));
        product.addProperty("tailTime", records.isEmpty() ? r.get("tailTime") : Shop.str(records.get(records.size() - 1), "gmtCreate"));
        JsonObject d = new JsonObject();
        d.add("product", product);
        if (r.get("tailTime").isEmpty()) d.addProperty("talent", data.getAsJsonArray("talents").toString());
        return Shop.ok(d);
    }

    // The products of a slot (hourType), each with remind = the token's user has a reminder for it.
    private JsonObject fastBuy(Req r) {
        int type = r.num("hourType", 0);
        if (type < 0 || type >= SLOT_HOURS.length) return Shop.fail(400, "hourType无效");
        int hour = SLOT_HOURS[(type + SLOT_HOURS.length - 1) % SLOT_HOURS.length] % 24;
        JsonObject u = shop.user(r);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : filter(shop.products, p -> p.has("fastHour") && (int) Shop.num(p, "fastHour") == hour)) {
            JsonObject item = p.deepCopy();
            boolean remind = false;
            for (String k : reminders) remind |= u != null && k.startsWith(Shop.str(u, "userCode") + "/" + Shop.str(p, "itemId") + "/");
            item.addProperty("remind", remind);
            hits.add(item);
        }
        return Shop.ok(Shop.page(hits, r));
    }

    // deleted=0 sets a reminder (once per product and start), deleted=1 cancels it.
    private JsonObject saveFlashSale(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        if (Shop.find(shop.products, "itemId", r.get("productId")) == null) return Shop.fail(5001, "商品不存在或已下架");
        String key = Shop.str(u, "userCode") + "/" + r.get("productId") + "/" + r.get("startTime");
        if ("1".equals(r.get("deleted"))) {
            if (!reminders.remove(key)) return Shop.fail(400, "未设置提醒");
        } else if (!reminders.add(key)) {
            return Shop.fail(400, "已设置过提醒");
        }
        return Shop.ok(JsonNull.INSTANCE);
    }

    private JsonObject categories(Req r) {
        return Shop.ok(array(filter(shop.categories, c -> Shop.str(c, "source").equals(r.get("source")))));
    }

    // saleType 1: last two hours' sales, 2: today's, otherwise the month's.
    private JsonObject salesList(Req r) {
        String key = "1".equals(r.get("saleType")) ? "itemsale2" : "2".equals(r.get("saleType")) ? "todaysale" : "monthSales";
        return Shop.ok(Shop.page(sorted(products(r, p -> true), key), r));
    }

    // 9.9 products (actualPrice up to 9.9), of one kind when nineType is not 0.
    private JsonObject nineList(Req r) {
        String type = r.get("nineType");
        return Shop.ok(Shop.page(sorted(filter(shop.products, p -> Shop.num(p, "actualPrice") <= 9.9
                && (type.isEmpty() || "0".equals(type) || type.equals(Shop.str(p, "nineType")))), "monthSales"), r));
    }

    private JsonObject brands(Req r) {
        return Shop.ok(Shop.page(filter(data.getAsJsonArray("brands"), b -> Shop.str(b, "categoryId").equals(r.get("id"))), r));
    }

    // topdata: the top articles; newdata: the five newest; clickdata: those of the asked type (0 = all).
    private JsonObject articles(Req r) {
        String cat = r.get("talentcat");
        List<JsonObject> all = filter(data.getAsJsonArray("articles"), a -> true);
        all.sort(Comparator.comparingDouble((JsonObject a) -> Shop.num(a, "gmtCreate")).reversed());
        JsonObject d = new JsonObject();
        d.add("topdata", array(filter(array(all), a -> a.get("top").getAsBoolean())));
        d.add("newdata", array(all.subList(0, Math.min(5, all.size()))));
        d.add("clickdata", array(filter(array(all), a -> cat.isEmpty() || "0".equals(cat) || cat.equals(Shop.str(a, "talentcat")))));
        return Shop.ok(d);
    }

    // The shop's products of the asked category ("" or "0" = all) that pass the test.
    private List<JsonObject> products(Req r, Predicate<JsonObject> test) {
        String cat = r.get("categoryId");
        return filter(shop.products, p -> (cat.isEmpty() || "0".equals(cat) || cat.equals(Shop.str(p, "categoryId"))) && test.test(p));
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String key) {
        list.sort(Comparator.comparingDouble((JsonObject p) -> Shop.num(p, key)).reversed());
        return list;
    }

    // The app's sort form: one of monthSales / commission / actualPrice, "true" = descending.
    private static List<JsonObject> formSorted(List<JsonObject> list, Req r) {
        for (String key : new String[]{"monthSales", "commission", "actualPrice"}) {
            if (r.get(key).isEmpty()) continue;
            Comparator<JsonObject> c = Comparator.comparingDouble(p -> Shop.num(p, key));
            list.sort("true".equals(r.get(key)) ? c.reversed() : c);
            break;
        }
        return list;
    }

    private static List<JsonObject> filter(JsonArray arr, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
