/*
 * Glide's generated app module. It excludes no library modules and supplies a RequestManager
 * factory that builds GlideRequests, so every manager Glide hands out can be used as that type.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import tellebex.common.imageloader.glide.GlideRequests;

/**
 * Found by Glide at start-up by name; makes every RequestManager a GlideRequests, as GlideApp.with expects.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

  /**
   * The context is not used. Glide creates this class reflectively through a Context constructor,
   * so the constructor must exist.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return GlideRequests::new;
  }
}
