/*
 * Shows the detail page for one fuel station and lets the user pick a fuel type, a fuel name and a
 * pump gun before paying or navigating. The page is opened through a route that carries the
 * station id, the user's coordinates and a preferred type and name. loadData asks the presenter
 * for the station detail, and setOilStationView stores the returned bean; every later lookup reads
 * that bean. setOilStationView then preselects the preferred type and name and fills the price and
 * gun list. The three lists cascade: choosing a type rebuilds names, prices and guns, choosing a
 * name rebuilds prices and guns, and both clear the gun choice.
 */
package com.alterix.module_oil.module.location

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import java.util.Locale

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.base.BaseActivity
import com.tellebex.common_module.utils.AppUtils
import com.tellebex.common_module.utils.BarUtils
import com.tellebex.common_module.utils.MoneyUtils
import com.tellebex.common_service.utils.RouteHandle
import com.alterix.module_oil.R
import com.alterix.module_oil.bean.OilStationDetailBean
import com.alterix.module_oil.module.location.adapter.OilSelectItemAdapter
import com.alterix.module_oil.module.location.presenter.OilDetailPresenter
import com.alterix.module_oil.module.location.presenter.OilDetailViewer

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.simplify.launcher.LauncherHelper
import tellebex.common.util_lib.ToastUtil

@Route(path = "/oil/station_detail")
class OilStationDetailActivity: BaseActivity(), OilDetailViewer {
    /**
     * ARouter.inject in setView fills these fields from the route extras, and loadData sends the
     * id to the presenter.
     */
    @Autowired(name = "stationId")
    @JvmField
    var stationId: String? = null
    /**
     * The user's position, defaulting to 0.0, is sent with the detail request and becomes the
     * start point of the web navigation link.
     */
    @Autowired(name = "longitude")
    @JvmField
    var longitude: Double? = 0.0
    @Autowired(name = "latitude")
    @JvmField
    var latitude: Double? = 0.0
    /**
     * setOilStationView selects the list entry equal to this value; if nothing matches, the
     * adapter keeps its existing selection.
     */
    @Autowired(name = "oilGenre")
    @JvmField
    var oilGenre: String? = null
    @Autowired(name = "oilName")
    @JvmField
    var oilName: String? = null

    @PresenterLifeCycle
    internal var presenter: OilDetailPresenter = OilDetailPresenter(this)
    /**
     * This stays null until the presenter calls setOilStationView, so before then the lookup
     * helpers return empty lists and leave the prices untouched.
     */
    private var oilStationDetailBean: OilStationDetailBean? = null

