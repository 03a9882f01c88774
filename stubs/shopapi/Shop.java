package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/** In-memory shop state (seeded from seed.json) and the handlers of the paths the stand-in serves. */
final class Shop {
    private static final String[] MESSAGE_KINDS = {"withdrawNotice", "eventNotice", "earningsNotice", "inviteNotice", "dailyRecommend", "systemMessages"};
    final JsonArray users, products, banners, messages, categories;
    private final JsonArray uploads = new JsonArray();
    /** Self-support orders: SelfSupportPaths makes and changes them, OrderPaths lists them. */
    final JsonArray akcOrders = new JsonArray();
    final Map<String, String> tokens = new HashMap<>(); // token -> userCode
    final Map<String, String> codes = new HashMap<>(); // mobile -> last verify code sent
    final Map<String, byte[]> files = new HashMap<>(); // path -> bytes served as a file (GET)
    final Random random = new Random();
    /** The paths of the modules' own groups (see Paths), by path. */
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();

    /** A module's group of paths, in its own file beside Shop, with its own data (shopapi/<name>.json when it has some). */
    interface Paths {
        void register(Map<String, Function<Req, JsonObject>> routes);
    }

    Shop(JsonObject seed) {
        users = seed.getAsJsonArray("users");
        products = seed.getAsJsonArray("products");
        banners = seed.getAsJsonArray("banners");
        messages = seed.getAsJsonArray("messages");
        categories = seed.getAsJsonArray("categories");
        for (Paths p : new Paths[]{
                new CollegePaths(this),
                new OrderPaths(this),
                new OilPaths(this),
                new LoginPaths(this),
                new TaskPaths(this),
                new BussinessPaths(this),
                new SelfSupportPaths(this),
                new SquarePaths(this),
                new MyPaths(this),
                new MessagePaths(this),
                new VersionPaths(this),
                new ClipboardPaths(this),
        }) p.register(routes);
    }

    synchronized JsonObject handle(Req r) {
        Function<Req, JsonObject> route = routes.get(r.path);
        // A request signed for Aliyun OSS ("OSS <keyId>:<signature>") names an object, not a path: the OSS stand-in's route "OSS" takes it.
        if (route == null && r.token.startsWith("OSS ")) route = routes.get("OSS");
        if (route != null) return route.apply(r);
        switch (r.path) {
            case "/bee-security/api/user/sendVerifycodeNewVersion": return sendVerifyCode(r);
            case "/bee-security/api/user/registerLoginNewVersion": return login(r);
            case "/bee-security/api/user/logout": return logout(r);
            case "/bee-product/config/banner": return banners(r);
            case "/bee-push/message/getMessageCenter": return messageCenter(r);
            case "/bee-product/product/search/list": return productList(r);
            case "/bee-admin/admin/systemIndex/doUploadFile": return upload(r);
            default: return fail(404, "接口不存在: " + r.method + " " + r.path);
        }
    }

    // The login screens read a business code inside data: 10010 = code sent, 10030 = new number, show the invite-code input.
    private JsonObject sendVerifyCode(Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) return fail(400, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        JsonObject owner = find(users, "mobile", mobile);
        boolean known = owner != null;
        // binding a number to a WeChat (loginType 2): a number whose account has its own WeChat is refused with 10040
        if (known && "2".equals(r.get("loginType")) && !str(owner, "openId").isEmpty()) return ok(result(10040, "该手机号已注册"));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        JsonObject d = result(known ? 10010 : 10030, known ? "验证码发送成功" : "验证码发送成功，新用户请填写邀请码");
        d.addProperty("verifyCode", code); // stands for the SMS: the app ignores it, tests read it
        return ok(d);
    }

