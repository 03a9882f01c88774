package shopapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Function;

/** Stand-in paths of the version update (the shop's version check and APK host): the check of the app's version against the published ones (version.json), and each version's APK as a file to download. */
final class VersionPaths implements Shop.Paths {
    private final Shop shop;
    private final JsonObject data = Shop.seed("version");

    VersionPaths(Shop shop) {
        this.shop = shop;
    }

    @Override
    public void register(Map<String, Function<Req, JsonObject>> routes) {
        routes.put("/bee-security/api/user/version/check", this::check);
        for (JsonElement e : data.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            shop.files.put(apkPath(v), apk(v));
        }
    }

    // CheckVersionVo: updateFlag 0 = up to date, 1 = newer version, 2 = a newer version between this one and the newest is forced.
    private JsonObject check(Req r) {
        String app = r.get("appVersion");
        if (app.isEmpty()) return Shop.fail(400, "appVersion不能为空");
        JsonObject newest = null;
        boolean force = false;
        for (JsonElement e : data.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (compare(Shop.str(v, "version"), app) <= 0) continue;
            force |= v.get("force").getAsBoolean();
            if (newest == null || compare(Shop.str(v, "version"), Shop.str(newest, "version")) > 0) newest = v;
        }
        JsonObject d = new JsonObject();
        d.addProperty("updateFlag", newest == null ? 0 : force ? 2 : 1);
        d.addProperty("newestVersion", newest == null ? app : Shop.str(newest, "version"));
        d.addProperty("remark", newest == null ? "" : Shop.str(newest, "remark"));
        d.addProperty("downloadUrl", newest == null ? "" : "http://" + r.host + apkPath(newest));
        return Shop.ok(d);
    }

    /** Compares dotted version numbers part by part ("1.10" > "1.9", "1.0" = "1.0.0"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String apkPath(JsonObject v) {
        return "/download/youmi-" + Shop.str(v, "version") + ".apk";
    }

    // The package's bytes: its version line repeated to the published size.
    private static byte[] apk(JsonObject v) {
        // The bytes are plain text and not a ZIP archive, which a real APK is, so a downloaded
        // package can be checked for its size but an installer would reject it.
        byte[] line = ("youmi " + Shop.str(v, "version") + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[v.get("size").getAsInt()];
        for (int i = 0; i < out.length; i++) out[i] = line[i % line.length];
        return out;
    }
}