    private var oilGenreAdapter: OilSelectItemAdapter? = null
    private var oilNameAdapter: OilSelectItemAdapter? = null
    /**
     * For the gun adapter, a select value of -1 means no gun is chosen, and the payment click
     * checks for it.
     */
    private var oilGunsAdapter: OilSelectItemAdapter? = null

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_oil_activity_oil_station_detail)
        // 注入所有的@AutoWired对象
        ARouter.getInstance().inject(this)
        initAppBar()

        initOilGenreRecycleView()
        initOilNameRecycleView()
        initOilGunRecycleView()

        // 事件绑定
        findViewById<TextView>(R.id.tv_oil_payment).setOnClickListener {
            // Payment is blocked only when the gun adapter exists and nothing is selected;
            // otherwise the selected gun label is sent, or null if the adapter is missing.
            if (oilGunsAdapter != null && oilGunsAdapter?.select == -1) {
                ToastUtil.showToast("请选择枪号")
            } else {
                presenter.getOilPayment(oilStationDetailBean?.stationId,
                    oilGunsAdapter?.select?.let { oilGunsAdapter?.list?.get(it) })
            }
        }

        findViewById<TextView>(R.id.tv_navigation).setOnClickListener {
            // 跳转高德或百度地图导航，都未安装则打开高德网页导航
            var oilStationName: String? = oilStationDetailBean?.adress
            // Amap is tried first, then Baidu Maps, then a web link; only the first one available
            // is used.
            if (AppUtils.isPackageAvailable("com.autonavi.minimap", activity)) {
                val intent = Intent()
                // The name fills %s, then the two %.6f slots latitude and longitude, so
                // 30.1234567 becomes "30.123457".
                val url = "androidamap://navi?sourceApplication=" + "ExampleApp" +
                        "&poiname=%s" +
                        "&lat=%.6f&lon=%.6f&dev=1&style=2"
                intent.data = Uri.parse(String.format(Locale.US, url, oilStationName, oilStationDetailBean?.latitude, oilStationDetailBean?.longitude))
                LauncherHelper.from(activity).startActivity(intent)
            } else if (AppUtils.isPackageAvailable("com.baidu.BaiduMap", activity)) {
                val intent = Intent()
                // Baidu's %f slots format to six decimals by default, with latitude first and the
                // coordinates declared as gcj02.
                val url = "baidumap://map/navi?coord_type=gcj02&location=%f,%f&src=" + activity.packageName
                intent.data = Uri.parse(String.format(Locale.US, url, oilStationDetailBean?.latitude, oilStationDetailBean?.longitude))
                LauncherHelper.from(activity).startActivity(intent)
            } else {
                // Here longitude comes before latitude in each pair, going from the user's routed
                // position to the station's position.
                var url =
                    String.format(Locale.US, "http://uri.amap.com/navigation?from=%.6f,%.6f&to=%.6f,%.6f&mode=car", longitude, latitude, oilStationDetailBean?.longitude, oilStationDetailBean?.latitude)
                RouteHandle.handle(url)
            }
        }

        // 提示语
        var builder: SpannableStringBuilder = SpannableStringBuilder()
        var tip1 = SpannableString("枪号")
        tip1.setSpan(ForegroundColorSpan(Color.parseColor("#FF07BF4C")), 0, tip1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        var tip2 = SpannableString("优惠加油")
        tip2.setSpan(ForegroundColorSpan(Color.parseColor("#FF07BF4C")), 0, tip2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("请您选择").append(tip1).append(",立享").append(tip2)
        findViewById<TextView>(R.id.tv_oil_tips).text = builder
    }

    private fun initAppBar() {
        BarUtils.setActionBarLayout(bindView(R.id.m_action_bar))
        BarUtils.setStatusBarTopPadding(bindView(R.id.oil_content))
        bindText(R.id.action_title, "油站详情")
        bindView<View>(
            R.id.action_back,
            View.OnClickListener { onBackPressed() })
    }

    private fun initOilGenreRecycleView() {
        // 初始化油品类型列表
        findViewById<RecyclerView>(R.id.oilGenre_list).layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        oilGenreAdapter = OilSelectItemAdapter(activity)
        // An empty ItemDecoration adds no offsets or drawing.
        findViewById<RecyclerView>(R.id.oilGenre_list).addItemDecoration(object : RecyclerView.ItemDecoration() {})
        findViewById<RecyclerView>(R.id.oilGenre_list).adapter = oilGenreAdapter
        // On a type click, names are rebuilt for that type and the first one is selected. For
        // example, type "92" with names [A, B] selects A and loads the price and guns for ("92",
        // A). The gun choice is reset to -1.
        oilGenreAdapter?.setItemClickListener { i, data ->
            this@OilStationDetailActivity.oilGenreAdapter?.select = i
            val selectedGenre: String? =
                oilStationDetailBean?.oilGenre?.get(i)
            var oilNames: List<String> = getOilNames(selectedGenre)
            this@OilStationDetailActivity.oilNameAdapter?.setCollection(oilNames)
            this@OilStationDetailActivity.oilNameAdapter?.select = 0
            // A type with no names passes a null name instead of reading index 0.
            setOilPrice(oilStationDetailBean?.oilGenre?.get(i), oilNames.getOrNull(0))
            this@OilStationDetailActivity.oilGunsAdapter?.setCollection(getGunNames(oilStationDetailBean?.oilGenre?.get(i), oilNames.getOrNull(0)))
            this@OilStationDetailActivity.oilGunsAdapter?.select = -1
        }
    }

    private fun initOilNameRecycleView() {
        // 初始化油品名称列表
        findViewById<RecyclerView>(R.id.oilName_list).layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        oilNameAdapter = OilSelectItemAdapter(activity)
        findViewById<RecyclerView>(R.id.oilName_list).addItemDecoration(object : RecyclerView.ItemDecoration() {})
        findViewById<RecyclerView>(R.id.oilName_list).adapter = oilNameAdapter
        oilNameAdapter?.setItemClickListener { i, data ->
            this@OilStationDetailActivity.oilNameAdapter?.select = i
            // The type comes from the current type selection, so changing the name keeps the
            // chosen type and updates only the price and the gun list.
            setOilPrice(oilGenreAdapter?.select?.let { oilStationDetailBean?.oilGenre?.get(it) },
                oilNameAdapter?.list?.get(i))
            this@OilStationDetailActivity.oilGunsAdapter?.setCollection(getGunNames(oilGenreAdapter?.select?.let { oilStationDetailBean?.oilGenre?.get(it) }, oilNameAdapter?.list?.get(i)))
            this@OilStationDetailActivity.oilGunsAdapter?.select = -1
        }
    }

    private fun initOilGunRecycleView() {
        // 初始化枪号列表
        findViewById<RecyclerView>(R.id.oilGuns_list).layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        oilGunsAdapter = OilSelectItemAdapter(activity)
        findViewById<RecyclerView>(R.id.oilGuns_list).addItemDecoration(object : RecyclerView.ItemDecoration() {})
        findViewById<RecyclerView>(R.id.oilGuns_list).adapter = oilGunsAdapter
        // The list starts with no gun chosen, so the payment button asks for one until the user
        // taps it.
        oilGunsAdapter?.select = -1
        oilGunsAdapter?.setItemClickListener { i, data ->
            this@OilStationDetailActivity.oilGunsAdapter?.select = i
        }
    }

    override fun loadData() {
        presenter.getOilStationDetail(stationId, longitude, latitude)
    }

    /**
     * The presenter calls this with the loaded detail, and it becomes the source for every later
     * selection lookup.
     */
    override fun setOilStationView(oilStationDetailBean: OilStationDetailBean?) {
        this.oilStationDetailBean = oilStationDetailBean

        // 刷新油站信息
        findViewById<TextView>(R.id.tv_stationName).text = oilStationDetailBean?.stationName
        findViewById<TextView>(R.id.tv_distance).text = oilStationDetailBean?.distance
        findViewById<TextView>(R.id.tv_adress).text = oilStationDetailBean?.adress

        // 刷新油品类型列表
        this@OilStationDetailActivity.oilGenreAdapter?.setCollection(oilStationDetailBean?.oilGenre)
        // If several types equal the preferred one, the last match wins because each match
        // overwrites select.
        oilStationDetailBean?.oilGenre?.forEachIndexed { index, it ->
            if (it == oilGenre) {
                this@OilStationDetailActivity.oilGenreAdapter?.select = index
            }
        }
        // 刷新油品种类列表
        var oilNames = getOilNames(
            oilStationDetailBean?.oilGenre?.get(
                this@OilStationDetailActivity?.oilGenreAdapter!!.select
            )
        )
        this@OilStationDetailActivity.oilNameAdapter?.setCollection(oilNames)
        // The preferred name is matched only within the names of the selected type.
        oilNames?.forEachIndexed { index, it ->
            if (it == oilName) {
                this@OilStationDetailActivity.oilNameAdapter?.select = index
            }
        }
        // 刷新油品详情
        setOilPrice(oilStationDetailBean?.oilGenre?.get(this@OilStationDetailActivity?.oilGenreAdapter!!.select), oilNames.getOrNull(this@OilStationDetailActivity?.oilNameAdapter!!.select))
        // 刷新枪号列表
        this@OilStationDetailActivity.oilGunsAdapter?.setCollection(getGunNames(oilStationDetailBean?.oilGenre?.get(this@OilStationDetailActivity?.oilGenreAdapter!!.select), oilNames.getOrNull(this@OilStationDetailActivity?.oilNameAdapter!!.select)))
    }

    /**
     * 通过油品类型从采集中筛选油品种类
     */
    private fun getOilNames(oilGenre: String?): List<String> {
        val oilNames = ArrayList<String>()
        // The comparison is case-sensitive, and a null type matches only entries whose type is
        // also null. Entries with a null name are skipped, and the original order is kept.
        oilStationDetailBean?.oilNames
            ?.forEach {
                if (oilGenre.equals(it.oilGenre, false)) {
                    it.oilName?.let { oilNames.add(it) }
                }
            }
        return oilNames
    }

    private fun setOilPrice(oilGenre: String?, oilName: String?) {
        // Only the first entry whose type and name both match is written to the views. If no entry
        // matches, the previous prices stay on screen.
        oilStationDetailBean?.oilNames?.forEach { o ->
            if (oilGenre == o.oilGenre && oilName == o.oilName) {
                findViewById<TextView>(R.id.tv_discountPrice).text = MoneyUtils.formatMoney(o.discountPrice)
                findViewById<TextView>(R.id.tv_differencePrice).text = "已降" + MoneyUtils.formatMoney(o.differencePrice)
                findViewById<TextView>(R.id.tv_nationalPrice).text = "国标价" + MoneyUtils.formatMoney(o.nationalPrice)
                // Assigning flags replaces all existing paint flags with the strike-through flag
                // alone.
                findViewById<TextView>(R.id.tv_nationalPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                return
            }
        }
    }

    /**
     * 通过油品类型和油品种类从采集中筛选枪号
     */
    private fun getGunNames(oilGenre: String?, oilName: String?): Collection<String> {
        val gunsNames = ArrayList<String>()
        // A gun matches when its oilType equals the type and its oilName equals the name exactly.
        // Duplicates are kept in order, and null gun numbers are dropped.
        oilStationDetailBean?.gunNos?.forEach { gunNo ->
            if (oilGenre == gunNo.oilType && oilName == gunNo.oilName) {
                gunNo.gunNo?.let { gunsNames.add(it) }
            }
        }
        return gunsNames
    }

    /**
     * The presenter supplies the payment URL, and the route handler opens it.
     */
    override fun setPaymentUrl(url: String?) {
        RouteHandle.handle(url)
    }
}
