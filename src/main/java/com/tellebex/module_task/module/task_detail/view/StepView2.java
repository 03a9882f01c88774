/*
 * Input step view that adds one labelled text field under step_content for every entry in the
 * current step's keyMap. Each field writes its trimmed text back into the step's valueMap under
 * the same key, and empty or whitespace-only text removes that key, so valueMap holds only
 * filled-in answers. The StepInfo is captured once at creation, and edits always go to that
 * object.
 */
package com.tellebex.module_task.module.task_detail.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.soso.EmojiFilter;
import com.tellebex.module_task.R;
import com.tellebex.module_task.bean.StepInfo;
import com.tellebex.module_task.bean.StepSet;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入框
 */
public class StepView2 extends DynamicStepView {
    @Override
    public void createStepView(Fragment fragment, ViewGroup container, @NonNull StepSet stepSet) {
        View view = View.inflate(fragment.getActivity(), R.layout.module_task_layout_step_view2, container);
        ViewHolder viewHolder = ViewHolder.getHolder(view);
        viewHolder.setText(R.id.step_name, stepSet.getCurrStepData().listContent);
        // 输入框区域
        final StepInfo stepInfo = stepSet.getCurrStepData();
        // One input row is added per key, in keyMap's iteration order; the key becomes the
        // valueMap key and its value is the visible label.
        for (Map.Entry<String, String> entry : stepInfo.keyMap.entrySet()) {
            addView((ViewGroup) viewHolder.get(R.id.step_content), entry.getKey(), stepInfo);
        }
    }

    private void addView(ViewGroup parent, String key, StepInfo stepInfo) {
        // Inflated without attaching so the row gets the parent's layout params, then added
        // explicitly at the end of addView.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_task_item_step_view2_input, parent, false);
        ViewHolder viewHolder = ViewHolder.getHolder(item);
        viewHolder.setText(R.id.input_name, stepInfo.keyMap.get(key));
        EditText editText = viewHolder.get(R.id.input_content);
        // The hint is a please-enter prompt followed by the field label.
        editText.setHint("请输入" + stepInfo.keyMap.get(key));
        // setFilters replaces any filters declared in the layout, such as a length limit, leaving
        // only the emoji filter.
        editText.setFilters(new InputFilter[]{new EmojiFilter()});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // valueMap is created on the first edit, so it stays null for a step whose fields
                // were never touched.
                if (stepInfo.valueMap == null) {
                    stepInfo.valueMap = new HashMap<>();
                }
                // For example, typing "  abc " stores "abc" under the key, while "   " trims to
                // empty and removes the key.
                String str = s.toString().trim();
                if (str.length() == 0) {
                    stepInfo.valueMap.remove(key);
                } else {
                    stepInfo.valueMap.put(key, str);
                }
            }
        });
        parent.addView(item);
    }
}
