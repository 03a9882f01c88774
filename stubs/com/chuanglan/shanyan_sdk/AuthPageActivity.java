// Stand-in for the ShanYan SDK's authorisation page: the masked SIM number, the agreement box, the login button and the app's own views from the page settings.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class AuthPageActivity extends Activity {

    private final OneKeyLoginManager manager = OneKeyLoginManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager.attach(this);
        ShanYanUIConfig config = manager.config();
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(this);
        // The number comes from the SIM and is masked here to its first three and last four
        // digits, so 13800001111 gives 138****1111; the SDK shows the masked number the carrier
        // gives it.
        number.setText(manager.simNumber().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        CheckBox agree = new CheckBox(this);
        agree.setText(config.getPrivacyText());
        agree.setChecked(config.getPrivacyState());
        Button login = new Button(this);
        login.setText(config.getLogBtnText());
        login.setOnClickListener(v -> {
            if (!agree.isChecked()) {
                Toast.makeText(this, config.getPrivacyToast(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (config.getLoadingView() != null) config.getLoadingView().setVisibility(View.VISIBLE);
            manager.answer(1000);
        });
        column.addView(number);
        column.addView(login);
        column.addView(agree);
        FrameLayout root = new FrameLayout(this);
        root.addView(column);
        for (View custom : config.getCustomViews()) add(root, custom);
        add(root, config.getLoadingView());
        setTitle(config.getNavText());
        setContentView(root);
    }

    private static void add(ViewGroup root, View view) {
        if (view == null) return;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
    }

    @Override
    public void onBackPressed() {
        manager.answer(1011);
        super.onBackPressed();
    }
}
