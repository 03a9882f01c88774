// Stand-in for the shop's paths of the material circle ("发圈": material lists and share counts, hot products) and of the
// earning tasks (video ads watched per day, app tasks joined, checked and submitted, article share links), and for Aliyun
// OSS's object put (the path-style PUT /<bucket>/<key> that the OSS SDK sends to an IP endpoint: this machine), for the
// app's tests.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TaskPaths implements Shop.Paths {
    private static final int PAGE = 10;
    private final Shop shop;
    private final JsonArray materials, subjects, cpm, cpc, accessKeys;
    private final String bucket;
    /** "userCode/adId/date" -> videos of that ad watched that day. */
    final Map<String, Integer> watched = new HashMap<>();
    /** "userCode/adId" -> {taskStatus, originally, submission}. */
    final Map<String, JsonObject> joined = new HashMap<>();
    /** "bucket/objectKey" -> bytes put. */
    final Map<String, Integer> objects = new HashMap<>();

    TaskPaths(Shop shop) {
        this.shop = shop;
        JsonObject seed = Shop.seed("task");
        materials = seed.getAsJsonArray("materials");
        subjects = seed.getAsJsonArray("subjects");
        cpm = seed.getAsJsonArray("cpm");
        cpc = seed.getAsJsonArray("cpc");
        bucket = Shop.str(seed.getAsJsonObject("oss"), "bucket");
        accessKeys = seed.getAsJsonObject("oss").getAsJsonArray("accessKeys");
    }

    @Override
    public void register(Map<String, Function<Req, JsonObject>> routes) {
        routes.put("/bee-admin/admin/material/list", this::materialList);
        routes.put("/bee-admin/admin/material/updateShareNum", this::materialShared);
        routes.put("/bee-product/product/subject/hot", this::subjectHot);
        routes.put("/bee-order/advertise/cpmList", this::cpmList);
        routes.put("/bee-order/advertise/saveCpm", this::saveCpm);
        routes.put("/bee-order/advertise/cpcList", this::cpcList);
        routes.put("/bee-order/advertise/cpcCheckTask", this::cpcJoin);
        routes.put("/bee-order/advertise/cpcSubmit", this::cpcSubmit);
        routes.put("OSS", this::ossPut);
    }

    // List<DayRecommendVo>: a page of the materials of the asked type (0 = new-user material, 1 = daily quotes), newest first.
    private JsonObject materialList(Req r) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : materials) if (Shop.str(e.getAsJsonObject(), "type").equals(r.get("type"))) hits.add(e.getAsJsonObject());
        hits.sort(Comparator.comparingDouble((JsonObject m) -> Shop.num(m, "createTime")).reversed());
        return Shop.ok(slice(hits, r));
    }

    private JsonObject materialShared(Req r) {
        JsonObject m = Shop.find(materials, "id", r.get("id"));
        if (m == null) return Shop.fail(400, "素材不存在");
        m.addProperty("shareNum", m.get("shareNum").getAsInt() + 1);
        return Shop.ok(m.get("shareNum"));
    }

    // A page (records) of SubjectHotBean: each subject with its product's title, prices, commission and source; overdue once the coupon ended.
    private JsonObject subjectHot(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : subjects) {
            JsonObject s = e.getAsJsonObject().deepCopy(), p = Shop.find(shop.products, "itemId", Shop.str(s, "itemId"));
            if (p == null) continue;
            for (String k : new String[]{"title", "actualPrice", "commission", "source"}) s.add(k, p.get(k));
            s.addProperty("isOverdue", Shop.num(p, "couponEndTime") < System.currentTimeMillis());
            out.add(s);
        }
        return Shop.ok(Shop.page(out, r));
    }

    // List<VideoAdVo> with the user's views today; type 1 = not yet used up (and on sale), 2 = used up.
    private JsonObject cpmList(Req r) {
        JsonObject u = shop.user(r);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : cpm) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            int seen = u == null ? 0 : watched.getOrDefault(watchKey(u, a), 0);
            a.addProperty("toDayCount", seen);
            boolean full = seen >= a.get("sumCount").getAsInt();
            if (r.num("type", 0) == 1 && (full || a.get("status").getAsInt() != 1) || r.num("type", 0) == 2 && !full) continue;
            hits.add(a);
        }
        return Shop.ok(slice(hits, r));
    }

    // One video of an ad watched to its end: counted for today unless the day's views are used up.
    private JsonObject saveCpm(Req r) {
        JsonObject u = shop.user(r), a = Shop.find(cpm, "id", r.get("advertiseId"));
        if (u == null) return Shop.expired();
        if (a == null || a.get("status").getAsInt() != 1) return Shop.fail(400, "广告已下架");
        int seen = watched.getOrDefault(watchKey(u, a), 0);
        if (seen >= a.get("sumCount").getAsInt()) return Shop.fail(400, "今日此任务已达上限");
        watched.put(watchKey(u, a), seen + 1);
        return Shop.ok(JsonNull.INSTANCE);
    }

    // List<AdvertiseVo> with the user's state of each task; type 1 = joined and not yet passed, 2 = passed.
    // An article task's link is its page with the user's inviter code, so the clicks it brings count for the user.
    private JsonObject cpcList(Req r) {
        JsonObject u = shop.user(r);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : cpc) {
            JsonObject a = e.getAsJsonObject().deepCopy(), s = u == null ? null : joined.get(joinKey(u, a));
            int status = s == null ? 0 : s.get("taskStatus").getAsInt();
            if (r.num("type", 0) == 1 && (status == 0 || status == 3) || r.num("type", 0) == 2 && status != 3) continue;
            a.addProperty("taskStatus", status);
            a.addProperty("originally", s == null ? "" : Shop.str(s, "originally"));
            a.addProperty("cpaComplete", status == 3 ? 1 : 0);
            a.addProperty("completeNumber", status == 3 ? 1 : 0);
            a.addProperty("remainingCpaNumber", status == 3 ? 0 : a.get("sumCount").getAsInt());
            if (u != null && a.has("sharUrl")) a.addProperty("link", Shop.str(a, "sharUrl") + "?inviter=" + Shop.str(u, "inviteCode"));
            hits.add(a);
        }
        return Shop.ok(slice(hits, r));
    }

    // Joins an app task once: a second join answers 1002 (already joined), which the app takes as "go on with the steps".
    private JsonObject cpcJoin(Req r) {
        JsonObject u = shop.user(r), a = Shop.find(cpc, "id", r.get("advertiseId"));
        if (u == null) return Shop.expired();
        if (a == null || a.get("status").getAsInt() != 1) return Shop.fail(400, "任务已下架");
        if (joined.containsKey(joinKey(u, a))) return Shop.fail(1002, "您已参与该任务");
        if (a.get("advertiseNumber").getAsInt() <= 0) return Shop.fail(400, "任务名额已满");
        a.addProperty("advertiseNumber", a.get("advertiseNumber").getAsInt() - 1);
        JsonObject s = new JsonObject();
        s.addProperty("taskStatus", 1);
        joined.put(joinKey(u, a), s);
        return Shop.ok(JsonNull.INSTANCE);
    }

    // "str" is the JSON array of the steps, {advertiseId, count (1-based), str (the submit step's answers as JSON), images (comma list)}:
    // one entry per step of the task, each screenshot step with images that were put to the OSS stand-in, and every answer of the
    // submit step. A joined (or refused) task then waits for review.
    private JsonObject cpcSubmit(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        JsonArray steps = JsonParser.parseString(r.get("str").isEmpty() ? "[]" : r.get("str")).getAsJsonArray();
        if (steps.size() == 0) return Shop.fail(400, "提交内容为空");
        JsonObject a = Shop.find(cpc, "id", Shop.str(steps.get(0).getAsJsonObject(), "advertiseId"));
        JsonObject s = a == null ? null : joined.get(joinKey(u, a));
        if (s == null) return Shop.fail(400, "请先参与任务");
        int status = s.get("taskStatus").getAsInt();
        if (status != 1 && status != 4) return Shop.fail(400, "任务已提交，请等待审核");
        JsonArray tasks = a.has("taskList") ? a.getAsJsonArray("taskList") : new JsonArray();
        JsonObject keys = Shop.str(a, "map").isEmpty() ? null : JsonParser.parseString(Shop.str(a, "map")).getAsJsonObject();
        if (steps.size() != tasks.size() + (keys == null ? 0 : 1)) return Shop.fail(400, "步骤数不符");
        for (JsonElement e : steps) {
            JsonObject step = e.getAsJsonObject();
            int i = step.get("count").getAsInt() - 1;
            if (i < 0 || i >= steps.size() || !Shop.str(step, "advertiseId").equals(Shop.str(a, "id"))) return Shop.fail(400, "步骤不符");
            if (i < tasks.size() && tasks.get(i).getAsJsonObject().get("images").getAsInt() == 0) {
                if (Shop.str(step, "images").isEmpty()) return Shop.fail(400, "第" + (i + 1) + "步请上传截图");
                for (String url : Shop.str(step, "images").split(",")) if (!objects.containsKey(objectOf(url))) return Shop.fail(400, "截图未上传: " + url);
            }
            if (i == tasks.size() && keys != null) {
                JsonObject answers = JsonParser.parseString(Shop.str(step, "str")).getAsJsonObject();
                for (String k : keys.keySet()) if (Shop.str(answers, k).isEmpty()) return Shop.fail(400, "请填写" + Shop.str(keys, k));
            }
        }
        s.addProperty("taskStatus", 2);
        s.add("submission", steps);
        return Shop.ok(JsonNull.INSTANCE);
    }

    // An OSS object put (/<bucket>/<key>) to the stand-in's bucket, signed with a known access key ("OSS <keyId>:<signature>").
    private JsonObject ossPut(Req r) {
        // Every method but PUT is refused here with 405, whereas OSS also answers GET, HEAD and
        // DELETE on objects.
        if (!"PUT".equals(r.method)) return Shop.fail(405, "MethodNotAllowed");
        // Only the key id before the colon is read and matched against the known keys, and the
        // signature after it is never checked, unlike OSS, which recomputes the signature from the
        // key's secret and answers SignatureDoesNotMatch when it differs.
        String keyId = r.token.startsWith("OSS ") && r.token.contains(":") ? r.token.substring(4, r.token.indexOf(':')) : "";
        boolean known = false;
        for (JsonElement k : accessKeys) known |= k.getAsString().equals(keyId);
        if (!known) return Shop.fail(403, "InvalidAccessKeyId");
        if (!r.path.startsWith("/" + bucket + "/")) return Shop.fail(404, "NoSuchBucket");
        // Only the body's length is kept under "bucket/key", so the object's content can't be read
        // back, whereas OSS stores the bytes for later reads.
        objects.put(r.path.substring(1), r.body.length);
        return Shop.ok(JsonNull.INSTANCE);
    }

    /** "bucket/key" of an object's URL as the app builds it: http://<bucket>.<endpoint host>/<key>. */
    static String objectOf(String url) {
        Matcher m = Pattern.compile("^\\w+://([^./]+)\\.[^/]*(/.*)$").matcher(url.trim());
        return m.matches() ? m.group(1) + m.group(2).replaceAll("/+", "/") : "";
    }

    private static JsonArray slice(List<JsonObject> all, Req r) {
        int no = Math.max(1, r.num("pageNo", 1));
        JsonArray out = new JsonArray();
        for (int i = (no - 1) * PAGE; i < Math.min(all.size(), no * PAGE); i++) out.add(all.get(i));
        return out;
    }

    private static String watchKey(JsonObject u, JsonObject a) {
        return Shop.str(u, "userCode") + "/" + Shop.str(a, "id") + "/" + LocalDate.now();
    }

    private static String joinKey(JsonObject u, JsonObject a) {
        return Shop.str(u, "userCode") + "/" + Shop.str(a, "id");
    }
}
