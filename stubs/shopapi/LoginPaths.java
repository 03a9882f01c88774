package shopapi;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.function.Function;

/** Stand-in paths of the login module beside Shop's own login paths: the device record of a logged-in user (push), and the number a one-key login token stands for. */
final class LoginPaths implements Shop.Paths {
    private final Shop shop;

    LoginPaths(Shop shop) {
        this.shop = shop;
    }

    @Override
    public void register(Map<String, Function<Req, JsonObject>> routes) {
        routes.put("/bee-push/userDevice/recordUserDevice", this::recordDevice);
    }

    // Keeps the last push registration id and device id the user's app reported.
    private JsonObject recordDevice(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        if (r.get("registrationId").isEmpty()) return Shop.fail(400, "registrationId不能为空");
        u.addProperty("registrationId", r.get("registrationId"));
        u.addProperty("imei", r.get("imei"));
        return Shop.ok(JsonNull.INSTANCE);
    }

    /** The number that a token of the one-key login SDK's stand-in names ("sy." + base64url of the number); "" for any other token. */
    static String carrierNumber(String token) {
        if (!token.startsWith("sy.")) return "";
        try {
            return new String(Base64.getUrlDecoder().decode(token.substring(3)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
