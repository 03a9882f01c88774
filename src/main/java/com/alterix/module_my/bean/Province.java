/*
 * A City with child cities; toString still gives the name.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;
import java.util.List;

public class Province extends City implements Serializable {
    public List<City> children;
}
