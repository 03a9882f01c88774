/*
 * Fades in a shadow view and shows or hides a title view as an app bar scrolls, from the absolute
 * offset; it does nothing if either view is null.
 */
package com.alterix.module_square.module.free99.helper;

import android.view.View;

import tellebex.common.util_lib.device.DensityUtil;

public class Free99AppBarChangeHelper {

  private View titleView, shadowView;

  public Free99AppBarChangeHelper(View titleView, View shadowView) {
    this.titleView = titleView;
    this.shadowView = shadowView;
  }

  public void onOffset(int offset) {
    if (titleView == null || shadowView == null) return;
    offset = Math.abs(offset);
    // Alpha is the offset in pixels divided by DensityUtil.dip2px(60). If that returns 180, an
    // offset of -126 gives 0.7: the shadow is at 0.7 and the title stays gone until the offset
    // passes 126.
    float alpha = offset * 1.0F / DensityUtil.dip2px(60);
    shadowView.setAlpha(Math.min(1, alpha));

    titleView.setVisibility(alpha > 0.7 ? View.VISIBLE : View.GONE);
  }

}
