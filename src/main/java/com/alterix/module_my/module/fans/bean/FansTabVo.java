/*
 * Serializable tab descriptor holding a type code, the viewer's rank and the tab label; it must
 * stay Serializable because it travels in fragment arguments.
 */
package com.alterix.module_my.module.fans.bean;

import java.io.Serializable;

public class FansTabVo implements Serializable {
    public int type;
    public int rank;
    public String name;

    public FansTabVo(int type, int rank, String tabName) {
        this.rank = rank;
        this.type = type;
        this.name = tabName;
    }
}
