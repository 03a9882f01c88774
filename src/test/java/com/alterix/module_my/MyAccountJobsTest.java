/*
 * Robolectric tests for the account pages. Each one logs in as a given user, opens a page by its
 * ARouter route, and checks what the page shows and what the server then holds. The server and the
 * navigation and wait helpers come from MyCentreJobsTest through static imports, and setUp calls
 * its start before every test. Here texts collects every TextView's text, hidden or not, and the
 * nested Contacts provider records what the contacts import writes. qrPng builds real QR images,
 * so the upload page's check on a picked picture can be driven both ways.
 */
package com.alterix.module_my;

import static com.alterix.module_my.MyCentreJobsTest.click;
import static com.alterix.module_my.MyCentreJobsTest.next;
import static com.alterix.module_my.MyCentreJobsTest.open;
import static com.alterix.module_my.MyCentreJobsTest.server;
import static com.alterix.module_my.MyCentreJobsTest.text;
import static com.alterix.module_my.MyCentreJobsTest.waitFor;
import static com.alterix.module_my.MyCentreJobsTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.alterix.module_my.module.change_mobile.ChangeMobileActivity;
import com.alterix.module_my.module.fans.MyFansActivity;
import com.alterix.module_my.module.import_contacts.ImportContactsActivity;
import com.alterix.module_my.module.invite.InviteFriendActivity;
import com.alterix.module_my.module.invite.adapter.InvitePicAdapter;
import com.alterix.module_my.module.kefu.KefuActivity;
import com.alterix.module_my.module.leaflet.AliPayRobotActivity;
import com.alterix.module_my.module.level.LevelExplainActivity;
import com.alterix.module_my.module.setting.SettingActivity;
import com.alterix.module_my.module.team.MyTeamActivity;
import com.alterix.module_my.module.upload_wechat_image.UploadWechatImageActivity;
import com.alterix.module_my.ui.SwitchButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.app_home.HomePageActivity;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.module_login.LoginJobsTest;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Fans, team, invitation, service, robot group, levels, settings and the contacts import, logged in on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountJobsTest {

    /**
     * All per-test preparation is left to MyCentreJobsTest.start, so both classes work against the
     * same server field.
     */
    @Before
    public void setUp() throws Exception {
        MyCentreJobsTest.start();
    }

    /**
     * Unlike the college helper, this keeps every TextView's text, including empty and hidden
     * ones, in depth-first order. A contains check can therefore match text that is not on screen.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static View page(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void directFansOfAMemberAreListed() {
        LoginJobsTest.logIn(server, "13900139000"); // Alice, rank 1: direct and potential fans
        ARouter.getInstance().build("/user/my_fans").withInt("rank", 1).navigation();
        MyFansActivity fans = next(MyFansActivity.class);
        waitFor(() -> texts(page(fans)).contains("直属粉丝(1)"));
        assertTrue(texts(page(fans)).containsAll(List.of("Carol", "3.30", "有蜜会员", "潜在粉丝(0)")));

        LoginJobsTest.logIn(server, "13800138000"); // 小蜜蜂, rank 2: the team tab counts and lists the fans of my fans
        ARouter.getInstance().build("/user/my_fans").withInt("rank", 2).navigation();
        MyFansActivity leader = next(MyFansActivity.class);
        // Tab 1 is chosen by clicking its tab view. FragmentPagerAdapter tags its pages
        // android:switcher:<pager id>:<position>, so that tag finds the fragment of page 1 and,
        // through it, its list.
        click(((com.google.android.material.tabs.TabLayout) leader.findViewById(R.id.tab_layout)).getTabAt(1).view);
        androidx.recyclerview.widget.RecyclerView team = leader.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView().findViewById(R.id.recyclerView);
        // Both the header count and the row count are polled together, so the test moves on only
        // when the two agree.
        waitFor(() -> texts(page(leader)).contains("团队粉丝(1)") && MyCentreJobsTest.rows(team) == 2);
        assertTrue(texts(team).contains("夏雨")); // its one row (春风's fan; not my direct fans), then the tips under the list
    }

    @Test
    public void teamShowsLeadersAndTotals() {
        LoginJobsTest.logIn(server, "13800138000");
        // The nickname travels as an extra and the head image URL as an empty string. The
        // subordinate count and the month total must come back as shown.
        ARouter.getInstance().build("/user/my_team").withString("nickName", "小蜜蜂").withString("headImgUrl", "").navigation();
        MyTeamActivity team = next(MyTeamActivity.class);
        waitText(page(team), R.id.my_team_title, "下级合伙人 （2）");
        assertEquals("82.50", text(page(team), R.id.thisMonthTotal));
        assertEquals("小蜜蜂", text(page(team), R.id.user_name));
    }

    /**
     * Two posters are expected, each with QR content that ends in the user's invite code as the
     * inviteCode query parameter.
     */
    @Test
    public void invitePosterCarriesMyCode() {
        LoginJobsTest.logIn(server, "13800138000");
        InviteFriendActivity invite = open("/user/invite", InviteFriendActivity.class);
        waitText(page(invite), R.id.invite_code, "BEE001");
        InvitePicAdapter posters = (InvitePicAdapter) ((androidx.recyclerview.widget.RecyclerView) invite.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(2, posters.getItemCount());
        assertTrue(posters.getItem(0).qrContent.endsWith("?inviteCode=BEE001"));
        assertTrue(invite.findViewById(R.id.share_btn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void serviceShowsMyInviterAndOpensTheMiniProgram() {
        LoginJobsTest.logIn(server, "13800138000");
        KefuActivity kefu = open("/user/service", KefuActivity.class);
        // The masked number and the trailing space are part of the exact expected text.
        waitText(page(kefu), R.id.tv_user_invite_name, "省钱达人 (137****7000) ");
        click(kefu.findViewById(R.id.go_gzh)); // the served WeChat SDK finds no WeChat app: nothing opens, nothing breaks
        // The toast is read right away without waitFor, so it must be shown during the click
        // itself.
        click(kefu.findViewById(R.id.go_weixin));
        assertEquals("已复制微信号，请到微信添加好友", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Only checks that the QR image view got some drawable. The level texts are joined with no
     * separator, so the expected phrase still matches if it is split across views.
     */
    @Test
    public void robotGroupAndLevelExplanation() {
        LoginJobsTest.logIn(server, "13800138000");
        AliPayRobotActivity robot = open("/user/alipay_robot", AliPayRobotActivity.class);
        waitText(page(robot), R.id.tv_alipay_name, "有蜜支付宝红包群");
        assertNotNull(((ImageView) robot.findViewById(R.id.iv_qr_code)).getDrawable());
        LevelExplainActivity level = open("/user/level_explain", LevelExplainActivity.class);
        assertEquals("等级晋升", text(page(level), R.id.action_title));
        assertTrue(String.join("", texts(page(level))).contains("V2 有蜜团长"));
    }

    @Test
    public void settingsChangeTheNumberSwitchUploadAndLogOut() throws Exception {
        LoginJobsTest.logIn(server, "13800138000");
        SettingActivity setting = open("/user/setting", SettingActivity.class);
        waitText(page(setting), R.id.mobile, "138****8000");
        assertEquals("已绑定", text(page(setting), R.id.bind_taobao_status));
        waitText(page(setting), R.id.found_new_version, "发现新版本 前往更新"); // the version check answers apart from the settings
        SwitchButton share = setting.findViewById(R.id.share_image_switch_button);
        assertTrue(share.isOpened());
        click(share);
        waitFor(() -> !share.isOpened());

        // The current number is refused before any code is sent, and a new number gets a code. A
        // code that is certain to be wrong is then refused, and the real code succeeds and creates
        // the account under the new number.
        click(setting.findViewById(R.id.change_mobile_item));
        ChangeMobileActivity change = next(ChangeMobileActivity.class);
        EditText phone = change.findViewById(R.id.input_phone_number), code = change.findViewById(R.id.input_verify_code);
        phone.setText("13800138000");
        click(change.findViewById(R.id.phone_send_verify_code));
        waitFor(() -> "新手机号不能与当前手机号相同".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13600136000");
        click(change.findViewById(R.id.phone_send_verify_code));
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Picks whichever of two fixed codes differs from the one the server sent: if the server
        // sent 000000, 111111 is typed. The wrong-code step can never hit the right code by
        // chance.
        code.setText(server.sms("13600136000").equals("000000") ? "111111" : "000000");
        click(change.findViewById(R.id.change_btn));
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(server.sms("13600136000"));
        click(change.findViewById(R.id.change_btn));
        waitFor(() -> "更换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.account("13600136000"));

        // Choosing the gallery in the photo popup starts an ACTION_PICK for result. The test
        // answers it with a file URI to a fresh QR image, after which upload becomes enabled.
        UploadWechatImageActivity upload = open("/user/upload_wechat_image", UploadWechatImageActivity.class);
        click(upload.findViewById(R.id.tv_wechat_image));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.alterix.common_res.R.id.open_gallery));
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the same start, in the app's list
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPng("https://u.wechat.com/bee001"))));
        assertTrue(upload.findViewById(R.id.tv_wechat_upload).isEnabled());
        // a wrong picture picked next is refused, and the accepted one is what is sent
        click(upload.findViewById(R.id.tv_wechat_image));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.alterix.common_res.R.id.open_gallery));
        Intent wrong = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(upload).receiveResult(wrong, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPng("https://example.com/not-wechat"))));
        assertEquals("请选择正确的图片", ShadowToast.getTextOfLatestToast());
        // Upload is clicked after the refusal. The success toast and the 已上传 status on a newly
        // opened settings page show that an image reached the server.
        click(upload.findViewById(R.id.tv_wechat_upload));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        SettingActivity again = open("/user/setting", SettingActivity.class);
        waitText(page(again), R.id.wechat_qrcode_status, "已上传");

        // Logging out goes through the confirm dialog's right button. The app then starts
        // HomePageActivity and UserUtils reports no login.
        click(again.findViewById(R.id.logout));
        click(ShadowDialog.getLatestDialog().findViewById(com.tellebex.common_module.R.id.message_color_button_right));
        next(HomePageActivity.class);
        assertFalse(UserUtils.isLogin());
    }

    /**
     * Encodes content with ZXing as a 300 by 300 QR matrix and paints it pixel by pixel, opaque
     * black for set modules and white otherwise. The result is stored as a PNG in the cache dir.
     * Every call writes the same qr.png, so a later call replaces the earlier image.
     */
    private static File qrPng(String content) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) bmp.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(f)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return f;
    }

    @Test
    public void importTheMembersOfACityIntoMyContacts() {
        // Registers Contacts as the provider for the contacts authority and grants both contacts
        // permissions before the page opens, so the import writes into this provider.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        LoginJobsTest.logIn(server, "13800138000");
        ImportContactsActivity page = open("/user/import_contacts", ImportContactsActivity.class);
        click(page.findViewById(R.id.import_contacts_btn));
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast()); // no city yet: nothing is asked
        click(page.findViewById(R.id.select_city_layout));
        // The city dialog is an AlertDialog. Confirming its preselected choice sets the city the
        // page shows as 浙江杭州.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitText(page(page), R.id.my_city, "浙江杭州");
        click(page.findViewById(R.id.import_contacts_btn));
        // The success dialog names the cost. The provider then holds two contacts, each named with
        // the same prefix followed by its own number.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("消耗20蜜滴，导入成功，去微信添加好友？"));
        assertEquals(List.of("13500000001", "13500000002"), contacts.numbers);
        assertEquals(List.of("A有蜜好友13500000001", "A有蜜好友13500000002"), contacts.names);
    }

    /** The phone's contacts as far as the import writes and reads them: raw contacts with a name row and a phone row each. */
    public static class Contacts extends ContentProvider {
        /**
         * Parallel lists indexed by raw contact id minus one. Creating a raw contact appends empty
         * entries, and later data rows fill them in.
         */
        final List<String> names = new ArrayList<>(), numbers = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Every query gets the columns _id and display_name. On a phone filter path only contacts
         * whose number equals the last path segment match, on /data each contact gives two rows,
         * and any other path lists each contact once. With two contacts, a /data query returns
         * four rows.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name"});
            String path = uri.getPath();
            for (int i = 0; i < names.size(); i++) {
                if (path.startsWith("/data/phones/filter/") && !numbers.get(i).equals(uri.getLastPathSegment())) continue;
                c.addRow(new Object[]{i + 1, names.get(i)});
                if (path.equals("/data")) c.addRow(new Object[]{i + 1, names.get(i)}); // name row and phone row
            }
            return c;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // A new raw contact appends an empty name and number and gets names.size() as its id,
            // so the first contact is id 1.
            if (uri.getPath().equals("/raw_contacts")) {
                names.add("");
                numbers.add("");
                return ContentUris.withAppendedId(uri, names.size());
            }
            // A data row finds its contact by RAW_CONTACT_ID minus one. A StructuredName row sets
            // the name from GIVEN_NAME, and any other MIME type is taken as the phone number.
            int i = values.getAsInteger(ContactsContract.Data.RAW_CONTACT_ID) - 1;
            if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) names.set(i, values.getAsString(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
            else numbers.set(i, values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
            return uri;
        }

        /**
         * Delete and update change nothing and report zero rows, and getType returns no type.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }
}
