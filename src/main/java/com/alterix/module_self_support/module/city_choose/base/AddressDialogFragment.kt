/*
 * Shows a bottom dialog for picking a province, then a city, then a district, as cascading tabs
 * that share one RecyclerView. Each tab's loaded list, scroll position and selected index are kept
 * in mPageDataMap, keyed by tab position. Selecting a tab either restores that cached page or
 * requests it over Http, using the id of the item chosen on the previous level. Tapping an item
 * renames the current tab and records the choice. changeTab then opens the next tab, drops the
 * later tabs, or at the last level passes the chosen items to the listener and closes.
 * initRecycler must run before initTabLayout, because the item click listener is attached to the
 * adapter created there.
 */
package com.alterix.module_self_support.module.city_choose.base

import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.alterix.module_self_support.R
import com.alterix.module_self_support.http.Http
import com.alterix.module_self_support.module.city_choose.adapter.AddressAdapter
import com.alterix.module_self_support.module.city_choose.bean.AddressItem
import com.alterix.module_self_support.module.city_choose.bean.City
import com.alterix.module_self_support.module.city_choose.bean.District
import com.alterix.module_self_support.module.city_choose.bean.PageData
import com.alterix.module_self_support.module.city_choose.bean.Province
import com.alterix.module_self_support.module.city_choose.callback.AddressSelectedListener
import com.alterix.module_self_support.module.city_choose.callback.DataCallBack
import tellebex.common.api_client_lib.callback.PojoResponse
import tellebex.common.simplify.adapter.ItemClickListener
import tellebex.common.util_lib.device.DensityUtil

class AddressDialogFragment : DialogFragment() {

    /**
     * Levels are 0 for province, 1 for city and 2 for district, matching the branches of
     * newPageData.
     */
    private val mMaxLevel = 3
    private var addressSelectedListener: AddressSelectedListener? = null
    internal var addressAdapter: AddressAdapter? = null
    /**
     * A missing entry means that level has not been loaded yet, and onTabSelected relies on this
     * to decide whether to query.
     */
    internal val mPageDataMap by lazy {
        SparseArray<PageData>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.module_self_support_fragment_layout_address_bottom_sheet_dialog, container, false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        initTabLayout()

        // Adding the first tab as selected fires onTabSelected for position 0, which loads the
        // provinces, so the listener from initTabLayout must already be registered.
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(createTab(), true)

        requireView().findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
            dismiss()
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initWindow()
    }

