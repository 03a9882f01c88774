/*
 * Builds a debug screen of buttons, each running one action: opening a route through ARouter or
 * RouteHandle, showing a toast, throwing an exception, routing a hand-typed URL, or switching the
 * network environment. createList assembles the TestPage entries, and loadData hands them to the
 * TestPageAdapter created in setView. The adapter turns each entry into a button wired to its
 * listener. Rows follow append order, apart from two entries inserted at fixed positions. The
 * activity also forwards activity results and destruction to an optional crop manager, and on one
 * permission result it writes two sample contacts.
 */
package com.alterix.youmi.module.test;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_api.NetConfig;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.soso.CropManager;
import com.tellebex.common_module.ui.window.impl.ListStyleDialog;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.events.LoginEvent;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.alterix.module_my.utils.SaveContactsUtils;
import com.alterix.module_self_support.module.pay.bean.PayResultBean;
import com.alterix.youmi.R;
import com.alterix.youmi.sp.PublicProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.SoftInputUtils;

public class RNTestListView extends BaseBarActivity {
    private int asc = 0;

    private ListView mListView;
    private TestPageAdapter mAdapter;
    private CropManager cropManager; // 裁剪控制器

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_list);
        setTitle("测试列表页面");

        // android.R.id.list is the ListView in layout_list; the adapter attached here starts empty
        // and is filled by loadData.
        mListView = bindView(android.R.id.list);
        mAdapter = new TestPageAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Returns a new list on each call; rows keep append order except the manual URL entry, which
     * is placed first, and the environment entry, which is inserted at index 6.
     */
    private List<TestPage> createList() {
        List<TestPage> list = new ArrayList<>();
        // The lambda calls trim() on a null String, so clicking this row throws a
        // NullPointerException from the click handler.
        list.add(TestPage.createClickButton(this, v -> ((String) null).trim()).setItemText("触发异常"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build("/college/course_detail").navigation()).setItemText("课程详情"));
        list.add(TestPage.createClickButton(this, v -> RouteHandle.handle("/event_pay/jump" + "?payType=wxpay&price=1.0&orderId=12345&timestamp=1606804879&appid=YOUR_WECHAT_APP_ID&sign=YOUR_SIGN&partnerid=YOUR_PARTNER_ID&noncestr=YOUR_NONCE_STR&prepay_id=YOUR_PREPAY_ID")).setItemText("微信支付测试"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build("/self_support/logistics_detail").navigation()).setItemText("爱库存物流详情"));

        // One list holding only 4 is created per createList call and captured by the lambda, so
        // every click passes that same list as the orderStatus extra.
        ArrayList<Integer> orderStatus = new ArrayList<>();
        orderStatus.add(4);
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance()
                .build("/order/status_order_list")
                .withIntegerArrayList("orderStatus", orderStatus)
                .navigation()).setItemText("我的维权"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance()
                .build("/user/my_team")
                .navigation()).setItemText("我的团队"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance()
                .build("/user/my_fans")
                .navigation()).setItemText("我的粉丝"));
        // The target URL is encoded before it goes into the url parameter, so its own ?, & and =
        // characters don't split the outer query string.
        list.add(TestPage.createClickButton(this, v -> RouteHandle.handle("/tb_h5/jump?url=" + URLUtils.encode("https://s.click.ele.me/t?&e=-s021Ipqp30kpOhq8be3jDsKD8ZwiRCIirmlwyvDwyxn39JjpdsT1hjL8nJ06NyShQoeSXx1i55KrTKfZP39VUcX2NCcaOnDijFScaGsonspy3CZAOQrAn2TH9nuFDmSNEfh8QgH1fJ5lHhkAMs90teO5cfSySI5b4Ih9KJYMRaB1RaLWWxgm7Qlfj2M7a3s7abIksBxoJS0QVy2MQCR3tQipZHWi5QLvPiiUMDfMQiqLCD9Wn2eKkZgsGzj5fboUj8iYPxiMDltZF1ZEtiELeoXmK0l2wQ4cBFj8fWD3BpGc8n1BBR3SR3OSwS878bU0yi6yBKzkaVagL70VaTj2M0X77T6FnUNGnNf7IeNDbcQnVEW2iTFFGZi5gDPRxXO5mInMsYMTo8bGy0bqZEx4xBGvpWFQRVC5gJCFs93TYwdQ3ntNdFjFlVRYdGD8v4fKVufRN9tGT3sZ8UABBSh9aa7Wc8kCVnOjs4ICoLJOZhT7o1AlmpYsPNwVQlIry&&union_lens=lensId:MAPI@1584581792@0b588f3e_0e84_170f06f5397_05d0@01"))).setItemText("唤起淘宝"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/square_sub/tiktok")).navigation()).setItemText("TIKTOK"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/square_sub/hot_top")).navigation()).setItemText("全网热搜"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/square_sub/flash_sale")).navigation()).setItemText("限时抢购"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/order/index")).navigation()).setItemText("我的订单"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/order/find")).navigation()).setItemText("找回订单"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/square_sub/free_shipping_99")).navigation()).setItemText("9.9包邮"));
        // The four choice_category rows share one route and differ only in the type int, 0 to 3,
        // and the title string.
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/square_sub/choice_category")).withInt("type", 0).withString("title", "高佣精选").navigation()).setItemText("高佣精选"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/square_sub/choice_category")).withInt("type", 1).withString("title", "偏远包邮").navigation()).setItemText("偏远包邮"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/square_sub/choice_category")).withInt("type", 2).withString("title", "大额券").navigation()).setItemText("大额券"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/square_sub/choice_category")).withInt("type", 3).withString("title", "今日爆单").navigation()).setItemText("今日爆单"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/bussiness/search_input")).withInt("source", 0).navigation()).setItemText("搜索"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/bussiness/search_result")).withString("keyword", "白酒").withInt("source", 2).navigation()).setItemText("搜索结果"));
        list.add(TestPage.createClickButton(this, v -> RouteHandle.handle("/wx_miniProgram/jump?path=pages/feeds/home/index&id=YOUR_MINI_PROGRAM_ID")).setItemText("小程序跳转"));
        list.add(TestPage.createClickButton(this, v -> ToastUtil.showToast("扫描二维码")).setItemText("Toast"));
        // /share/h5Link?h5Link=xxxxx&shareContent=xxxx&name=xxxx&thumbUrl=生成二维码专用的图片
        list.add(TestPage.createClickButton(this, v -> RouteHandle.handle("/share/h5Link?h5Link=https%3A%2F%2Fapi.shop.example%2F&name=示例活动会场?&shareContent=&thumbUrl=https://cdn.shop.example/shareImg.png")).setItemText("TestProvider"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/bussiness/product_share" + "?itemId=613183856275&source=1")).navigation()).setItemText("商品分享"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build("/bussiness/super_classification").navigation()).setItemText("超级分类"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/hand_friends/home")).navigation()).setItemText("发圈"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/user/my_withdraw")).navigation()).setItemText("提现"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/user/my_authentication")).navigation()).setItemText("身份验证"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/user/my_capital_detail")).navigation()).setItemText("资金明细"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build(Uri.parse("/user/my_withdraw")).navigation()).setItemText("提现"));
        // Inserted at index 0, so this is the first row whatever is appended later; it opens a
        // non-cancelable dialog whose field is prefilled with the last URL saved in PublicProfile.
        list.add(0, TestPage.createClickButton(this, v -> {
            View inflate = getLayoutInflater().inflate(R.layout.update_pop_input_item, null);
            EditText urlEt = inflate.findViewById(R.id.packageEt);
            urlEt.setHint("请输入完整的URL");
            urlEt.setText(PublicProfile.getInstance().getTestInputUrl());
            new AlertDialog.Builder(getActivity())
                    .setView(inflate)
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> {
                        // On confirm the keyboard is hidden, the trimmed text is routed, and the
                        // same text is then saved so the next dialog opens with it.
                        SoftInputUtils.hideSoftInput(urlEt);
                        RouteHandle.handle(urlEt.getText().toString().trim());
                        PublicProfile.getInstance().setTestInputUrl(urlEt.getText().toString().trim());
                    })
                    .setNegativeButton("取消", (dialog, which) -> SoftInputUtils.hideSoftInput(urlEt))
                    .show();
            // The keyboard request is posted 50 ms later so it runs after show() has put the
            // dialog and its field on screen.
            postDelayed(() -> {
                SoftInputUtils.showSoftInput(urlEt);
            }, 50);
        }).setItemText("手动输入URL"));

        list.add(TestPage.createClickButton(this, v -> RouteHandle.handle("https://sandbox-mobile.caocaokeji.cn/pay-travel/home?client_id=YOUR_CLIENT_ID&ext_user_id=100102&sign=YOUR_SIGN&timestamp=1590740076191")).setItemText("曹操打车"));
        // Counting the entries added above, the list holds 32 items here, so index is min(6, 31) =
        // 6 and the environment row becomes the seventh; size - 1 only wins when fewer than seven
        // entries exist, which places the row before the last one.
        int index = Math.min(6, list.size() - 1);
        list.add(index, TestPage.createClickButton(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are the three selectable environments; the dialog marks the current
                // NetConfig type and labels each option through getNetTypeName.
                Integer[] integers = {NetConfig.NET_TYPE_DEV, NetConfig.NET_TYPE_ONLINE, NetConfig.NET_TYPE_DEBUG};

                new ListStyleDialog(getActivity())
                        .setTitle("选择环境")
                        .setSimpleTextItems(Arrays.asList(integers), NetConfig.getNetType(), NetConfig::getNetTypeName, (dialog, position, netType) -> {
                            // After the switch the login provider is re-initialised, and its token
                            // decides the event: a null or empty token posts LoginEvent(false),
                            // any other token posts LoginEvent(true), so subscribers update their
                            // login state.
                            NetConfig.changeNetType(netType);
                            // 修改之后 通知登录状态界面更新
                            ILoginDataProvider loginProvider = (ILoginDataProvider) RouteServiceManager.provide("/p_login/user_data");
                            loginProvider.init(getApplicationContext());
                            if (TextUtils.isEmpty(loginProvider.getToken())) {
                                EventBus.getDefault().post(new LoginEvent(false));
                            } else {
                                EventBus.getDefault().post(new LoginEvent(true));
                            }
                            ToastUtil.showToast("切换完成请手动刷新页面");
                            // Closing the screen matters because this row's label is fixed when
                            // createList runs; reopening rebuilds the list with the new
                            // environment name.
                            finish();
                        })
                        .show();
            }
        }).setItemText("切换环境(目前是" + NetConfig.getNetTypeName(NetConfig.getNetType())));


        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build("/self_support/search_input").navigation()).setItemText("爱库存搜索"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build("/self_support/goods_detail").withString("id", "7").navigation()).setItemText("爱库存商品详情"));
        // A PayResultBean with fixed values is passed as the serializable payResult extra.
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance()
                .build("/self_support/pay_result")
                .withSerializable("payResult", new PayResultBean("20201126010140134958", "60"))
                .navigation())
                .setItemText("爱库存支付结果"));
        list.add(TestPage.createClickButton(this, v -> ARouter.getInstance().build("/self_support/order_end").navigation()).setItemText("爱库存交易成功"));
        list.add(TestPage.createClickButton(this, v -> RouteHandle.handle("http://pt.h5pay.example/pages/index/index?token=YOUR_TOKEN&user_id=YOUR_USER_ID")).setItemText("测试H5支付"));

        return list;
    }

    @Override
    protected void loadData() {
        // Each load builds a new list and replaces the adapter's whole collection.
        mAdapter.setCollection(createList());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the crop manager only when one exists; otherwise only the superclass
        // handles them.
        if (cropManager != null) {
            cropManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For request code 1, two sample contacts are written when the first permission in the
            // result was granted; an empty grantResults array, as after an interrupted request,
            // does nothing.
            case 1:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        List<SaveContactsUtils.Contacts> contacts = new ArrayList<>();
                        // Numbers come from 18800000000 + i, so i = 0 and 1 give 18800000000 and
                        // 18800000001, and each display name is a fixed prefix followed by its
                        // number.
                        for (int i = 0; i < 2; i++) {
                            SaveContactsUtils.Contacts c = new SaveContactsUtils.Contacts();
                            c.number = String.valueOf(18800000000L + i);
                            c.displayName = "a导入联系人" + c.number;
                            contacts.add(c);
                        }
                        SaveContactsUtils.saveContacts(getActivity(), contacts);
                    }
                }
                break;
        }
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        // Releases the crop manager, when one is present, as the activity is torn down.
        if (cropManager != null) {
            cropManager.release();
        }
    }
}
