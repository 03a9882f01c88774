/*
 * Status tab holding a display name and a set of type codes.
 */
package com.alterix.module_order.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StatusTabVo implements Serializable {
    public String name;
    public int[] type;


    public StatusTabVo(int[] type ,String name) {
        this.name = name;
        this.type = type;
    }

    /**
     * Copies the codes into a boxed list, returning null rather than an empty list when there are
     * none.
     */
    public ArrayList<Integer> getTypes(){
        if(type == null || type.length == 0) return null;
        ArrayList<Integer> types = new ArrayList<>();
        for (int i : type) {
            types.add(i);
        }
        return types;
    }
}
