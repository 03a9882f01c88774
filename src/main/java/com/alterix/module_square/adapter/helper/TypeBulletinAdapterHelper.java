/*
 * Binds the notice strip under view type 3. The item is a JSON array of strings that becomes the
 * message list of a BulletinView through a new TextBulletinAdapter. Rebinding identical JSON to
 * the same view is skipped by DataChecker, keyed by the view's hashCode.
 */
package com.alterix.module_square.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.tellebex.common_module.soso.DataChecker;
import com.tellebex.common_module.ui.bulletinview.BulletinView;
import com.alterix.module_square.R;
import com.alterix.module_square.adapter.TextBulletinAdapter;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.utils.GsonUtils;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.java.CollectionUtils;

/**
 * @Package com.alterix.module_square.adapter.helper
 */
public class TypeBulletinAdapterHelper implements IAdapterHelper<String> {

    private DataChecker dataChecker = new DataChecker();

    @Override
    public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {

    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public View newView(Context context, ViewGroup parent, int position) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_home_adapter_bulletin_item, parent, false);
    }

    @Override
    public void bindView(View view, int position, String json) {
        if (dataChecker.isCached(String.valueOf(view.hashCode()), json)) {
            return;
        }

        BulletinView bulletinView = view.findViewById(R.id.bulletin);
        List<String> messages = GsonUtils.fromJson(json, new TypeToken<List<String>>() {
        });
        // A null or empty list is replaced by a single placeholder message, so the bulletin always
        // gets at least one entry.
        if (CollectionUtils.isEmpty(messages)) {
            messages = new ArrayList<>();
            messages.add("暂无消息");
        }
        // A fresh adapter is built each time the JSON for this view changes. Nothing from the
        // previous list is reused.
        bulletinView.setAdapter(new TextBulletinAdapter(view.getContext(), messages));
    }

    @Override
    public String changeObject(Object object) {
        // Any item that is not a String throws ClassCastException here.
        return (String) object;
    }
}
