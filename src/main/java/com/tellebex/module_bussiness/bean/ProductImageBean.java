/*
 * Serializable bean; Http.saveProductImage sends a list of these to the server as a JSON array.
 */
package com.tellebex.module_bussiness.bean;

import java.io.Serializable;

/**
 * One detail picture of a product; sort is its place in the detail list, from 1.
 */
public class ProductImageBean implements Serializable {
    public String imageUrl;
    public int sort;
}
