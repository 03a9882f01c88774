// Stand-in for the shop's self-support ("自营") store service: activities (brands), goods with SKUs,
// freight, orders (create, pay, status, track, confirm, delete), delivery addresses and the
// province / city / area lists, kept in memory from shopapi/self_support.json. Two paths stand for
// outside parties the app never calls: /stand-in/akc/notify (the payment service reporting an order
// paid) and /stand-in/akc/ship (the warehouse shipping a paid order); only tests call them.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import javax.imageio.ImageIO;

final class SelfSupportPaths implements Shop.Paths {
    /** Order states as the app reads them: 0 unpaid, 1 paid (to ship), 2 shipped, 8 received, 9 closed. */
    private static final int UNPAID = 0, PAID = 1, SHIPPED = 2, RECEIVED = 8, CLOSED = 9;
    private static final long PAY_WINDOW = 30 * 60 * 1000L;
    private final Shop shop;
    private final JsonObject data = Shop.seed("self_support");
    private final JsonArray goods = data.getAsJsonArray("goods"), brands = data.getAsJsonArray("brands");
    private final JsonArray orders, addresses = new JsonArray();
    private final long now = System.currentTimeMillis();
    private int addressSeq = 30000, orderSeq = 20000;

    SelfSupportPaths(Shop shop) {
        this.shop = shop;
        orders = shop.akcOrders;
    }

    @Override
    public void register(Map<String, Function<Req, JsonObject>> routes) {
        routes.put("/bee-product/index/youxuan/data", r -> indexData());
        routes.put("/bee-product/akc/activity/list", this::brandList);
        routes.put("/bee-product/akc/activity/get", this::brandDetail);
        routes.put("/bee-product/akc/product/page", this::goodsPage);
        routes.put("/bee-product/akc/product/get", this::goodsDetail);
        routes.put("/bee-product/akc/product/share", this::shareCode);
        routes.put("/bee-order/akc/freight", r -> freight(r) == null ? Shop.fail(5001, "商品不存在或已下架") : Shop.ok(new JsonPrimitive(freight(r))));
        routes.put("/bee-order/akc/confirmOrder", this::createOrder);
        routes.put("/bee-order/akc/pay", this::payInfo);
        routes.put("/bee-order/akc/status", r -> withOrder(r, o -> Shop.ok(new JsonPrimitive(status(o) == UNPAID || status(o) == CLOSED ? "0" : "1"))));
        routes.put("/bee-order/akc/order", r -> withOrder(r, o -> Shop.ok(orderVo(o))));
        routes.put("/bee-order/akc/track", this::track);
        routes.put("/bee-order/akc/confirm", r -> withOrder(r, this::confirm));
        routes.put("/bee-order/akc/delete", r -> withOrder(r, this::delete));
        routes.put("/stand-in/akc/notify", r -> withOrder(r, this::paid));
        routes.put("/stand-in/akc/ship", r -> withOrder(r, this::ship));
        routes.put("/bee-security/apiUser/address/getAddressInfo", this::addressList);
        routes.put("/bee-security/apiUser/address/addAddressInfo", r -> saveAddress(r, false));
        routes.put("/bee-security/apiUser/address/updateAddressInfo", r -> saveAddress(r, true));
        routes.put("/bee-security/apiUser/address/delAddressInfo", this::deleteAddress);
        routes.put("/bee-security/apiUser/address/queryProvince", r -> areas("provinces", "", "provinceName", "provinceCode"));
        routes.put("/bee-security/apiUser/address/queryCity", r -> areas("cities", r.get("provinceCode"), "cityName", "cityCode"));
        routes.put("/bee-security/apiUser/address/queryArea", r -> areas("areas", r.get("cityCode"), "areaName", "areaCode"));
    }

    // The store page's modules, each {identifier, data as JSON text}: its banners and its tabs (the first tab is the brands page).
    private JsonObject indexData() {
        JsonArray out = new JsonArray();
        for (String id : new String[]{"banner", "category"}) {
            JsonObject m = new JsonObject();
            m.addProperty("identifier", id);
            m.addProperty("data", data.getAsJsonArray(id.equals("banner") ? "banners" : "categories").toString());
            out.add(m);
        }
        return Shop.ok(out);
    }

