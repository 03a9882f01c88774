/*
 * Marker event with no fields; TaskAdsFragment reloads its current tab from page 1 on receiving
 * it.
 */
package com.tellebex.module_task.events;

public class TaskSubmitSuccessEvent {
}
