/*
 * Serializable tab entry with a name, article type, icon id and id.
 */
package com.alterix.module_college.bean;

import java.io.Serializable;

public class TypeTabVo implements Serializable {
    public String name;
    public int articleType;
    public String iconId;
    public String id;
}
