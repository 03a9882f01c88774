/*
 * Shows the message center as six rows, one for each message type, and a click on a row opens the
 * list page for that type with its title. Pull-to-refresh and a MessageCenterRefreshEvent both ask
 * the presenter for summary info. The result comes back through updateMessageInfo, which fills
 * each row's headline and unread count. loadData is empty here.
 */
package com.tellebex.module_message;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.module_message.bean.MessageInfo;
import com.tellebex.module_message.event.MessageCenterRefreshEvent;
import com.tellebex.module_message.presenter.MessagePresenter;
import com.tellebex.module_message.presenter.MessageViewer;
import com.tellebex.module_message.ui.MessageIndexItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.view.Res;

@Route(path = "/message/index_page")
public class MessageActivity extends BaseBarActivity implements MessageViewer {

    /**
     * The presenter holds this activity as its viewer and answers through updateMessageInfo.
     */
    @PresenterLifeCycle
    MessagePresenter presenter = new MessagePresenter(this);
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_message_activity_message);
        setTitle("消息");
        swipeRefreshLayout = bindView(R.id.swipeRefreshLayout);
        // A pull calls the presenter again; the spinner is stopped when its answer arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.requestMessageInfo();
        });
        swipeRefreshLayout.setColorSchemeColors(Res.color(R.color.lb_cm_main));

        // The three arrays line up by index, so index 0 binds message_withdraw to type
        // "withdrawnotice" and title "提现通知". A new type needs an entry in all three, because the
        // loop runs ids.length times and a shorter array would throw.
        int[] ids = {R.id.message_withdraw, R.id.message_activity, R.id.message_earnings, R.id.message_invite, R.id.message_recommend, R.id.message_system};
        String[] types = {"withdrawnotice", "eventnotice", "earningsnotice",
                "invitenotice", "dailyrecommend", "systemmessages"};
        String[] titles = {"提现通知", "活动通知", "收益通知", "邀请通知", "今日推荐", "系统通知"};
        for (int i = 0; i < ids.length; i++) {
            bindClick(ids[i], types[i], titles[i]);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Delivered on the main thread, so the refresh starts from the UI thread as a pull does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCenterRefreshEvent(MessageCenterRefreshEvent event) {
        presenter.requestMessageInfo();
    }

    @Override
    public void updateMessageInfo(MessageInfo data) {
        // The spinner is stopped before the null check so it still clears when no data comes back.
        swipeRefreshLayout.setRefreshing(false);
        if (null == data) {
            return;
        }

        // Each section updates only when present, so a missing section leaves its row's previous
        // headline and count. Fields map to rows by meaning, not by order: eventNotice goes to
        // message_activity, for example.
        if (null != data.dailyRecommend) {
            MessageIndexItem item = bindView(R.id.message_recommend);
            item.setContent(data.dailyRecommend.headline);
            item.setUnReadCount(data.dailyRecommendUnreadCount);
        }

        if (null != data.earningsNotice) {
            MessageIndexItem item = bindView(R.id.message_earnings);
            item.setContent(data.earningsNotice.headline);
            item.setUnReadCount(data.earningsNoticeUnreadCount);
        }

        if (null != data.systemMessages) {
            MessageIndexItem item = bindView(R.id.message_system);
            item.setContent(data.systemMessages.headline);
            item.setUnReadCount(data.systemMessagesUnreadCount);
        }

        if (null != data.eventNotice) {
            MessageIndexItem item = bindView(R.id.message_activity);
            item.setContent(data.eventNotice.headline);
            item.setUnReadCount(data.eventNoticeUnreadCount);
        }

        if (null != data.withdrawNotice) {
            MessageIndexItem item = bindView(R.id.message_withdraw);
            item.setContent(data.withdrawNotice.headline);
            item.setUnReadCount(data.withdrawNoticeUnreadCount);
        }

        if (null != data.inviteNotice) {
            MessageIndexItem item = bindView(R.id.message_invite);
            item.setContent(data.inviteNotice.headline);
            item.setUnReadCount(data.inviteNoticeUnreadCount);
        }
    }

    // 点击后打开对应类型的消息列表
    private void bindClick(int id, String messageType, String title) {
        // Each click routes to the list page with the type and title as string extras, which
        // MessageListActivity picks up through its autowired fields.
        bindView(id, view -> ARouter.getInstance().build("/message/list_page")
                .withString("messageType", messageType)
                .withString("title", title)
                .navigation());
    }

}
