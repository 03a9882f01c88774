package com.alterix.module_self_support.module.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alterix.module_self_support.module.detail.bean.Sku;
import com.alterix.module_self_support.module.detail.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tellebex.common.util_lib.device.DensityUtil;

/**
 * 商品规格选择：每个属性名一组，组内每个属性值一个 SkuItemView。每组最多选一个值；
 * 各组都选好时回调 onSkuSelected（与所选值一致的 sku），其余时候回调 onSelect / onUnselected。
 * 与已选的其它值凑不成 sku 的值不可点。
 */
public class SkuSelectScrollView extends ScrollView {
    private final LinearLayout container;
    private List<Sku> skuList;
    private OnSkuListener onSkuListener;
    /** attributeName -> its values, in the order the skus name them */
    private final Map<String, Set<String>> groups = new LinkedHashMap<>();
    /** attributeName -> the chosen value */
    private final Map<String, String> selected = new LinkedHashMap<>();
    private final List<SkuItemView> items = new ArrayList<>();

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public List<Sku> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<Sku> skuList) {
        this.skuList = skuList;
        groups.clear();
        selected.clear();
        items.clear();
        container.removeAllViews();
        if (skuList == null) return;
        for (Sku sku : skuList) {
            for (SkuAttribute a : sku.getAttributeList()) {
                Set<String> values = groups.get(a.getAttributeName());
                if (values == null) groups.put(a.getAttributeName(), values = new LinkedHashSet<>());
                values.add(a.getAttributeValue());
            }
        }
        int gap = DensityUtil.dip2px(10f);
        for (Map.Entry<String, Set<String>> group : groups.entrySet()) {
            TextView title = new TextView(getContext());
            title.setText(group.getKey());
            title.setPadding(0, gap, 0, gap / 2);
            container.addView(title);
            FlowLayout flow = new FlowLayout(getContext(), gap);
            for (String value : group.getValue()) {
                SkuItemView item = new SkuItemView(getContext());
                item.setAttributeValue(value);
                item.setTag(group.getKey());
                item.setOnClickListener(v -> onItemClick((SkuItemView) v));
                flow.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(28f)));
                items.add(item);
            }
            container.addView(flow);
        }
        refreshItems();
    }

    public OnSkuListener getOnSkuListener() {
        return onSkuListener;
    }

    public void setOnSkuListener(OnSkuListener onSkuListener) {
        this.onSkuListener = onSkuListener;
    }

    /** The chosen values, in the order of the attribute groups. */
    public List<SkuAttribute> getSelectedAttributeList() {
        List<SkuAttribute> list = new ArrayList<>();
        for (String name : groups.keySet()) {
            if (selected.containsKey(name)) list.add(new SkuAttribute(name, selected.get(name)));
        }
        return list;
    }

    private void onItemClick(SkuItemView item) {
        String name = (String) item.getTag();
        String value = item.getAttributeValue();
        SkuAttribute attribute = new SkuAttribute(name, value);
        if (value != null && value.equals(selected.get(name))) {
            selected.remove(name);
            refreshItems();
            if (onSkuListener != null) onSkuListener.onUnselected(attribute);
            return;
        }
        selected.put(name, value);
        refreshItems();
        Sku sku = selected.size() == groups.size() ? matching(selected) : null;
        if (onSkuListener == null) return;
        if (sku != null) onSkuListener.onSkuSelected(sku);
        else onSkuListener.onSelect(attribute);
    }

    /** Marks the chosen values and leaves clickable only the values that still make up a sku with the other choices. */
    private void refreshItems() {
        for (SkuItemView item : items) {
            String name = (String) item.getTag();
            item.setSelected(item.getAttributeValue() != null && item.getAttributeValue().equals(selected.get(name)));
            Map<String, String> wanted = new LinkedHashMap<>(selected);
            wanted.put(name, item.getAttributeValue());
            item.setEnabled(matching(wanted) != null);
        }
    }

    /** The first sku that has every wanted name = value. */
    private Sku matching(Map<String, String> wanted) {
        for (Sku sku : skuList) {
            int hits = 0;
            for (SkuAttribute a : sku.getAttributeList()) {
                String v = wanted.get(a.getAttributeName());
                if (v != null && v.equals(a.getAttributeValue())) hits++;
            }
            if (hits == wanted.size()) return sku;
        }
        return null;
    }

    /** Lays its children out left to right, wrapping to a new row when one does not fit. */
    private static class FlowLayout extends ViewGroup {
        private final int gap;

        FlowLayout(Context context, int gap) {
            super(context);
            this.gap = gap;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = Integer.MAX_VALUE;
            int x = 0, y = 0, rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                if (x > 0 && x + child.getMeasuredWidth() > width) {
                    x = 0;
                    y += rowHeight + gap;
                    rowHeight = 0;
                }
                x += child.getMeasuredWidth() + gap;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), y + rowHeight);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int x = 0, y = 0, rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x > 0 && x + child.getMeasuredWidth() > r - l) {
                    x = 0;
                    y += rowHeight + gap;
                    rowHeight = 0;
                }
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + gap;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
    }
}
