/*
 * Renders a goods share card in a popup and lets the user either save it as an image or hand it to
 * a mini-program share route. The card shows the goods picture, the price, the tag price, the end
 * time, the user's nickname and avatar, and a mini-program QR code. setData fills the views from
 * the goods detail, then calls initUserMsg. initUserMsg starts two requests whose callbacks fill
 * more views later and store the nickname in userName, which the share title reads. Both actions
 * turn a view into a bitmap, process it through an RxJava chain, and show a loading dialog until
 * onNext or onError runs.
 */
package com.alterix.module_self_support.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView

import com.tellebex.common_impl.providers.ImplTopActivityProvider
import com.tellebex.common_module.ui.window.BasePopupWindow
import com.tellebex.common_module.utils.BitmapToBase64
import com.tellebex.common_module.utils.ImgFileUtils
import com.tellebex.common_module.utils.URLUtils
import com.tellebex.common_service.providers.ILoginDataProvider
import com.tellebex.common_service.utils.RouteHandle
import com.tellebex.common_service.utils.RouteServiceManager
import com.alterix.common_res.utils.share.ShareImageUtils
import com.alterix.module_self_support.R
import com.alterix.module_self_support.http.Http
import com.alterix.module_self_support.module.detail.bean.GoodsDetail

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import tellebex.common.api_client_lib.callback.EmptyToastResponse
import tellebex.common.api_client_lib.callback.ResultResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.ui_lib.loading.LoadingDialog
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.date.DateUtil
import tellebex.common.util_lib.file.FileUtil

