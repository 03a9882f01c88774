/*
 * Public-field record pairing one local file path with whether its upload succeeded and its
 * resulting cloud URL.
 */
package com.tellebex.common_module.aliyun.bean;

/**
 * Result of uploading one local file to Aliyun OSS.
 */
public class PersistenceResponse {
    public boolean success;
    /** The local file that was uploaded. */
    public String fileAbsPath;
    /** Public URL of the uploaded object; null when the upload failed. */
    public String cloudUrl;
}
