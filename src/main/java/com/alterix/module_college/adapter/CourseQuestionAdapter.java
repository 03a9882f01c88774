/*
 * Shows course questions with the asker's circular avatar, name, date and message. An answer block
 * appears only when an answer exists.
 */
package com.alterix.module_college.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_college.R;
import com.alterix.module_college.bean.QuestionBean;

import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.java.TextUtil;

public class CourseQuestionAdapter extends BaseRecyclerAdapter<QuestionBean> {
    public CourseQuestionAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_college_item_question, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, QuestionBean vo) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);

        // The avatar is cropped to a circle, and the module's default avatar drawable is set as
        // its default image.
        Options options = new Options()
                .setCircle(true)
                .setDefaultImageResource(R.drawable.module_college_default_avatar);

        viewHolder.loadImage(R.id.avatar, vo.userPicture, options);
        viewHolder.setText(R.id.userName, vo.userName);
        // quizTime is formatted as year-month-day, with dashes.
        viewHolder.setText(R.id.quizTime, DateUtil.parseDate(vo.quizTime, "yyyy-MM-dd"));
        viewHolder.setText(R.id.questionMsg, vo.quizMsg);

        // Both branches set visibility because row views are reused; without the else, a recycled
        // row could keep an earlier answer. The answer line is answerName, then "回复：", then the
        // message, and a null answerName would print as "null".
        if (!TextUtil.isEmpty(vo.answerMsg)) {
            viewHolder.setVisible(R.id.answer_layout, true);
            viewHolder.setText(R.id.question_answer, vo.answerName + "回复：" + vo.answerMsg);
        } else {
            viewHolder.setVisible(R.id.answer_layout, false);
        }
    }
}
