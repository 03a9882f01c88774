package shopapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Stand-in paths of the message module beside Shop's message centre: a page of the user's messages per type, and marking a type read (its read time). */
final class MessagePaths implements Shop.Paths {
    private static final String[] KINDS = {"withdrawNotice", "eventNotice", "earningsNotice", "inviteNotice", "dailyRecommend", "systemMessages"};
    private final Shop shop;

    MessagePaths(Shop shop) {
        this.shop = shop;
    }

    @Override
    public void register(Map<String, Function<Req, JsonObject>> routes) {
        for (String kind : KINDS) routes.put("/bee-push/" + kind + "/pageList", r -> page(r, kind));
        routes.put("/bee-push/message/setMessageTypeTime", this::readTime);
    }

    // A page ({records, total, ...}) of the user's messages of this kind, newest first, in the kind's bean shape.
    private JsonObject page(Req r, String kind) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : mine(u, kind)) {
            JsonObject shown = m.deepCopy();
            for (String k : new String[]{"owner", "type", "read"}) shown.remove(k);
            hits.add(shown);
        }
        hits.sort(Comparator.comparingLong(Shop::time).reversed());
        return Shop.ok(Shop.page(hits, r));
    }

    // type is the kind in lower case (as the app names it); the user's messages of that kind up to now count as read.
    private JsonObject readTime(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        String kind = null;
        for (String k : KINDS) if (k.equalsIgnoreCase(r.get("type"))) kind = k;
        if (kind == null) return Shop.fail(400, "不支持的消息类型");
        long now = System.currentTimeMillis();
        if (!u.has("readTimes")) u.add("readTimes", new JsonObject());
        u.getAsJsonObject("readTimes").addProperty(kind, now);
        for (JsonObject m : mine(u, kind)) if (Shop.time(m) <= now) m.addProperty("read", true);
        return Shop.ok(JsonNull.INSTANCE);
    }

    private List<JsonObject> mine(JsonObject u, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : shop.messages) {
            JsonObject m = e.getAsJsonObject();
            if (Shop.str(m, "owner").equals(Shop.str(u, "userCode")) && Shop.str(m, "type").equals(kind)) out.add(m);
        }
        return out;
    }
}
