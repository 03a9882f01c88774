/*
 * Adapter that inflates one item_address_list row per AddressVo and fills it with the receiver's
 * name, phone, full address and a default marker. Each row's edit button opens the address_add
 * route with that row's AddressVo under "address".
 */
package com.alterix.module_self_support.module.address.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_self_support.R
import com.alterix.module_self_support.module.address.bean.AddressVo
import com.alterix.module_self_support.module.address.bean.getFullAddress

import tellebex.common.simplify.adapter.BaseRecyclerAdapter

class AddressListAdapter(context: Context?) : BaseRecyclerAdapter<AddressVo>(context) {
    override fun newView(context: Context?, viewGroup: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.module_self_support_item_address_list,viewGroup,false)
    }

    override fun bindView(vh: RecyclerView.ViewHolder, position: Int, data: AddressVo?) {
        val holders = ViewHolder.getHolder(vh.itemView)

        // The listener is set again on every bind, so a recycled row's button carries the data of
        // the position it now shows.
        holders.setClickListener(R.id.address_edit, View.OnClickListener {
            ARouter.getInstance().build("/self_support/address_add")
                    .withSerializable("address",data).navigation()
        })

        holders.setText(R.id.address_name,data?.receiverName)
        holders.setText(R.id.address_phone,data?.receiverPhone)

        // getFullAddress joins province, city, district and street with no separators.
        holders.setText(R.id.address_address,data?.getFullAddress())

        // The marker shows only when isDefault is the string "1". Null data or any other value
        // hides it.
        holders.setVisible(R.id.default_address_icon,data?.isDefault == "1")
    }
}
