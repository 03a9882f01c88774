/*
 * Single hook that a module implements to run its own start-up work with the Application.
 */
package com.tellebex.common_service.like;

import android.app.Application;

/** A module's start-up hook, run when the application is created. */
public interface AppLikeInterface {

    void onCreate(Application application);
}