    // data is the bare page of running activities (List<BrandGoodsVo>), 10 a page; categoryId "0" or none = every category.
    private JsonObject brandList(Req r) {
        String category = r.get("categoryId");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : brands) {
            JsonObject b = e.getAsJsonObject();
            if (category.isEmpty() || category.equals("0") || category.equals(Shop.str(b, "categoryId"))) hits.add(brandVo(b));
        }
        int no = Math.max(1, r.num("pageNo", 1));
        JsonArray page = new JsonArray();
        for (int i = (no - 1) * 10; i < Math.min(hits.size(), no * 10); i++) page.add(hits.get(i));
        return Shop.ok(page);
    }

    private JsonObject brandDetail(Req r) {
        JsonObject b = Shop.find(brands, "id", r.get("id"));
        if (b == null) b = Shop.find(brands, "akcId", r.get("akcId"));
        return b == null ? Shop.fail(5001, "活动不存在或已结束") : Shop.ok(brandVo(b));
    }

    // BrandGoodsVo: the activity with its times made absolute, its goods count, lowest price and first goods.
    private JsonObject brandVo(JsonObject b) {
        JsonObject vo = b.deepCopy();
        vo.remove("hoursLeft");
        vo.addProperty("startTime", now - 24 * 3600_000L);
        vo.addProperty("endTime", now + (long) (Shop.num(b, "hoursLeft") * 3600_000L));
        vo.addProperty("deliverTime", now + (long) (Shop.num(b, "hoursLeft") * 3600_000L) + 48 * 3600_000L);
        JsonArray products = new JsonArray();
        double min = Double.MAX_VALUE;
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            if (!Shop.str(g, "activityId").equals(Shop.str(b, "akcId"))) continue;
            min = Math.min(min, Shop.num(g, "price"));
            if (products.size() < 6) products.add(goodsVo(g));
        }
        vo.addProperty("total", countOf(Shop.str(b, "akcId")));
        vo.addProperty("minPrice", products.size() == 0 ? "0" : String.format("%.2f", min));
        vo.add("products", products);
        return vo;
    }

    private int countOf(String akcId) {
        int n = 0;
        for (JsonElement e : goods) if (Shop.str(e.getAsJsonObject(), "activityId").equals(akcId)) n++;
        return n;
    }

    // {records} of GoodsVo: filtered by activityId, categoryId and name (keyword), sorted by sales / newest / price ("true" = descending).
    private JsonObject goodsPage(Req r) {
        String name = r.get("name").toLowerCase();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            if (!r.get("activityId").isEmpty() && !r.get("activityId").equals(Shop.str(g, "activityId"))) continue;
            if (!r.get("categoryId").isEmpty() && !r.get("categoryId").equals(Shop.str(g, "categoryId"))) continue;
            if (!name.isEmpty() && !(Shop.str(g, "name") + " " + Shop.str(g, "description")).toLowerCase().contains(name)) continue;
            hits.add(g);
        }
        for (String[] key : new String[][]{{"sales", "sales"}, {"newest", "gmtCreate"}, {"price", "price"}}) {
            if (r.get(key[0]).isEmpty()) continue;
            Comparator<JsonObject> c = Comparator.comparingDouble(g -> Shop.num(g, key[1]));
            hits.sort("true".equals(r.get(key[0])) ? c.reversed() : c);
            break;
        }
        List<JsonObject> vos = new ArrayList<>();
        for (JsonObject g : hits) vos.add(goodsVo(g));
        return Shop.ok(Shop.page(vos, r));
    }

    private static JsonObject goodsVo(JsonObject g) {
        JsonObject vo = g.deepCopy();
        for (String k : new String[]{"gallery", "images", "skus", "services", "sales", "freight"}) vo.remove(k);
        return vo;
    }

    // GoodsDetail: the goods with its activity's times, services and akcProductDetail {galleryUrlArr, imageContentArr, skuArr}.
    private JsonObject goodsDetail(Req r) {
        JsonObject g = Shop.find(goods, "id", r.get("id"));
        if (g == null) return Shop.fail(5001, "商品不存在或已下架");
        JsonObject d = goodsVo(g), brand = Shop.find(brands, "akcId", Shop.str(g, "activityId"));
        JsonObject b = brand == null ? new JsonObject() : brandVo(brand);
        d.addProperty("startTime", b.has("startTime") ? b.get("startTime").getAsLong() : now);
        d.addProperty("endTime", b.has("endTime") ? b.get("endTime").getAsLong() : now);
        d.addProperty("services", Shop.str(g, "services"));
        JsonObject detail = new JsonObject();
        detail.add("galleryUrlArr", g.getAsJsonArray("gallery"));
        detail.add("imageContentArr", g.getAsJsonArray("images"));
        JsonArray skuArr = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject s = e.getAsJsonObject(), sku = new JsonObject();
            sku.addProperty("skuId", Shop.str(s, "skuId"));
            JsonArray attrs = new JsonArray();
            for (Map.Entry<String, JsonElement> a : s.getAsJsonObject("attributes").entrySet()) {
                JsonObject attr = new JsonObject();
                attr.addProperty("attributeName", a.getKey());
                attr.addProperty("attributeValue", a.getValue().getAsString());
                attrs.add(attr);
            }
            sku.add("attributeList", attrs);
            skuArr.add(sku);
        }
        detail.add("skuArr", skuArr);
        d.add("akcProductDetail", detail);
        return Shop.ok(d);
    }

    // data is the code of the shared page as Base64 PNG text: a QR code (zxing) of "page?scene", standing for the mini program code.
    private JsonObject shareCode(Req r) {
        if (shop.user(r) == null) return Shop.expired();
        if (r.get("page").isEmpty()) return Shop.fail(400, "page不能为空");
        try {
            BitMatrix m = new QRCodeWriter().encode(r.get("page") + "?" + r.get("scene"), BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return Shop.ok(new JsonPrimitive(Base64.getEncoder().encodeToString(png.toByteArray())));
        } catch (WriterException | IOException e) {
            return Shop.fail(500, "生成小程序码失败: " + e.getMessage());
        }
    }

    /** Freight for amount of productId to province: free from freeOver yuan of goods, else base plus the remote provinces' extra; null for unknown goods. */
    private Double freight(Req r) {
        JsonObject g = Shop.find(goods, "akcItemId", r.get("productId"));
        if (g == null) return null;
        JsonObject rule = data.getAsJsonObject("freight");
        if (Shop.num(g, "price") * Math.max(1, r.num("amount", 1)) >= Shop.num(rule, "freeOver")) return 0d;
        boolean remote = rule.getAsJsonArray("remote").contains(new JsonPrimitive(r.get("province")));
        return Shop.num(g, "freight") + (remote ? Shop.num(rule, "remoteExtra") : 0);
    }

    // Checks goods, SKU, amount and the user's address, prices the order on the server's own numbers and answers {akcIds, pay}.
    private JsonObject createOrder(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        JsonObject g = Shop.find(goods, "akcItemId", r.get("productId"));
        if (g == null) return Shop.fail(5001, "商品不存在或已下架");
        JsonObject sku = Shop.find(g.getAsJsonArray("skus"), "skuId", r.get("skuId"));
        if (sku == null) return Shop.fail(5002, "请选择商品规格");
        int amount = r.num("amount", 0);
        if (amount < 1) return Shop.fail(5003, "购买数量不正确");
        JsonObject a = Shop.find(addresses, "id", r.get("addressId"));
        if (a == null || !Shop.str(a, "owner").equals(Shop.str(u, "userCode"))) return Shop.fail(5004, "请选择收货地址");
        Double freight = freight(r);
        JsonObject o = new JsonObject();
        String akcId = "AKC" + (++orderSeq); // the store also holds the order list's earlier orders
        o.addProperty("akcId", akcId);
        o.addProperty("akcIds", akcId);
        o.addProperty("akcOrderId", "");
        o.addProperty("owner", Shop.str(u, "userCode"));
        o.addProperty("created", System.currentTimeMillis());
        o.addProperty("orderStatus", UNPAID);
        o.addProperty("productId", Shop.str(g, "akcItemId"));
        o.addProperty("liveId", Shop.str(g, "activityId"));
        o.addProperty("skuId", Shop.str(sku, "skuId"));
        o.addProperty("format", String.join("/", valuesOf(sku)));
        o.addProperty("title", Shop.str(g, "name"));
        o.addProperty("img", Shop.str(g, "mainPic"));
        o.addProperty("amount", amount);
        o.addProperty("price", Shop.num(g, "price"));
        o.addProperty("pay", String.format("%.2f", Shop.num(g, "price") * amount + freight));
        o.addProperty("name", Shop.str(a, "receiverName"));
        o.addProperty("mobile", Shop.str(a, "receiverPhone"));
        o.addProperty("province", Shop.str(a, "receiverProvince"));
        o.addProperty("city", Shop.str(a, "receiverCity"));
        o.addProperty("area", Shop.str(a, "receiverDistrict"));
        o.addProperty("street", Shop.str(a, "receiverAddress"));
        orders.add(o);
        JsonObject d = new JsonObject();
        d.addProperty("akcIds", akcId);
        d.addProperty("pay", Shop.str(o, "pay"));
        return Shop.ok(d);
    }

    private static List<String> valuesOf(JsonObject sku) {
        List<String> v = new ArrayList<>();
        for (Map.Entry<String, JsonElement> a : sku.getAsJsonObject("attributes").entrySet()) v.add(a.getValue().getAsString());
        return v;
    }

    /** Runs f on the token user's order named by akcId (or akcOrderId); an unpaid order past its pay window is closed first. */
    private JsonObject withOrder(Req r, Function<JsonObject, JsonObject> f) {
        JsonObject u = shop.user(r);
        boolean standIn = r.path.startsWith("/stand-in/");
        if (u == null && !standIn) return Shop.expired();
        JsonObject o = Shop.find(orders, "akcId", r.get("akcId"));
        if (o == null) o = Shop.find(orders, "akcOrderId", r.get("akcOrderId"));
        if (o == null || (!standIn && !Shop.str(o, "owner").equals(Shop.str(u, "userCode")))) return Shop.fail(5005, "订单不存在");
        if (status(o) == UNPAID && System.currentTimeMillis() - o.get("created").getAsLong() > PAY_WINDOW) o.addProperty("orderStatus", CLOSED);
        return f.apply(o);
    }

    private static int status(JsonObject o) {
        return o.get("orderStatus").getAsInt();
    }

    // PayInfoBean for the chosen platform (1 WeChat Pay, 2 Alipay); an order that is not unpaid cannot be paid again.
    private JsonObject payInfo(Req r) {
        return withOrder(r, o -> {
            if (status(o) != UNPAID) return Shop.fail(5006, status(o) == CLOSED ? "订单已关闭" : "订单已支付");
            String platform = r.get("platformType");
            if (!platform.equals("1") && !platform.equals("2")) return Shop.fail(400, "不支持的支付方式");
            JsonObject p = new JsonObject();
            String nonce = Long.toHexString(shop.random.nextLong());
            p.addProperty("appid", "WX_APP_ID_PLACEHOLDER");
            p.addProperty("partnerid", "1900000109");
            p.addProperty("prepayid", "wx" + Shop.str(o, "akcId") + nonce);
            p.addProperty("noncestr", nonce);
            p.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.addProperty("sign", Integer.toHexString((Shop.str(o, "akcId") + nonce).hashCode()).toUpperCase());
            p.addProperty("body", "out_trade_no=" + Shop.str(o, "akcId") + "&total_amount=" + Shop.str(o, "pay") + "&subject=" + Shop.str(o, "title"));
            return Shop.ok(p);
        });
    }

    private JsonObject paid(JsonObject o) {
        if (status(o) != UNPAID) return Shop.fail(5006, "订单不是待付款状态");
        o.addProperty("orderStatus", PAID);
        return Shop.ok(JsonNull.INSTANCE);
    }

    // The warehouse ships a paid order: it gets a logistics order number and its first trace entries.
    private JsonObject ship(JsonObject o) {
        if (status(o) != PAID) return Shop.fail(5006, "订单不是待发货状态");
        o.addProperty("orderStatus", SHIPPED);
        o.addProperty("akcOrderId", "L" + Shop.str(o, "akcId"));
        o.addProperty("logisticsNo", "YT" + (9000000000L + orders.size()));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long t = System.currentTimeMillis();
        JsonArray trace = new JsonArray();
        String[] steps = {"【" + Shop.str(o, "city") + "】快件已发往" + Shop.str(o, "area") + "营业部", "商家已发货，圆通速递已揽收"};
        for (int i = 0; i < steps.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("content", steps[i]);
            item.addProperty("time", f.format(new Date(t - i * 3600_000L)));
            trace.add(item);
        }
        o.add("trace", trace);
        return Shop.ok(JsonNull.INSTANCE);
    }

    // AkcOrderVo: the order without its bookkeeping; time = seconds left to pay while unpaid.
    private JsonObject orderVo(JsonObject o) {
        JsonObject vo = o.deepCopy();
        for (String k : new String[]{"owner", "created", "trace", "logisticsNo"}) vo.remove(k);
        long left = status(o) == UNPAID ? (o.get("created").getAsLong() + PAY_WINDOW - System.currentTimeMillis()) / 1000 : 0;
        vo.addProperty("time", Math.max(0, left));
        return vo;
    }

    private JsonObject track(Req r) {
        return withOrder(r, o -> {
            if (!o.has("trace")) return Shop.fail(5007, "暂无物流信息");
            JsonObject d = new JsonObject();
            d.addProperty("logisticsCompany", "圆通速递");
            d.addProperty("logisticsNo", Shop.str(o, "logisticsNo"));
            d.add("traceItemList", o.getAsJsonArray("trace"));
            return Shop.ok(d);
        });
    }

    // Receipt is confirmed once, on a shipped order.
    private JsonObject confirm(JsonObject o) {
        if (status(o) == RECEIVED) return Shop.fail(5008, "订单已确认收货");
        if (status(o) != SHIPPED) return Shop.fail(5008, "订单尚未发货");
        o.addProperty("orderStatus", RECEIVED);
        return Shop.ok(JsonNull.INSTANCE);
    }

    // Only a finished or closed order (9, or 4..7 as the order list names them) can be deleted.
    private JsonObject delete(JsonObject o) {
        if (status(o) != RECEIVED && status(o) != CLOSED && (status(o) < 4 || status(o) > 7)) return Shop.fail(5009, "订单进行中，不能删除");
        orders.remove(o);
        return Shop.ok(JsonNull.INSTANCE);
    }

    // {list}: the token user's addresses, the default first.
    private JsonObject addressList(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : addresses) if (Shop.str(e.getAsJsonObject(), "owner").equals(Shop.str(u, "userCode"))) mine.add(e.getAsJsonObject());
        mine.sort(Comparator.comparing(a -> !"1".equals(Shop.str(a, "isDefault"))));
        JsonArray list = new JsonArray();
        for (JsonObject a : mine) {
            JsonObject vo = a.deepCopy();
            vo.remove("owner");
            list.add(vo);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Shop.ok(d);
    }

    private static final String[] ADDRESS_FIELDS = {"receiverName", "receiverPhone", "receiverAddress", "receiverProvince", "receiverCity", "receiverDistrict", "provinceCode", "cityCode", "districtCode"};

    // Every field is required and the phone must be a mainland mobile number; the user's first address,
    // or one marked isDefault "1", becomes the only default.
    private JsonObject saveAddress(Req r, boolean update) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        String owner = Shop.str(u, "userCode");
        for (String k : ADDRESS_FIELDS) if (r.get(k).isEmpty()) return Shop.fail(400, "请填写完整的收货地址");
        if (!r.get("receiverPhone").matches("1\\d{10}")) return Shop.fail(400, "请输入正确的手机号");
        JsonObject a;
        if (update) {
            a = Shop.find(addresses, "id", r.get("id"));
            if (a == null || !Shop.str(a, "owner").equals(owner)) return Shop.fail(5010, "地址不存在");
        } else {
            a = new JsonObject();
            a.addProperty("id", String.valueOf(++addressSeq));
            a.addProperty("owner", owner);
            addresses.add(a);
        }
        for (String k : ADDRESS_FIELDS) a.addProperty(k, r.get(k));
        boolean first = true;
        for (JsonElement e : addresses) if (e != a && Shop.str(e.getAsJsonObject(), "owner").equals(owner)) first = false;
        boolean makeDefault = first || "1".equals(r.get("isDefault"));
        if (makeDefault) for (JsonElement e : addresses) if (Shop.str(e.getAsJsonObject(), "owner").equals(owner)) e.getAsJsonObject().addProperty("isDefault", "0");
        a.addProperty("isDefault", makeDefault ? "1" : update ? Shop.str(a, "isDefault") : "0");
        return Shop.ok(JsonNull.INSTANCE);
    }

    // Deleting the default address passes the default on to the user's most recently added remaining address.
    private JsonObject deleteAddress(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        JsonObject a = Shop.find(addresses, "id", r.get("id"));
        if (a == null || !Shop.str(a, "owner").equals(Shop.str(u, "userCode"))) return Shop.fail(5010, "地址不存在");
        addresses.remove(a);
        if ("1".equals(Shop.str(a, "isDefault"))) {
            JsonObject next = null;
            for (JsonElement e : addresses) if (Shop.str(e.getAsJsonObject(), "owner").equals(Shop.str(a, "owner"))) next = e.getAsJsonObject();
            if (next != null) next.addProperty("isDefault", "1");
        }
        return Shop.ok(JsonNull.INSTANCE);
    }

    // The places under parent (all provinces for ""), as [{nameKey, codeKey}].
    private JsonObject areas(String kind, String parent, String nameKey, String codeKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(kind)) {
            JsonObject p = e.getAsJsonObject();
            if (!Shop.str(p, "parent").equals(parent)) continue;
            JsonObject vo = new JsonObject();
            vo.addProperty(nameKey, Shop.str(p, "name"));
            vo.addProperty(codeKey, Shop.str(p, "code"));
            out.add(vo);
        }
        return Shop.ok(out);
    }
}
