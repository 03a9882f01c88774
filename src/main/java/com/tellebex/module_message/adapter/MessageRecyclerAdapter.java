/*
 * Builds the message list adapter by registering six per-type helpers on BaseMultiAdapter, one
 * each for invite, activity, income, system, recommend and withdraw messages. Each helper reports
 * its own view type number, and across the six these run from 0 to 5 with no repeats. A new
 * message type therefore needs a new helper with an unused number, registered here.
 */
package com.tellebex.module_message.adapter;

import android.content.Context;

import com.tellebex.module_message.adapter.helper.TypeActivityAdapterHelper;
import com.tellebex.module_message.adapter.helper.TypeIncomeAdapterHelper;
import com.tellebex.module_message.adapter.helper.TypeInviteAdapterHelper;
import com.tellebex.module_message.adapter.helper.TypeRecommendAdapterHelper;
import com.tellebex.module_message.adapter.helper.TypeSystemAdapterHelper;
import com.tellebex.module_message.adapter.helper.TypeWithdrawAdapterHelper;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IMultiData;

public class MessageRecyclerAdapter extends BaseMultiAdapter<IMultiData> {

    public MessageRecyclerAdapter(Context context) {
        super(context);

        // Helpers are built with no arguments, and registration order does not follow their view
        // type numbers; the invite helper only gets an adapter reference through bindMultiAdapter.
        registerAdapterHelper(new TypeInviteAdapterHelper());        // 邀请
        registerAdapterHelper(new TypeActivityAdapterHelper());     // 活动消息
        registerAdapterHelper(new TypeIncomeAdapterHelper());       // 收益消息
        registerAdapterHelper(new TypeSystemAdapterHelper());       // 系统消息
        registerAdapterHelper(new TypeRecommendAdapterHelper());    // 推荐消息
        registerAdapterHelper(new TypeWithdrawAdapterHelper());    // 提现相关
    }
}
