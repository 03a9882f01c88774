/*
 * Bottom share panel that sends one web link, built from a type, title, content, target URL and
 * image URLs, to the two targets listed in initViews. setShareContent creates the helper and
 * setUmShareListener supplies the callback. A tap on a target hands both to the helper in
 * shareToSocial before the panel closes, and dismiss drops them, so each showing needs new setup.
 */
package com.tellebex.app_home.providers.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tellebex.app_home.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.share.SocialShareHelper;
import com.tellebex.common_module.ui.window.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板弹窗
 */
public class ShareWebLinkDialog extends BasePopupWindow {
    /**
     * 分享助理
     */
    private SocialShareHelper shareHelper;
    private UMShareListener umShareListener;

    public ShareWebLinkDialog(@NonNull Context context, boolean isSupportWork) {
        super(context, R.layout.app_home_dialog_share_bottom_panel);
        initViews(isSupportWork);
    }

    public ShareWebLinkDialog setShareContent(int type, String title, String content, String targetUrl, String imageUrl, String thumbUrl) {
        // Each call replaces the helper. The Activity cast requires the dialog to be created with
        // an Activity context.
        SocialShareHelper shareHelper = new SocialShareHelper((Activity) getContext(), type, title, content, targetUrl, imageUrl, thumbUrl);
        this.shareHelper = shareHelper;
        return this;
    }

    public ShareWebLinkDialog setUmShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
        return this;
    }

    private void initViews(boolean isSupportWork) {
        final ViewHolder viewHolder = getViewHolder();
        viewHolder.setClickListener(R.id.dialog_close, v -> dismiss());
        viewHolder.setClickListener(R.id.base_shadow, v -> dismiss());

        List<ShareItemAdapter.Item> list = new ArrayList<>();
        list.add(new ShareItemAdapter.Item("微信", R.drawable.app_home_ic_share_wechat_icon, v -> shareToSocial(SHARE_MEDIA.WEIXIN)));
        list.add(new ShareItemAdapter.Item("朋友圈", R.drawable.app_home_ic_share_pyq_icon, v -> shareToSocial(SHARE_MEDIA.WEIXIN_CIRCLE)));

        RecyclerView share_recyclerView = viewHolder.get(R.id.share_recyclerView);
        // The span count equals the number of targets, so both items share one row.
        share_recyclerView.setLayoutManager(new GridLayoutManager(getContext(), list.size()));
        ShareItemAdapter adapter = new ShareItemAdapter(getContext());
        share_recyclerView.setAdapter(adapter);
        adapter.setCollection(list);
    }

    private void shareToSocial(SHARE_MEDIA media) {
        if (shareHelper != null) {
            // The listener is attached just before sharing because dismiss detaches it from the
            // helper.
            shareHelper.setUmShareListener(umShareListener);
            shareHelper.showToSocial(media);
        }
        // The panel closes after every tap, whether or not content was set.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Detaching the listener and dropping the helper means a reused panel shares nothing until
        // setShareContent is called again.
        super.dismiss();
        if (shareHelper != null) {
            shareHelper.setUmShareListener(null);
            shareHelper = null;
        }
        umShareListener = null;
    }

    @Override
    protected View getBackgroundShadow() {
        return findViewById(R.id.base_shadow);
    }

    @Override
    protected View getContainer() {
        return findViewById(R.id.base_container);
    }

}
