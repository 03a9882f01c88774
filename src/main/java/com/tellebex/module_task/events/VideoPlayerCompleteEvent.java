/*
 * Event carrying a reward amount as a double, built from either text or an int; VideoAdsFragment
 * hands it to its presenter's completion dialog.
 */
package com.tellebex.module_task.events;

import tellebex.common.util_lib.java.MathUtil;

public class VideoPlayerCompleteEvent {
    public double award;

    public VideoPlayerCompleteEvent(String award) {
        this.award = MathUtil.parseDouble(award);
    }

    public VideoPlayerCompleteEvent(int award) {
        this.award = award;
    }
}