    private fun initWindow() {
        dialog!!.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            //宽高尺寸自定
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // For example, a 2000 px tall screen gives a 1500 px dialog, which setGravity pins to
            // the bottom edge.
            lp.height = DensityUtil.getScreenHeight() * 3 / 4
            lp.horizontalMargin = 0f
            it.attributes = lp
            it.setGravity(Gravity.BOTTOM)
        }
    }

    private fun initRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        addressAdapter = AddressAdapter(activity!!)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = addressAdapter
    }

    private fun initTabLayout() {
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                mPageDataMap[tab.position]?.let {
                    // Saves the last visible row so that returning to this tab scrolls back to it.
                    it.currPosition = (requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                var pageData: PageData? = mPageDataMap[position]
                // With no cached page, a new callback object is created per request and stored in
                // the tab's tag, which is what the identity check in onBack compares against.
                if (pageData == null) {
                    val back = object : DataCallBack {
                        override fun onBack(pageData1: PageData) {
                            val tabLayout = view?.findViewById<TabLayout>(R.id.tab_layout) ?: return
                            // Only the latest request of a tab still shown may fill it; TabLayout
                            // reuses a removed Tab object, so its tag and not the object tells.
                            if (tabLayout.getTabAt(position)?.tag !== this) return
                            mPageDataMap.put(position, pageData1)
                            // The page is cached even if the user has moved to another tab, but it
                            // is only put on screen when its own tab is selected.
                            if (tabLayout.selectedTabPosition == position) {
                                setPageData(pageData1)
                            }
                        }
                    }
                    tab.tag = back
                    newPageData(position, back)
                } else {
                    setPageData(pageData)
                }
            }

            fun setPageData(pageData: PageData) {
                addressAdapter?.setCollection(pageData.addressItems)
                addressAdapter?.setSelectedIndex(pageData.selectedIndex)
                // Restores the scroll spot saved in onTabUnselected or on an item click.
                requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(pageData.currPosition)
            }
        })
        addressAdapter?.setItemClickListener(object : ItemClickListener<AddressItem> {
            override fun onItemClick(index: Int, item: AddressItem) {

                //更新tab
                val selectedTabPosition = requireView().findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition
                // The tab title changes from the placeholder to the chosen name, so the tabs read
                // as the path picked so far.
                requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(selectedTabPosition)?.text = item.address

                //记住列表位置
                val pageData = mPageDataMap[selectedTabPosition]
                if (pageData != null) {
                    pageData.currPosition = (requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }
                //记住选中角标
                val page = mPageDataMap[selectedTabPosition]
                if (page != null) {
                    page.selectedIndex = index
                }

                addressAdapter?.setSelectedIndex(index)

                // The tab position doubles as the level number passed to changeTab.
                changeTab(selectedTabPosition)

            }
        })

    }

    private fun changeTab(level: Int) {
        val tabCount = requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount

        // For example, with three tabs shown and an item tapped on tab 0, tabCount is 3 and level
        // is 0. The first two branches fail, so tabs 2 and 1 and their pages are removed, and a
        // new tab 1 loads cities for the new province.
        if (level == mMaxLevel - 1) {
            //最后一级点击了，返回结果
            onResult()
        } else if (level < mMaxLevel - 1 && level == requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount - 1) {
            //点击的是最后一页(没有)，创建新页
            createNewTab()
        } else if (level < tabCount - 1 && tabCount >= level + 1) {
            //点击的是中间页，那么清除后面的tab数据
            for (i in tabCount - 1 downTo level + 1) {
                // Removing from the highest position downward keeps the remaining indices valid as
                // tabs are taken off the end.
                mPageDataMap.remove(i)
                requireView().findViewById<TabLayout>(R.id.tab_layout).removeTabAt(i)
            }
            createNewTab()
        }
    }

    private fun createNewTab() {
        // Selecting the new tab fires onTabSelected, which finds no cached page and fetches the
        // next level.
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(createTab(), true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
    }

    /**
     * 返回结果
     */
    private fun onResult() {
        // Collects the selectedItem of the pages keyed 0 up to size minus one, in order. The keys
        // stay contiguous from 0 because changeTab only removes the highest positions, and a page
        // with no selection adds null.
        val result = ArrayList<AddressItem?>()
        for (i in 0 until mPageDataMap.size()) {
            val page = mPageDataMap[i]
            val addressItem = page.selectedItem
            result.add(addressItem)
        }
        addressSelectedListener?.onResult(result)
        dismiss()
    }

    /**
     * For levels 1 and 2, the parent id is the id of the item selected on the previous level's
     * page, or null if that page or its selection is missing. Each built item carries its level
     * number, and the callback receives a new PageData with default position and selection.
     */
    fun newPageData(level: Int, dataCallBack: DataCallBack?) {
        when (level) {
            0 -> {
                Http.queryProvince().execute(object : PojoResponse<List<Province>>() {
                    override fun onResponsePojo(code: Int, rst: List<Province>?) {
                        val pageData = PageData()
                        // A null result still produces an empty page, which is passed to the
                        // callback.
                        rst?.forEach {
                            pageData.addressItems.add(AddressItem(0, it.provinceName, it.provinceCode))
                        }
                        dataCallBack?.onBack(pageData)
                    }
                })
            }
            1 -> {
                val pageData0 = mPageDataMap[0]
                var parentId: String? = null
                if (pageData0 != null) {
                    val addressItem0 = pageData0.selectedItem
                    if (addressItem0 != null) {
                        parentId = addressItem0.id
                    }
                }
                Http.queryCity(parentId).execute(object : PojoResponse<List<City>>() {
                    override fun onResponsePojo(code: Int, rst: List<City>?) {
                        val pageData = PageData()
                        rst?.forEach {
                            pageData.addressItems.add(AddressItem(1, it.cityName, it.cityCode))
                        }
                        dataCallBack?.onBack(pageData)
                    }
                })
            }
            2 -> {
                val pageData1 = mPageDataMap[1]
                var parentId: String? = null
                if (pageData1 != null) {
                    val addressItem1 = pageData1.selectedItem
                    if (addressItem1 != null) {
                        parentId = addressItem1.id
                    }
                }
                Http.queryDistrict(parentId).execute(object : PojoResponse<List<District>>() {
                    override fun onResponsePojo(code: Int, rst: List<District>?) {
                        val pageData = PageData()
                        rst?.forEach {
                            pageData.addressItems.add(AddressItem(2, it.areaName, it.areaCode))
                        }
                        dataCallBack?.onBack(pageData)
                    }
                })
            }

        }
    }


    private fun createTab(): TabLayout.Tab {
        // Every new tab starts with this placeholder label, which an item click later replaces
        // with the chosen address.
        return requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText("请选择")
    }

    fun setAddressSelectedListener(addressSelectedListener: AddressSelectedListener?) {
        this.addressSelectedListener = addressSelectedListener
    }

    /**
     * Dropping the listener here means a dismissed dialog no longer holds a reference to it.
     */
    override fun dismiss() {
        super.dismiss()
        addressSelectedListener = null
    }

}
