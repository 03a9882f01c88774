/*
 * Plain Serializable data with public fields and no methods, so the reader does all checks on
 * updateFlag.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

/**
 * Version check answer: updateFlag 0 means up to date; otherwise remark and downloadUrl describe
 * the new version.
 */
public class CheckVersionVo implements Serializable {
    public int updateFlag;
    public String remark;
    public String downloadUrl;
}
