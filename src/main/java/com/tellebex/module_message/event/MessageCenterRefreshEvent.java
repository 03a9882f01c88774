/*
 * Carries no data, so a listener can react only to the event's type itself.
 */
package com.tellebex.module_message.event;

public class MessageCenterRefreshEvent {
}
