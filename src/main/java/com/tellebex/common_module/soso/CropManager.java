/*
 * Declares release and an activity-result callback; each body only throws a NullPointerException
 * when called.
 */
package com.tellebex.common_module.soso;

import android.content.Intent;

public class CropManager {

    public void release() {
        throw null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        throw null;
    }
}
