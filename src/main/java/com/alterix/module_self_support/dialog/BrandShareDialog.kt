/*
 * Shows a brand promotion popup with two layouts built from one BrandGoodsVo: a poster
 * (share_layout) and a mini-program card (wx_share_layout). setData fills both layouts and wires
 * the buttons, then starts two requests that add the user's nickname, avatar and a QR code. Saving
 * turns the poster into a bitmap and writes it to a file. Sharing turns the card into a bitmap,
 * base64-encodes it and routes to a mini-program share URL. The nickname that the profile request
 * stores in userName is read when the share title is built, so setData must run before any button
 * is used.
 */
package com.alterix.module_self_support.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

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
import com.alterix.module_self_support.bean.BrandGoodsVo
import com.alterix.module_self_support.http.Http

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
import tellebex.common.imageloader.glide.ImageLoader
import tellebex.common.imageloader.glide.callback.DrawableLoadedCallback
import tellebex.common.ui_lib.loading.LoadingDialog
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.date.DateUtil
import tellebex.common.util_lib.file.FileUtil

class BrandShareDialog(context: Context) : BasePopupWindow(context, R.layout.module_self_support_dialog_brand_share) {
    /**
     * Set only by the profile response and read in the share title; until that response arrives it
     * is null, and the Kotlin template then writes the text "null" into the title.
     */
    private var userName: String? = null

    init {
        showAnim  = null
        dismissAnim  = null
    }

    override fun getBackgroundShadow(): View {
        return findViewById(R.id.base_shadow)
    }

    override fun getContainer(): View {
        return findViewById(R.id.base_container)
    }

    /**
     * Returns this so it can be chained after the constructor. A null brandGoodsVo does not throw,
     * because every read is null-safe, but the templates then show "null", as in "共null款".
     */
    fun setData(brandGoodsVo: BrandGoodsVo?): BrandShareDialog {
        val vh = viewHolder
        vh.loadImage(R.id.brand_icon, brandGoodsVo?.brandLogoUrl)
        vh.setText(R.id.brand_name, brandGoodsVo?.name)
        vh.setText(R.id.tag1, "共${brandGoodsVo?.total}款")
        vh.setText(R.id.tag2, "低至${brandGoodsVo?.minPrice}元")
        vh.setClickListener(R.id.dialog_close, View.OnClickListener { v: View? -> dismiss() })
        vh.setClickListener(R.id.base_shadow, View.OnClickListener { v: View? -> dismiss() })
        vh.setClickListener(R.id.save_pic, View.OnClickListener { v: View? -> saveSharePic() })
        vh.setClickListener(R.id.share_link, View.OnClickListener { v: View? -> shareToMiniProgram(brandGoodsVo) })
        val picIds = arrayOf(R.id.brand_pic1, R.id.brand_pic2, R.id.brand_pic3)
        val picWXIds = arrayOf(R.id.wx_brand_pic1, R.id.wx_brand_pic2, R.id.wx_brand_pic3)
        // Counts products so that only the first three fill slots; a fourth product gets id 3,
        // fails the size check and is skipped. With fewer than three products, the remaining slots
        // stay empty.
        var index = 0
        // The first products fill both the poster images and the mini-program card images
        brandGoodsVo?.products?.forEach { pro ->
            val id = index++
            if (id < picIds.size) {
                val imgShare = picIds[id]
                val imgWX = picWXIds[id]
                vh.loadImage(imgShare, pro.mainPic)
                // When the poster image loads, the same drawable is copied into the matching card
                // slot, so both layouts show one picture per product.
                val callback = DrawableLoadedCallback { url: String?, drawable: Drawable? -> vh.loadImage(imgWX, drawable) }
                ImageLoader.getInstance().displayImage(findViewById(imgShare) as ImageView, pro.mainPic, 0, callback)
            }
        }
        vh.setText(R.id.price_text, "${brandGoodsVo?.minPrice}")
        // A missing endTime falls back to 0 and is still formatted, not hidden.
        vh.setText(R.id.time_text, DateUtil.parseDate(brandGoodsVo?.endTime ?: 0, "MM月d日 HH:mm结束"))
        vh.setText(R.id.wx_price_text, "${brandGoodsVo?.minPrice}")
        vh.setText(R.id.wx_time_text, DateUtil.parseDate(brandGoodsVo?.endTime ?: 0, "MM月d日 HH:mm结束"))
        initUserMsg(brandGoodsVo)
        return this
    }

