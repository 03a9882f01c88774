/*
 * Lets the user pick which product picture appears in a shareable poster, then renders the poster
 * to an image file and returns its path. The route supplies the product detail and the currently
 * selected picture URL; setView injects them, then builds the action bar and the picture strip.
 * Tapping a picture marks it selected and loads it into the poster's image view. Save draws the
 * poster view to a bitmap on the main thread, writes it on an IO thread, and returns the path and
 * chosen picture URL as the activity result.
 */
package com.tellebex.module_bussiness.module.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.ImgFileUtils;
import com.tellebex.module_bussiness.bean.ProductDetailAllBean;
import com.tellebex.module_bussiness.module.share.adapter.ChangePicChooseAdapter;
import com.tellebex.module_bussiness.module.share.presenter.ChangeQrCodePresenter;
import com.tellebex.module_bussiness.module.share.presenter.ChangeQrCodeViewer;
import com.alterix.common_res.utils.share.ShareImageUtils;
import com.alterix.common_res.utils.share.ShareViewSetDataUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.MD5EncodeUtil;
import tellebex.common.util_lib.view.Res;

@Route(path = "/bussiness/change_share_image")
public class ChangeQrCodeActivity extends BaseBarActivity implements ChangeQrCodeViewer {
    /**
     * The first two keys are route arguments; CHANGE_PATH and ARGS_SELECT_IMAGE also carry the
     * saved path and chosen URL back in the result.
     */
    public static final String ARGS_DETAIL_BEAN = "detailBean";
    public static final String ARGS_SELECT_IMAGE = "selectImage";
    public static final String CHANGE_PATH = "change_path";
    @Autowired(name = ARGS_DETAIL_BEAN)
    public ProductDetailAllBean detailBean;

    @Autowired(name = ARGS_SELECT_IMAGE)
    public String selectImage;

    @PresenterLifeCycle
    ChangeQrCodePresenter presenter = new ChangeQrCodePresenter(this);

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.lb_cm_default_white_action_bar;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Injection has to run before initData, which reads detailBean and selectImage.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.module_bussiness_activity_change_qr_code);
        initBar();
        initData(detailBean);
    }

    private void initBar() {
        setTitle("更换二维码主图");
        ViewHolder viewHolder = getViewHolder();
        viewHolder.setText(R.id.action_menu, "保存");
        viewHolder.setTextColor(R.id.action_menu, Res.color(R.color.lb_cm_red));
        viewHolder.setClickListener(R.id.action_menu, v -> {
            Observable.just(1).delay(10, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(integer -> {
                        // The view is drawn to a bitmap on the main thread because it reads views;
                        // the save that follows runs on an IO thread.
                        return ShareImageUtils.getBitmap(bindView(R.id.lin_share_content));
                    }).observeOn(Schedulers.io())
                    .map(bitmap -> {
                        if (getActivity() == null) {
                            return "";
                        }
                        // The file name is the MD5 of item id plus selected picture URL, so saving
                        // the same picture for the same item again gives the same name.
                        String imgPath = ImgFileUtils.saveFile(getActivity(), bitmap, MD5EncodeUtil.getMD5Encode(detailBean.itemId + changePicChooseAdapter.getSelectedPic()), true);
                        if (bitmap != null) {
                            // The bitmap is recycled once written, as nothing uses it after
                            // saving.
                            bitmap.recycle();
                        }
                        return imgPath;
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            // A path leads to the saved path and chosen picture URL being returned
                            // to the caller before the screen closes.
                            if (s != null) {
                                ToastUtil.showToast("更换成功");
                                Intent intent = new Intent();
                                intent.putExtra(CHANGE_PATH, s);
                                intent.putExtra(ARGS_SELECT_IMAGE, changePicChooseAdapter.getSelectedPic());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }

                        // Errors are ignored, so a failed capture or save leaves the screen open
                        // with no message.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Created in initData during setView; Save and the result both read its selected picture from
     * it.
     */
    ChangePicChooseAdapter changePicChooseAdapter;

    private void initData(ProductDetailAllBean detailBean) {
        RecyclerView selectImageList = bindView(R.id.select_image_list);
        selectImageList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        changePicChooseAdapter = new ChangePicChooseAdapter(getActivity());
        selectImageList.setAdapter(changePicChooseAdapter);
        changePicChooseAdapter.setCollection(detailBean.getPicUrlList());
        // The picture chosen on the previous screen starts selected.
        changePicChooseAdapter.setCurrSelectUrl(selectImage);
        // A tap updates the selection and only the poster's image view; the rest of the poster
        // keeps the data set below.
        changePicChooseAdapter.setItemClickListener((position, item) -> {
            changePicChooseAdapter.setCurrSelectUrl(item);
            getViewHolder().loadImage(R.id.iv_select_image, item);
        });

        // Fills the poster with the product's share data and the initial picture; this is the same
        // view Save later captures.
        ShareViewSetDataUtils.setData(findViewById(R.id.lin_share_content),
                detailBean.getSharePicVo(), changePicChooseAdapter.getSelectedPic(), null);
    }

}
