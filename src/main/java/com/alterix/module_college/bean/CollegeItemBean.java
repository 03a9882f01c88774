/*
 * Serializable record for one college item. It holds article, video and course links, lecturer
 * name and intro, read, share and point counts, study and like values, and a sort order.
 */
package com.alterix.module_college.bean;

import java.io.Serializable;

public class CollegeItemBean implements Serializable {

    public String id;
    public int sort;
    public long createTime;
    public String articleUrl;
    public String title;
    public String lecturerName;//讲师名称
    public String lecturerIntro;//讲师介绍
    public String videoUrl;//视频路径
    public int readNum;//阅读人数
    public int shareNum;//分享次数
    public int pointNum;//点赞人数
    public String courseUrl;
    public int study;
    public int like;
    public String picUrl;
    public String url;
}