    // Phone login proves the number by the last code sent or by a one-key token naming it (LoginPaths.carrierNumber); a WeChat-only login finds the user by openId.
    // Codes inside data: 20010 = no inviter code given yet, 10050 = the WeChat has no number yet (or another account's), 20020 = the number has another WeChat,
    // 10040 = a new account binds a WeChat first. Inviter code "000000" means none.
    private JsonObject login(Req r) {
        String verifyCode = r.get("verifyCode"), openId = r.get("openId"), invite = r.get("inviteCode");
        String carrier = LoginPaths.carrierNumber(r.get("shanYanToken"));
        String mobile = r.get("mobile").isEmpty() ? carrier : r.get("mobile");
        JsonObject user;
        if (mobile.isEmpty()) {
            if (openId.isEmpty()) return fail(400, "请输入手机号");
            user = find(users, "openId", openId);
            if (user == null) return ok(invite.isEmpty() ? result(20010, "未填写邀请码") : result(10050, "请绑定手机号"));
        } else {
            if (!verifyCode.isEmpty() && !verifyCode.equals(codes.get(mobile))) return fail(400, "验证码错误或已失效");
            if (verifyCode.isEmpty() && r.get("shanYanToken").isEmpty()) return fail(400, "请输入验证码");
            if (verifyCode.isEmpty() && !mobile.equals(carrier)) return fail(400, "本机号码校验失败");
            user = find(users, "mobile", mobile);
            JsonObject wx = find(users, "openId", openId);
            JsonObject d = null;
            if (wx != null && wx != user) d = result(10050, "该微信已绑定其他手机号");
            else if (user != null && !openId.isEmpty() && !str(user, "openId").isEmpty() && !str(user, "openId").equals(openId)) d = result(20020, "该手机号已绑定其他微信");
            else if (user == null && invite.isEmpty()) d = result(20010, "未填写邀请码");
            if (d != null) {
                d.addProperty("mobile", mobile);
                return ok(d);
            }
            if (user == null) {
                JsonObject parent = find(users, "inviteCode", invite.toUpperCase());
                if (parent == null && !"000000".equals(invite)) return fail(400, "邀请码不存在");
                if (openId.isEmpty()) return ok(result(10040, "新用户请先绑定微信"));
                user = newUser(mobile, parent == null ? "" : str(parent, "userCode"), r);
            }
            codes.remove(mobile);
            if (!openId.isEmpty()) user.addProperty("openId", openId);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "userCode"));
        JsonObject d = result(200, "登录成功");
        d.addProperty("accessToken", token);
        for (String k : new String[]{"userCode", "mobile", "nickName", "headUrl", "inviteCode"}) d.addProperty(k, str(user, k));
        return ok(d);
    }

    private JsonObject newUser(String mobile, String parentCode, Req r) {
        String inviteCode;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            inviteCode = sb.toString();
        } while (find(users, "inviteCode", inviteCode) != null);
        JsonObject u = new JsonObject();
        u.addProperty("userCode", "U" + (10001 + users.size()));
        u.addProperty("mobile", mobile);
        u.addProperty("nickName", r.get("nickName").isEmpty() ? "用户" + mobile.substring(7) : r.get("nickName"));
        u.addProperty("headUrl", r.get("headUrl"));
        u.addProperty("inviteCode", inviteCode);
        u.addProperty("parentCode", parentCode);
        u.addProperty("openId", "");
        u.add("collects", new JsonArray());
        users.add(u);
        return u;
    }

    private JsonObject logout(Req r) {
        if (user(r) == null) return expired();
        tokens.remove(r.token);
        return ok(JsonNull.INSTANCE);
    }

    // data is the bare list of banners of the asked type (List<BannerVo>), in "sort" order.
    private JsonObject banners(Req r) {
        String type = r.get("type");
        if (type.isEmpty()) return fail(400, "type不能为空");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : banners) if (str(e.getAsJsonObject(), "type").equals(type)) hits.add(e.getAsJsonObject());
        hits.sort(Comparator.comparingDouble(b -> num(b, "sort")));
        JsonArray out = new JsonArray();
        hits.forEach(out::add);
        return ok(out);
    }

    // MessageInfo: per kind the latest message of the token's user (absent when none) and "<kind>UnreadCount".
    private JsonObject messageCenter(Req r) {
        JsonObject u = user(r);
        if (u == null) return expired();
        JsonObject d = new JsonObject();
        for (String kind : MESSAGE_KINDS) d.addProperty(kind + "UnreadCount", 0);
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            String kind = str(m, "type");
            if (!str(m, "owner").equals(str(u, "userCode")) || !d.has(kind + "UnreadCount")) continue;
            if (!m.get("read").getAsBoolean()) d.addProperty(kind + "UnreadCount", d.get(kind + "UnreadCount").getAsInt() + 1);
            if (!d.has(kind) || time(m) > time(d.getAsJsonObject(kind))) {
                JsonObject shown = m.deepCopy();
                for (String k : new String[]{"owner", "type", "read"}) shown.remove(k);
                d.add(kind, shown);
            }
        }
        return ok(d);
    }

    // Filters by keyword (or title), categoryId, source, ids (comma list), hasCoupon and hasVideo; sorts by monthSales/commission/actualPrice/getPrice
    // (到手价: actualPrice less commission), "true" = ascending as the app's arrows show (common_res SortParams).
    JsonObject productList(Req r) {
        String keyword = (r.get("keyword").isEmpty() ? r.get("title") : r.get("keyword")).toLowerCase();
        Set<String> ids = new HashSet<>(Arrays.asList(r.get("ids").split("\\s*,\\s*")));
        ids.remove("");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (!keyword.isEmpty() && !(str(p, "title") + " " + str(p, "shopName")).toLowerCase().contains(keyword)) continue;
            if (!r.get("categoryId").isEmpty() && !r.get("categoryId").equals(str(p, "categoryId"))) continue;
            if (!r.get("source").isEmpty() && !r.get("source").equals(str(p, "source"))) continue;
            if (r.num("activityType", 0) > 0 && !r.get("activityType").equals(str(p, "activityType"))) continue; // -1: no activity
            if (!ids.isEmpty() && !ids.contains(str(p, "itemId"))) continue;
            if (r.num("hasCoupon", 0) == 1 && num(p, "couponPrice") <= 0) continue;
            if (r.num("hasVideo", 0) == 1 && str(p, "videoUrl").isEmpty()) continue;
            JsonObject item = p.deepCopy();
            item.remove("productDetail");
            item.remove("images");
            hits.add(item);
        }
        for (String key : new String[]{"monthSales", "commission", "actualPrice", "getPrice"}) {
            if (r.get(key).isEmpty()) continue;
            Comparator<JsonObject> c = Comparator.comparingDouble(p -> "getPrice".equals(key) ? num(p, "actualPrice") - num(p, "commission") : num(p, key));
            hits.sort("true".equals(r.get(key)) ? c : c.reversed());
            break;
        }
        return ok(page(hits, r));
    }

    // ProductDetailAllBean: the product with its productDetail and images, plus isCollect for the token's user.
    JsonObject productDetail(Req r) {
        String id = r.get("itemId").isEmpty() ? r.get("id") : r.get("itemId");
        if (id.isEmpty()) return fail(400, "itemId不能为空");
        JsonObject p = find(products, "itemId", id);
        if (p == null) return fail(5001, "商品不存在或已下架");
        JsonObject d = p.deepCopy();
        JsonObject u = user(r);
        d.addProperty("isCollect", u != null && u.getAsJsonArray("collects").contains(new JsonPrimitive(id)));
        return ok(d);
    }

    // Keeps the first file's name and size; data is the string the app passes on as the file's path (a URL).
    private JsonObject upload(Req r) {
        if (r.files.isEmpty()) return fail(400, "请选择要上传的文件");
        String[] f = r.files.get(0);
        JsonObject u = user(r), rec = new JsonObject();
        rec.addProperty("id", uploads.size() + 1);
        rec.addProperty("field", f[0]);
        rec.addProperty("name", f[1]);
        rec.addProperty("size", Long.parseLong(f[2]));
        rec.addProperty("owner", u == null ? "" : str(u, "userCode"));
        uploads.add(rec);
        String name = URLEncoder.encode(f[1], StandardCharsets.UTF_8).replace("+", "%20");
        return ok(new JsonPrimitive("http://" + r.host + "/upload/" + uploads.size() + "/" + name));
    }

    static JsonObject page(List<JsonObject> all, Req r) {
        int size = Math.max(1, r.num("pageSize", 20)), no = Math.max(1, r.num("pageNo", 1));
        JsonArray records = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) records.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("records", records);
        d.addProperty("total", all.size());
        d.addProperty("current", no);
        d.addProperty("size", size);
        d.addProperty("pages", (all.size() + size - 1) / size);
        return d;
    }

    JsonObject user(Req r) {
        String code = tokens.get(r.token);
        return code == null ? null : find(users, "userCode", code);
    }

    static JsonObject find(JsonArray arr, String key, String value) {
        for (JsonElement e : arr) if (!value.isEmpty() && str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long time(JsonObject m) {
        for (String k : new String[]{"startTime", "inviteTime", "withdrawTime"}) if (m.has(k)) return m.get(k).getAsLong();
        return 0;
    }

    static JsonObject result(int code, String message) {
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("message", message);
        return d;
    }

    static JsonObject expired() {
        return fail(1001, "登录已过期，请重新登录");
    }

    /** A module's own seed data, resource shopapi/<name>.json. */
    static JsonObject seed(String name) {
        try (InputStream in = Shop.class.getClassLoader().getResourceAsStream("shopapi/" + name + ".json")) {
            if (in == null) throw new IllegalStateException("resource shopapi/" + name + ".json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static JsonObject ok(JsonElement data) {
        return envelope(200, "success", true, data);
    }

    static JsonObject fail(int code, String message) {
        return envelope(code, message, false, JsonNull.INSTANCE);
    }

    private static JsonObject envelope(int code, String message, boolean success, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("success", success);
        o.add("data", data);
        return o;
    }
}
