/*
 * Starts a product search. The keyboard search key, the search button and a tap on a hot term all
 * go through search, which checks the key, opens the result page with it and closes this page.
 * loadData asks the presenter for hot terms, which arrive through setSearchHot.
 */
package com.alterix.module_self_support.module.search

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseActivity
import com.alterix.module_self_support.R
import com.alterix.module_self_support.module.search.adapter.SearchHotListAdapter
import com.alterix.module_self_support.module.search.bean.SearchHotBean
import com.alterix.module_self_support.module.search.presenter.SearchInputPresenter
import com.alterix.module_self_support.module.search.presenter.SearchInputViewer

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.simplify.adapter.ItemClickListener
import tellebex.common.util_lib.ToastUtil

/**
 * 自营商品搜索输入页：输入关键字或点热门搜索，打开搜索结果页并关闭本页。
 */
@Route(path = "/self_support/search_input")
class SearchInputActivity : BaseActivity(), SearchInputViewer {

    @PresenterLifeCycle
    internal val presenter = SearchInputPresenter(this)

    private var hotListAdapter: SearchHotListAdapter? = null

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_self_support_activity_search_input)
        val input = findViewById<EditText>(R.id.search_input)
        // 从结果页回来时带着上次的关键字
        input.setText(intent.getStringExtra("searchKey"))
        // Puts the cursor after any restored key so typing continues it; with no extra the text is
        // empty and the cursor sits at 0.
        input.setSelection(input.text.length)
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(input.text.toString())
            // Returning true only for the search action consumes it, so other actions fall through
            // to the default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        bindView<android.view.View>(R.id.search_btn) { search(input.text.toString()) }
        bindView<android.view.View>(R.id.action_back) { finish() }

        hotListAdapter = SearchHotListAdapter(this)
        hotListAdapter?.setItemClickListener(object : ItemClickListener<SearchHotBean> {
            override fun onItemClick(position: Int, data: SearchHotBean?) {
                // A hot item with null text reaches search as null and is stopped there with the
                // prompt.
                search(data?.hotText)
            }
        })
        findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(this@SearchInputActivity)
            adapter = hotListAdapter
        }
    }

    override fun loadData() {
        presenter.getHotSearch()
    }

    override fun setSearchHot(searchHotList: List<SearchHotBean>?) {
        hotListAdapter?.collection = searchHotList
    }

    private fun search(key: String?) {
        val searchKey = key?.trim()
        // For example, "  shoes " is sent as "shoes", while null, "" or "   " only shows the
        // prompt and stays on this page.
        if (searchKey.isNullOrEmpty()) {
            ToastUtil.showToast("请输入搜索内容")
            return
        }
        ARouter.getInstance().build("/self_support/search_result").withString("searchKey", searchKey).navigation()
        // The input page closes after opening the results, so going back from the results skips
        // it.
        finish()
    }
}
