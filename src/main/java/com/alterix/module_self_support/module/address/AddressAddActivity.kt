/*
 * Edits the single AddressVo held in address. setView either adopts the passed address and fills
 * the form from it, or keeps a blank one. The district dialog writes province, city and district
 * into it. save copies the text fields in, checks the result and hands it to the presenter, which
 * answers through addAddressSuccess or deleteAddressSuccess.
 */
package com.alterix.module_self_support.module.address

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.tellebex.common_module.base.BaseBarActivity
import com.alterix.module_self_support.R
import com.alterix.module_self_support.event.AddressUpdateEvent
import com.alterix.module_self_support.module.address.bean.AddressVo
import com.alterix.module_self_support.module.address.bean.getDistrictAddress
import com.alterix.module_self_support.module.address.bean.isComplete
import com.alterix.module_self_support.module.address.presenter.AddressAddPresenter
import com.alterix.module_self_support.module.address.presenter.AddressAddViewer
import com.alterix.module_self_support.module.city_choose.base.AddressDialogFragment
import com.alterix.module_self_support.module.city_choose.bean.AddressItem
import com.alterix.module_self_support.module.city_choose.callback.AddressSelectedListener

import org.greenrobot.eventbus.EventBus

import tellebex.base.framework.mvp.PresenterLifeCycle
import tellebex.common.util_lib.ToastUtil

/**
 * 新建 / 编辑收货地址：路由参数 address 为空时新建，否则编辑它（可删除）。
 * 省市区由 AddressDialogFragment 选出；保存或删除成功后发 AddressUpdateEvent 并关闭。
 */
@Route(path = "/self_support/address_add")
class AddressAddActivity : BaseBarActivity(), AddressAddViewer {

    @PresenterLifeCycle
    internal val presenter = AddressAddPresenter(this)

    /** 正在编辑的地址，新建时是一个空的 AddressVo */
    private var address = AddressVo()

    override fun setView(savedInstanceState: Bundle?) {
        setContentView(R.layout.module_self_support_activity_address_add)
        // A missing extra gives null, which picks the title and leaves the blank AddressVo in
        // place.
        val editing = intent.getSerializableExtra("address") as AddressVo?
        setTitle(if (editing == null) "新建收货地址" else "编辑收货地址")
        if (editing != null) {
            // From here the form edits the passed object itself, so its id and region codes carry
            // through to the save.
            address = editing
            findViewById<EditText>(R.id.address_name).setText(editing.receiverName)
            findViewById<EditText>(R.id.address_phone).setText(editing.receiverPhone)
            findViewById<EditText>(R.id.address_detail).setText(editing.receiverAddress)
            findViewById<TextView>(R.id.address_district).text = editing.getDistrictAddress()
            // isDefault is a string flag: only "1" checks the box, and save writes back "1" or
            // "0".
            findViewById<CheckBox>(R.id.address_default).isChecked = editing.isDefault == "1"
            bindView<View>(R.id.address_delete, true)
            // The delete handler is bound only in edit mode and uses the id of the address that
            // was passed in.
            bindView<View>(R.id.address_delete) { presenter.deleteAddress(editing.id) }
        }
        bindView<View>(R.id.address_district) { chooseDistrict() }
        bindView<View>(R.id.address_save) { save() }
    }

    override fun loadData() {
    }

    private fun chooseDistrict() {
        val dialog = AddressDialogFragment()
        dialog.setAddressSelectedListener(object : AddressSelectedListener {
            override fun onResult(list: List<AddressItem?>) {
                // getOrNull lets a shorter selection set the missing levels to null instead of
                // throwing; for example, a two-item result clears the district name and code.
                address.receiverProvince = list.getOrNull(0)?.address
                address.provinceCode = list.getOrNull(0)?.id
                address.receiverCity = list.getOrNull(1)?.address
                address.cityCode = list.getOrNull(1)?.id
                address.receiverDistrict = list.getOrNull(2)?.address
                address.districtCode = list.getOrNull(2)?.id
                // The label is rebuilt from address after every choice, so it shows what save will
                // send.
                findViewById<TextView>(R.id.address_district).text = address.getDistrictAddress()
            }
        })
        dialog.show(supportFragmentManager, "address")
    }

    private fun save() {
        // The form fields are read only at save time and each is trimmed, so a name made only of
        // spaces becomes an empty string.
        address.receiverName = findViewById<EditText>(R.id.address_name).text.toString().trim()
        address.receiverPhone = findViewById<EditText>(R.id.address_phone).text.toString().trim()
        address.receiverAddress = findViewById<EditText>(R.id.address_detail).text.toString().trim()
        address.isDefault = if (findViewById<CheckBox>(R.id.address_default).isChecked) "1" else "0"
        // All values are written into address before the check, so a failed check leaves them in
        // place for the next try.
        if (!address.isComplete()) {
            ToastUtil.showToast("请填写完整的收货人、11位手机号码和地址")
            return
        }
        presenter.saveOrUpdateAddress(address)
    }

    override fun addAddressSuccess() {
        // Adding and deleting end the same way: the event is posted first, then the screen closes.
        EventBus.getDefault().post(AddressUpdateEvent())
        finish()
    }

    override fun deleteAddressSuccess() {
        EventBus.getDefault().post(AddressUpdateEvent())
        finish()
    }
}
