/*
 * Serializable article record with id, title, link, creation time, and read, share and point
 * counts.
 */
package com.alterix.module_college.bean;

import java.io.Serializable;

public class Articles implements Serializable {

    public String id;
    public String title;
    public String url;
    public long createTime;
    public int readNum;
    public int shareNum;
    public int pointNum;
    public String courseUrl;
}
