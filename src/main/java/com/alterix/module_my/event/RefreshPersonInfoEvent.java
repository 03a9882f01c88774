package com.alterix.module_my.event;

/**
 * Posted when the personal info changed (e.g. a new invite code), so the centre reloads it.
 */
public class RefreshPersonInfoEvent {
}
