package com.alterix.module_square.module.falsh_sale.event;

/**
 * Describe：刷新闪购列表
 */

public class RefreshFlashEvent {
}
