/*
 * Shows type 3 lecturer items in a ListView-style adapter: cover, title, lecturer name and intro,
 * and abbreviated counts. When the user is logged in, a tap opens the course detail route with the
 * item's id as "articleId"; otherwise it opens the login page.
 */
package com.alterix.module_college.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_impl.utils.UserUtils;
import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_college.R;
import com.alterix.module_college.bean.InformationVo;

import tellebex.common.simplify.adapter.BaseListAdapter;
import tellebex.common.util_lib.java.TextUtil;

/**
 * 类型3 讲师列表
 */
public class InformationType3ListAdapter extends BaseListAdapter<InformationVo> {

    public InformationType3ListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_item_type3_information_item,
                parent, false);
    }

    @Override
    protected void bindView(View view, int position, InformationVo vo) {
        ViewHolder holder = ViewHolder.getHolder(view);
        holder.loadImage(R.id.image, vo.courseUrl);
        holder.setText(R.id.title, vo.title);
        holder.setText(R.id.tv_lecturerName, vo.lecturerName);
        // The lecturer name is hidden when it is empty.
        holder.setVisible(R.id.tv_lecturerName, !TextUtil.isEmpty(vo.lecturerName));
        holder.setText(R.id.tv_lecturerIntro, vo.lecturerIntro);
        holder.setText(R.id.share_num, numForm(vo.shareNum));
        holder.setText(R.id.like_num, numForm(vo.pointNum));
        // The "人已学" suffix is added after abbreviation, so 15000 shows "1.5w人已学".
        holder.setText(R.id.learn_num, numForm(vo.readNum) + "人已学");
        holder.setSelected(R.id.like_num, vo.like == 1);
        holder.setClickListener(v -> {
            if (UserUtils.isLogin()) {
                ARouter.getInstance()
                        .build("/college/course_detail")
                        .withString("articleId", vo.id)
                        .navigation();
            } else {
                ARouter.getInstance().build("/login/page")
                        .navigation();
            }
        });
    }

    /**
     * Above 9999, the count is divided by 10000 and shown with one decimal and "w", so 123456
     * becomes "12.3w". Smaller counts print as they are. The default locale decides the decimal
     * mark.
     */
    private String numForm(int count) {
        if (count > 9999) {
            return String.format("%.1fw", count / 10000d);
        }

        return String.valueOf(count);
    }
}
