/*
 * Holds a splash ad's image URL and maps it to a fixed local path. The cached image is saved and
 * looked up at that path.
 */
package com.alterix.youmi.module.splash.bean;

import com.tellebex.common_module.helper.FileHelper;

import java.io.File;

import tellebex.common.util_lib.java.MD5EncodeUtil;

/**
 * A splash ad from the banner list (type 23); only its image is used.
 */
public class AdVo {

    public String icon;

    /**
     * Local file of the ad image, named by the MD5 of its URL, so a new image URL gets a new file.
     */
    public String mappingLocalPath() {
        // The same icon URL always yields the same path, which is how a later launch finds an
        // image saved earlier.
        return FileHelper.getInstance().getTempDir() + File.separator + "splash_ad_" + MD5EncodeUtil.getMD5Encode(icon) + ".jpeg";
    }
}
