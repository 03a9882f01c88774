// Stand-in for the shop's business-college paths (sections, categories, the college home's modules,
// article lists, an article, like, share and the quick-quiz answer), for the app's tests.
package shopapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class CollegePaths implements Shop.Paths {
    /** A recommended block on the college home shows this many of its articles; "more" lists them all. */
    private static final int BLOCK_SHOWN = 3;
    private final Shop shop;
    private final JsonObject seed;
    private final JsonArray sections, categories, blocks, articles;

    CollegePaths(Shop shop) {
        this.shop = shop;
        seed = Shop.seed("college");
        sections = seed.getAsJsonArray("sections");
        categories = seed.getAsJsonArray("categories");
        blocks = seed.getAsJsonArray("blocks");
        articles = seed.getAsJsonArray("articles");
    }

    @Override
    public void register(Map<String, Function<Req, JsonObject>> routes) {
        routes.put("/bee-college/bs/v6/findSectionList", r -> Shop.ok(tabs(sections, null)));
        routes.put("/bee-college/bs/categoryList", r -> Shop.ok(tabs(categories, r.get("parentId"))));
        routes.put("/bee-college/bs/v6/module/data", this::moduleData);
        routes.put("/bee-college/bs/v6/articleList", this::articleList);
        routes.put("/bee-college/bs/v6/article", this::article);
        routes.put("/bee-college/bs/v6/findSelection", this::questions);
        routes.put("/bee-college/bs/like", this::like);
        routes.put("/bee-college/bs/share", this::share);
        routes.put("/bee-college/bs/v6/quizAnswer", this::quizAnswer);
    }

    // TypeTabVo list: the sections, or the child categories of parentId.
    private static JsonArray tabs(JsonArray all, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject t = e.getAsJsonObject();
            if (parentId != null && !Shop.str(t, "parentId").equals(parentId)) continue;
            JsonObject tab = t.deepCopy();
            tab.remove("parentId");
            out.add(tab);
        }
        return out;
    }

    // InfoVo: banner, hotActivity (the menu), broadcast and one column per recommended block with its first articles.
    private JsonObject moduleData(Req r) {
        JsonObject u = shop.user(r), d = new JsonObject();
        for (String k : new String[]{"banner", "hotActivity", "broadcast"}) d.add(k, seed.get(k));
        JsonArray columns = new JsonArray();
        for (JsonElement e : blocks) {
            JsonObject b = e.getAsJsonObject(), col = new JsonObject();
            for (String k : new String[]{"id", "name", "iconUrl", "clickUrl"}) col.add(k, b.get(k));
            JsonArray list = new JsonArray();
            for (JsonObject a : blockArticles(b)) if (list.size() < BLOCK_SHOWN) list.add(item(a, u));
            col.add("articles", list);
            columns.add(col);
        }
        d.add("column", columns);
        return Shop.ok(d);
    }

    private List<JsonObject> blockArticles(JsonObject block) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : block.getAsJsonArray("articleIds")) {
            JsonObject a = Shop.find(articles, "id", id.getAsString());
            if (a != null) out.add(a);
        }
        return out;
    }

    // A page of CollegeItemBean. articleType 2 = the articles of recommended block sectionId, 1 = of category
    // iconId, 0 = of section sectionId; the GET by categoryId (no type) matches the section or the category.
    // sorting 1 = most read first, 2 = newest first, else the articles' own sort.
    private JsonObject articleList(Req r) {
        String section = r.get("sectionId").isEmpty() ? r.get("categoryId") : r.get("sectionId");
        String icon = r.get("iconId");
        int type = r.num("articleType", -1);
        List<JsonObject> hits = new ArrayList<>();
        if (type == 2) {
            JsonObject b = Shop.find(blocks, "id", section);
            if (b != null) hits.addAll(blockArticles(b));
        } else {
            for (JsonElement e : articles) {
                JsonObject a = e.getAsJsonObject();
                boolean inSection = Shop.str(a, "sectionId").equals(section), inCategory = Shop.str(a, "iconId").equals(type == 1 ? icon : section);
                if (type == 1 ? inCategory : type == 0 ? inSection : inSection || inCategory) hits.add(a);
            }
        }
        int sorting = r.num("sorting", 0);
        if (sorting == 1) hits.sort(Comparator.comparingDouble((JsonObject a) -> Shop.num(a, "readNum")).reversed());
        else if (sorting == 2) hits.sort(Comparator.comparingDouble((JsonObject a) -> Shop.num(a, "createTime")).reversed());
        else hits.sort(Comparator.comparingDouble(a -> Shop.num(a, "sort")));
        JsonObject u = shop.user(r);
        List<JsonObject> items = new ArrayList<>();
        hits.forEach(a -> items.add(item(a, u)));
        return Shop.ok(Shop.page(items, r));
    }

    // An article as the lists show it, with like / study = whether this user liked / read it.
    private static JsonObject item(JsonObject a, JsonObject u) {
        JsonObject o = a.deepCopy();
        for (String k : new String[]{"quiz", "likes", "readers", "questions"}) o.remove(k);
        o.addProperty("like", has(a, "likes", u) ? 1 : 0);
        o.addProperty("study", has(a, "readers", u) ? 1 : 0);
        return o;
    }

    private static boolean has(JsonObject a, String set, JsonObject u) {
        return u != null && a.getAsJsonArray(set).contains(new JsonPrimitive(Shop.str(u, "userCode")));
    }

    // CourseDetailBean. Reading counts once per user in readNum (the "已学习" count) and marks it studied.
    private JsonObject article(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        JsonObject a = Shop.find(articles, "id", r.get("articleId"));
        if (a == null) return Shop.fail(5001, "课程不存在或已下架");
        if (!has(a, "readers", u)) {
            a.getAsJsonArray("readers").add(Shop.str(u, "userCode"));
            a.addProperty("readNum", a.get("readNum").getAsInt() + 1);
        }
        return Shop.ok(item(a, u));
    }

    // A page of QuestionBean of article articleId: quizState given = the questions in that state (1 = answered
    // by the lecturer), else quizShow=1 = the questions shown to readers; newest first.
    private JsonObject questions(Req r) {
        JsonObject a = Shop.find(articles, "id", r.get("articleId"));
        if (a == null) return Shop.fail(5001, "课程不存在或已下架");
        String key = r.get("quizState").isEmpty() ? "show" : "quizState";
        String want = key.equals("show") ? r.get("quizShow") : r.get("quizState");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (Shop.str(q, key).equals(want)) hits.add(q);
        }
        hits.sort(Comparator.comparingDouble((JsonObject q) -> Shop.num(q, "quizTime")).reversed());
        return Shop.ok(Shop.page(hits, r));
    }

    // like=1 adds the user's like (once per user), like=0 takes it back; pointNum follows.
    private JsonObject like(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        JsonObject a = Shop.find(articles, "id", r.get("articleId"));
        if (a == null) return Shop.fail(5001, "课程不存在或已下架");
        JsonArray likes = a.getAsJsonArray("likes");
        JsonPrimitive me = new JsonPrimitive(Shop.str(u, "userCode"));
        boolean want = r.num("like", 1) == 1;
        if (want != likes.contains(me)) {
            if (want) likes.add(me);
            else likes.remove(me);
            a.addProperty("pointNum", a.get("pointNum").getAsInt() + (want ? 1 : -1));
        }
        JsonObject d = new JsonObject();
        d.addProperty("like", want ? 1 : 0);
        d.addProperty("pointNum", a.get("pointNum").getAsInt());
        return Shop.ok(d);
    }

    // Each reported share counts.
    private JsonObject share(Req r) {
        if (shop.user(r) == null) return Shop.expired();
        JsonObject a = Shop.find(articles, "id", r.get("articleId"));
        if (a == null) return Shop.fail(5001, "课程不存在或已下架");
        a.addProperty("shareNum", a.get("shareNum").getAsInt() + 1);
        return Shop.ok(new JsonPrimitive(a.get("shareNum").getAsInt()));
    }

    // The answer msg to the quick quiz of article id is checked against the quiz's answer (case and blanks
    // ignored); a right one is kept as the user's question shown to readers, a wrong one is refused.
    private JsonObject quizAnswer(Req r) {
        JsonObject u = shop.user(r);
        if (u == null) return Shop.expired();
        JsonObject a = Shop.find(articles, "id", r.get("id"));
        if (a == null) return Shop.fail(5001, "课程不存在或已下架");
        if (!a.has("quiz")) return Shop.fail(400, "该课程没有快答题");
        String msg = r.get("msg");
        if (msg.isEmpty()) return Shop.fail(400, "请填写答案");
        if (!norm(msg).equals(norm(Shop.str(a.getAsJsonObject("quiz"), "answer")))) return Shop.fail(400, "回答错误，再想想吧");
        JsonObject q = new JsonObject();
        q.addProperty("userName", Shop.str(u, "nickName"));
        q.addProperty("userPicture", Shop.str(u, "headUrl"));
        q.addProperty("quizMsg", msg);
        q.addProperty("answerName", "");
        q.addProperty("answerMsg", "");
        q.addProperty("quizTime", System.currentTimeMillis());
        q.addProperty("quizState", 0);
        q.addProperty("show", 1);
        a.getAsJsonArray("questions").add(q);
        return Shop.ok(Shop.result(200, "回答正确"));
    }

    private static String norm(String s) {
        return s.replaceAll("\\s+", "").toLowerCase();
    }
}
