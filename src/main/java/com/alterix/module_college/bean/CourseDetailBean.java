/*
 * Serializable detail record for a course or article. It carries links, intro and content text,
 * lecturer details, article type, section and icon ids, and like, read, share and point counts.
 */
package com.alterix.module_college.bean;

import java.io.Serializable;

public class CourseDetailBean implements Serializable {

    public String id;
    public long createTime;
    public String articleUrl;
    public String courseUrl;
    public String articleIntro;
    public String picUrl;
    public int articleType;
    public String title;
    public String lecturerName;
    public String lecturerIntro;
    public String videoUrl;
    public String url;
    public String content;
    public String sectionId;
    public String iconId;
    public int like;
    public int readNum;
    public int shareNum;
    public int pointNum;
}