    /**
     * Starts two requests that do not depend on each other and may finish in either order; each
     * one writes only its own views.
     */
    private fun initUserMsg(brandGoodsVo: BrandGoodsVo?) {
        Http.getMyInfo().execute(object : ResultResponse() {
            public override fun onResponseSuccess(callId: Int, resp: JSONResp?) {
                val vh = viewHolder
                vh.setText(R.id.user_name, resp?.optString("nickName"))
                userName = (resp?.optString("nickName"))
                vh.loadImage(R.id.user_avatar, resp?.optString("headImgUrl"))
            }
        })
        // The scene is "<brandId>-<inviteCode>", the same value that shareToMiniProgram puts into
        // path; change both together. If no login provider is registered, inviteCode becomes the
        // text "null".
        Http.getWXQRcode("pages/brand/brand", "${brandGoodsVo?.id}-${(RouteServiceManager.provide("/p_login/user_data") as ILoginDataProvider?)?.inviteCode}")
            .execute(object : EmptyToastResponse() {
                public override fun onResponseSuccess(callId: Int, response: JSONObject?) {
                    super.onResponseSuccess(callId, response)
                    // The "data" field holds the QR image as base64. It is decoded on the io
                    // thread and set on the main thread. Any failure reaches the empty onError, so
                    // the QR view simply stays blank.
                    Observable.just(response?.optString("data"))
                        .map { s: String? -> BitmapToBase64.base64ToBitmap(s) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<Bitmap> {
                            override fun onNext(biamap: Bitmap) {
                                val vh = viewHolder
                                vh.loadImage(R.id.qrcode_icon, biamap)
                            }

                            override fun onError(e: Throwable) {
                            }

                            override fun onComplete() {
                            }

                            override fun onSubscribe(d: Disposable) {
                            }
                        })
                }
            })
    }

    private fun shareToMiniProgram(brandGoodsVo: BrandGoodsVo?) {
        LoadingDialog.showLoading(ImplTopActivityProvider.getTopActivity(), "正在生成图片...", false)
        // The delay emits on the main thread, so the view capture in the next map runs there; the
        // subscribeOn calls below do not move it. Base64 encoding then runs on io after observeOn.
        Observable.just(1)
            .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .map {
                val bmp = ShareImageUtils.getBitmap(findViewById(R.id.wx_share_layout), -0x1)
                bmp
            }
            .observeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { bmp -> BitmapToBase64.bitmapToBase64(bmp) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(base64: String) {
                    LoadingDialog.dismissLoading()
                    // Each query value is URL-encoded on its own so the base64 and Chinese text
                    // survive as route parameters. The path scene matches the QR code's scene
                    // format.
                    var url = "/wx_miniProgram/share"
                    url += "?picBase64=${URLUtils.encode(base64)}"
                    url += "&title=${URLUtils.encode("${userName}为您推荐:[${brandGoodsVo?.name}] 品牌好物")}"
                    url += "&description=${URLUtils.encode(brandGoodsVo?.description)}"
                    url += "&path=${URLUtils.encode("pages/brand/brand?scene=${brandGoodsVo?.id}-${(RouteServiceManager.provide("/p_login/user_data") as ILoginDataProvider?)?.inviteCode}")}"
                    RouteHandle.handle(url)
                    // The dialog closes only after a successful route. After an error it stays
                    // open, so the user can try again.
                    dismiss()
                }

                // A failure in either the capture or the encoding ends here, which hides the
                // loading dialog and shows a toast.
                override fun onError(e: Throwable) {
                    LoadingDialog.dismissLoading()
                    ToastUtil.showToast("生成图片失败")
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Renders the poster layout rather than the card layout and stores it under a file name made
     * from the current millisecond time.
     */
    private fun saveSharePic() {
        LoadingDialog.showLoading(ImplTopActivityProvider.getTopActivity(), "正在生成图片...", false)
        Observable.just(1)
            .map { ShareImageUtils.getBitmap(findViewById(R.id.share_layout), -0x1) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { bmp -> ImgFileUtils.saveFile(context, bmp, System.currentTimeMillis().toString() + "") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: String) {
                    LoadingDialog.dismissLoading()
                    // Success is decided by whether the returned path exists on disk, not by the
                    // save call. The dialog is dismissed only in the success case.
                    if (FileUtil.isFileExist(t)) {
                        ToastUtil.showToast("图片保存成功")
                        dismiss()
                    } else {
                        ToastUtil.showToast("图片保存失败")
                    }
                }

                // An exception hides the loading dialog but shows no toast, unlike a save that
                // finishes without creating the file.
                override fun onError(e: Throwable) {
                    LoadingDialog.dismissLoading()
                }

                override fun onComplete() {
                }
            })
    }
}
