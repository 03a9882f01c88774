/*
 * Serializable article entry within a column. It has article, course and video links, a picture,
 * lecturer details, creation time, and read, share, point, study and like values.
 */
package com.alterix.module_college.bean;

import java.io.Serializable;

public class InformationVo implements Serializable {
    public String id;
    public String title;
    public String url;
    public long createTime;
    public String picUrl;
    public int readNum;
    public int shareNum;
    public int pointNum;
    public String articleUrl;
    public String courseUrl;
    public String videoUrl;
    public String lecturerName;
    public String lecturerIntro;
    public int study;
    public int like;
}
