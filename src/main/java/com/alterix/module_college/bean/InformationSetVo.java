/*
 * An article column that serves as its own multi-adapter item. Its view type is whatever ypeset
 * holds, which InfoVo sets to 3, and getData returns the column itself.
 */
package com.alterix.module_college.bean;

import java.io.Serializable;
import java.util.List;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class InformationSetVo implements Serializable, IMultiData<InformationSetVo> {
    public String iconUrl;
    public String clickUrl;
    public String name;
    public String id;
    public List<InformationVo> articles;
    public int ypeset;

    @Override
    public int getViewType() {
        return ypeset;
    }


    /**
     * True only once ypeset has been set to 3.
     */
    public boolean isSupport() {
        return ypeset == 3;
    }

    @Override
    public InformationSetVo getData() {
        return this;
    }
}
