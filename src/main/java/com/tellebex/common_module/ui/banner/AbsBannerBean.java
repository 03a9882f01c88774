/*
 * The contract BannerAdapter needs from each banner item: the address of the image to load.
 */
package com.tellebex.common_module.ui.banner;

/**
 * One banner entry; the banner shows the image at getUrl.
 */
public interface AbsBannerBean {

    String getUrl();
}
