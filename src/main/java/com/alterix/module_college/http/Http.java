/*
 * Static request builders for the college endpoints. Each method fills a Params map and binds it
 * to one endpoint class through InvokeClient, then returns the InvokeCallback. The caller attaches
 * any response handling and calls execute. articleLike and changeLike share the like endpoint: the
 * first flips the current state, and the second sends the value it is given. getArticleList and
 * the five-argument bsArticleList share the v6 article-list endpoint, while the two-argument
 * bsArticleList calls a separate GET list endpoint.
 */
package com.alterix.module_college.http;

import com.tellebex.common_api.new_api.Get_bee_college_bs_articleList;
import com.tellebex.common_api.new_api.Get_bee_college_bs_categoryList;
import com.tellebex.common_api.new_api.Get_bee_college_bs_v6_article;
import com.tellebex.common_api.new_api.Get_bee_college_bs_v6_findSection;
import com.tellebex.common_api.new_api.Get_bee_college_bs_v6_findSectionList;
import com.tellebex.common_api.new_api.Get_bee_college_bs_v6_module_data;
import com.tellebex.common_api.new_api.Post_bee_college_bs_like;
import com.tellebex.common_api.new_api.Post_bee_college_bs_share;
import com.tellebex.common_api.new_api.Post_bee_college_bs_v6_articleList;
import com.tellebex.common_api.new_api.Post_bee_college_bs_v6_quizAnswer;

import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 网络请求
 */
public class Http {

    /**
     * Sends the opposite of the current state: a curStatus of 0 sends like=1, and any other value
     * (1, or for example 2) sends like=0.
     */
    public static InvokeCallback articleLike(String articleId, int curStatus) {
        Params params = new Params();
        params.put("articleId", articleId);
        params.put("like", curStatus == 0 ? 1 : 0);
        return InvokeClient.with(Post_bee_college_bs_like.class).newInvoke(params);
    }

    /**
     * 用户分享
     * @param articleId 文章id
     */
    public static InvokeCallback userShare(String articleId) {
        // Only the article id is sent, so the share is recorded against that article.
        Params params = new Params();
        params.put("articleId", articleId);
        return InvokeClient.with(Post_bee_college_bs_share.class).newInvoke(params);
    }

    /**
     * 获取文章详情
     * @param articleId 文章id
     * @return InvokeCallback
     */
    public static InvokeCallback getArticleDetail(String articleId) {
        Params params = new Params();
        params.put("articleId", articleId);
        return InvokeClient.with(Get_bee_college_bs_v6_article.class).newInvoke(params);
    }

    /**
     * 获取文章列表
     * @param articleType 文章类型
     * @return InvokeCallback
     */
    public static InvokeCallback getArticleList(int articleType, String categoryId, String parentId) {
        // The arguments are renamed on the wire: categoryId goes out as sectionId and parentId as
        // iconId.
        Params params = new Params();
        // Always page 1 with sorting 0, and no pageSize is sent, unlike bsArticleList, which sends
        // 20.
        params.put("pageNo", 1);
        params.put("articleType", articleType);
        params.put("sectionId", categoryId);
        params.put("iconId", parentId);
        params.put("sorting", 0);
        return InvokeClient.with(Post_bee_college_bs_v6_articleList.class).newInvoke(params);
    }

    /**
     * 快答题　回答
     * @param id 关联id
     * @param msg 回答内容
     * @return InvokeCallback
     */
    public static InvokeCallback quizAnswer(String id, String msg) {
        Params params = new Params();
        params.put("id", id);
        params.put("msg", msg);
        return InvokeClient.with(Post_bee_college_bs_v6_quizAnswer.class).newInvoke(params);
    }

    /**
     * The id passed in goes out under the key parentId, so it asks for the entries below that
     * category.
     */
    public static InvokeCallback bsCategoryList(String categoryId) {
        Params params = new Params();
        params.put("parentId", categoryId);
        return InvokeClient.with(Get_bee_college_bs_categoryList.class).newInvoke(params);
    }

    /**
     * 课堂文章列表
     */
    public static InvokeCallback bsArticleList(String categoryId, String parentId, int sorting, int currentMenuId, int pageNo) {
        // categoryId and parentId go out as sectionId and iconId, the same mapping as
        // getArticleList.
        Params params = new Params();
        params.put("sectionId", categoryId);
        params.put("iconId", parentId);
        params.put("sorting", sorting);
        // 未指定类型时，按是否有栏目id决定类型
        if (currentMenuId == 0) {
            // A currentMenuId of 0 is resolved from categoryId. For example, categoryId "abc"
            // keeps articleType 0, and an empty or null categoryId gives articleType 1. Any
            // non-zero menu id, such as 2, is sent unchanged.
            currentMenuId = !TextUtil.isEmpty(categoryId) ? 0 : 1;
        }
        params.put("articleType", currentMenuId);
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        return InvokeClient.with(Post_bee_college_bs_v6_articleList.class).newInvoke(params);
    }

    /**
     *  获取学院首页数据
     */
    public static InvokeCallback getCollegeHomeList() {
        // No parameters; the endpoint class alone decides what is fetched.
        Params params = new Params();
        return InvokeClient.with(Get_bee_college_bs_v6_module_data.class).newInvoke(params);
    }

    /**
     *  获取课堂栏目列表
     */
    public static InvokeCallback bsV6CategoryList() {
        Params params = new Params();
        return InvokeClient.with(Get_bee_college_bs_v6_findSectionList.class).newInvoke(params);
    }

    /**
     * 获取分类文章列表
     */
    public static InvokeCallback bsArticleList(String categoryId, int pageNo) {
        // Sends categoryId under its own name to the GET list endpoint, with a fixed pageSize of
        // 20.
        Params params = new Params();
        params.put("categoryId", categoryId);
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        return InvokeClient.with(Get_bee_college_bs_articleList.class).newInvoke(params);
    }


    /**
     * The sectionId argument is sent under the key articleId.
     */
    public static InvokeCallback findSelection(String sectionId, int page, int quizState) {
        Params params = new Params();
        params.put("articleId", sectionId);
        params.put("pageNo", page);
        // The two keys never go together. A non-zero quizState, such as 1 from
        // CollegeTab2Presenter, is sent as quizState. A value of 0, as from CollegeTab3Presenter,
        // sends quizShow=1 instead.
        if (quizState != 0) {
            params.put("quizState", quizState);
        } else {
            params.put("quizShow", 1);
        }
        return InvokeClient.with(Get_bee_college_bs_v6_findSection.class).newInvoke(params);
    }

    /**
     * Sends the given like value as is, with no inversion, so the caller chooses the target state.
     */
    public static InvokeCallback changeLike(String articleUuid, int like) {
        Params params = new Params();
        params.put("like", like);
        params.put("articleId", articleUuid);
        return InvokeClient.with(Post_bee_college_bs_like.class).newInvoke(params);
    }

}