class GoodsShareDialog(context: Context) :
    BasePopupWindow(context, R.layout.module_self_support_dialog_goods_share) {

    /**
     * Set only by the getMyInfo callback. It stays null until that response arrives, and
     * shareToMiniProgram puts it into the title as it is at share time.
     */
    private var userName: String? = null

    init {
        setDismissAnim(null)
        setShowAnim(null)
    }

    /**
     * base_shadow also gets a click listener in setData that dismisses the popup.
     */
    override fun getBackgroundShadow(): View {
        return findViewById(R.id.base_shadow)
    }

    override fun getContainer(): View {
        return findViewById(R.id.base_container)
    }

    /**
     * Returns this so calls can be chained. It must run before either button is usable, because it
     * attaches their listeners and starts the requests for the user data and the QR code.
     */
    fun setData(goodsDetail: GoodsDetail?): GoodsShareDialog {
        val holder = viewHolder
        holder.loadImage(R.id.goods_pic, goodsDetail?.mainPic)
        holder.loadImage(R.id.iv_product, goodsDetail?.mainPic)
        holder.setClickListener(R.id.dialog_close) { dismiss() }
        holder.setClickListener(R.id.base_shadow) { dismiss() }
        holder.setClickListener(R.id.save_pic) { saveSharePic() }
        holder.setClickListener(R.id.share_link) { shareToMiniProgram(goodsDetail) }

        holder.setText(R.id.price_text, "${goodsDetail?.price}")

        // smaller font for the decimal part of the price
        val spannerText = SpannableString(goodsDetail?.price ?: "")
        // Only a dot past index 0 starts the span. For "199.90" the dot is at index 3, so ".90" (3
        // to 6) is drawn at 14 dp, since the true flag makes the size dip.
        if (goodsDetail?.price != null && goodsDetail.price!!.indexOf(".") > 0) {
            spannerText.setSpan(
                AbsoluteSizeSpan(14, true),
                goodsDetail.price!!.indexOf("."),
                goodsDetail.price!!.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // The length counts every character, the dot included. "199.90" has 6 characters and gets
        // size 18, while "99.9" has 4 and gets 22.
        holder.setTextSize(R.id.tv_product_price,if(spannerText.length>5) 18 else 22)
        holder.setText(R.id.tv_product_price, spannerText)
        holder.setText(R.id.tv_product_name, goodsDetail?.name)
        holder.setText(R.id.tv_origin_price, "¥" + goodsDetail?.tagPrice)
        (holder.getView<View>(R.id.tv_origin_price) as TextView).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG //中间横线
        holder.setText(R.id.tv_product_origin_price, "¥" + goodsDetail?.tagPrice)
        (holder.getView<View>(R.id.tv_product_origin_price) as TextView).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG //中间横线

        // A null detail or endTime falls back to 0L before formatting.
        holder.setText(
            R.id.time_text, DateUtil.parseDate(
                goodsDetail?.endTime ?: 0L, "MM月d日 HH:mm结束"
            )
        )

        initUserMsg(goodsDetail)
        return this
    }

    private fun initUserMsg(goodsDetail: GoodsDetail?) {
        val holder = viewHolder
        // On success the nickname is written both to the view and to userName. The avatar URL goes
        // to loadImage.
        Http.getMyInfo().execute(object : ResultResponse() {
            override fun onResponseSuccess(callId: Int, resp: JSONResp?) {
                holder.setText(R.id.user_name, resp?.optString("nickName"))
                userName = resp?.optString("nickName")
                holder.loadImage(R.id.user_avatar, resp?.optString("headImgUrl"))
            }
        })
        // The scene is "<goodsId>-<inviteCode>". shareToMiniProgram builds the same pair for its
        // path, so the QR code and the shared link lead to the same page parameters.
        Http.getWXQRcode(
            "pages/goods/goods-detail",
            "${goodsDetail?.id}-${RouteServiceManager.provide<ILoginDataProvider>("/p_login/user_data")?.inviteCode}"
        ).execute(object : EmptyToastResponse() {
            override fun onResponseSuccess(callId: Int, response: JSONObject?) {
                super.onResponseSuccess(callId, response)
                // The "data" field holds a Base64 image. It is decoded on an io thread, since
                // subscribeOn(io) is the only scheduler above the map, and then shown on the main
                // thread. Decoding errors end in the empty onError.
                Observable.just(response?.optString("data"))
                    .map { BitmapToBase64.base64ToBitmap(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Bitmap> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(biamap: Bitmap) {
                            holder.loadImage(R.id.qrcode_icon, biamap)
                        }

                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    })
            }
        })
    }

    private fun shareToMiniProgram(goodsDetail: GoodsDetail?) {
        // The loading dialog is shown before the delay. Each outcome closes it: onNext or onError.
        LoadingDialog.showLoading(ImplTopActivityProvider.getTopActivity(), "正在生成图片...", false)
        // Rx uses the subscribeOn nearest the source, so the main-thread one applies and the io
        // one below has no effect. The delay fires on the main thread, so the view capture runs
        // there after one second; the Base64 encoding then moves to an io thread.
        Observable.just(1)
            .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .map { ShareImageUtils.getBitmap(findViewById(R.id.wx_share_layout)) }
            .observeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { BitmapToBase64.bitmapToBase64(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                // Each query value is URL-encoded separately, so Base64 characters and the Chinese
                // title survive in the route. The title is "<userName>为您推荐:<goods name>". The
                // popup closes only after the route is handed off.
                override fun onNext(base64: String) {
                    LoadingDialog.dismissLoading()
                    RouteHandle.handle(
                        "/wx_miniProgram/share?picBase64=" + URLUtils.encode(base64) +
                                "&title=" + URLUtils.encode("${userName}为您推荐:${goodsDetail?.name}") +
                                "&description=" + URLUtils.encode(goodsDetail?.description) +
                                "&path=" + URLUtils.encode("pages/goods/goods-detail?scene=${goodsDetail?.id}-${RouteServiceManager.provide<ILoginDataProvider>("/p_login/user_data")?.inviteCode}")
                    )

                    dismiss()
                }

                // A failed capture or encoding leaves the popup open and shows a toast.
                override fun onError(e: Throwable) {
                    LoadingDialog.dismissLoading()
                    ToastUtil.showToast("生成图片失败")
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Captures share_layout, passing Color.WHITE, and writes the bitmap to a file named by the
     * current millisecond timestamp.
     */
    private fun saveSharePic() {
        LoadingDialog.showLoading(ImplTopActivityProvider.getTopActivity(), "正在生成图片...", false)
        // As in shareToMiniProgram, the subscribeOn nearest the source is the main-thread one. No
        // observeOn sits between the two maps, so both the capture and saveFile run on the main
        // thread.
        Observable.just(1)
            .map { ShareImageUtils.getBitmap(findViewById(R.id.share_layout), Color.WHITE) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { bitmap: Bitmap? ->
                ImgFileUtils.saveFile(
                    context, bitmap, System.currentTimeMillis().toString() + ""
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(filePath: String) {
                    LoadingDialog.dismissLoading()
                    // Success is judged by whether a file exists at the returned path. On success
                    // the popup closes; on failure it stays open for another try.
                    if (FileUtil.isFileExist(filePath)) {
                        ToastUtil.showToast("图片保存成功")
                        dismiss()
                    } else {
                        ToastUtil.showToast("图片保存失败")
                    }
                }

                // Unlike the share path, an exception here only closes the loading dialog, with no
                // toast.
                override fun onError(e: Throwable) {
                    LoadingDialog.dismissLoading()
                }

                override fun onComplete() {
                }
            })
    }
}
