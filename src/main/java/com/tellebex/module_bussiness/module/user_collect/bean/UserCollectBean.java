/*
 * Serializable record pairing an id and a gmtCreate value with the CommodityVo it wraps; the
 * presenter copies id into that product's deleteId.
 */
package com.tellebex.module_bussiness.module.user_collect.bean;

import com.alterix.common_res.utils.bean.CommodityVo;

import java.io.Serializable;

public class UserCollectBean implements Serializable {
    public String id;
    public long gmtCreate;
    public CommodityVo product;
}
