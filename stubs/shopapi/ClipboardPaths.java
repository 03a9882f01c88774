package shopapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in path of the shop's clipboard search for the home page: reads a copied Taobao password or link against the shop's products. */
final class ClipboardPaths implements Shop.Paths {
    private static final Pattern TITLE = Pattern.compile("【([^】]+)】");
    private final Shop shop;

    ClipboardPaths(Shop shop) {
        this.shop = shop;
    }

    @Override
    public void register(Map<String, Function<Req, JsonObject>> routes) {
        routes.put("/bee-product/api/search/tkl", this::tkl);
    }

    // TklSearchVo: the product whose itemId the text names (coupon over when its couponEndTime has passed);
    // else the title inside 【】 of a password, to search for; else no data (the text is not known).
    private JsonObject tkl(Req r) {
        String text = r.get("textCopy");
        if (text.isEmpty()) return Shop.fail(400, "textCopy不能为空");
        for (JsonElement e : shop.products) {
            JsonObject p = e.getAsJsonObject();
            if (!text.contains(Shop.str(p, "itemId"))) continue;
            JsonObject vo = new JsonObject();
            for (String k : new String[]{"itemId", "source", "title", "actualPrice", "originalPrice", "couponPrice", "commission"}) vo.add(k, p.get(k));
            vo.add("picUrl", p.get("mainPic"));
            vo.addProperty("isOverdue", Shop.num(p, "couponEndTime") < System.currentTimeMillis());
            return Shop.ok(vo);
        }
        Matcher m = TITLE.matcher(text);
        if (!m.find()) return Shop.ok(JsonNull.INSTANCE);
        JsonObject vo = new JsonObject();
        vo.addProperty("title", m.group(1).trim());
        return Shop.ok(vo);
    }
}
