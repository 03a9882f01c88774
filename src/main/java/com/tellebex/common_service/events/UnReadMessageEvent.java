/*
 * Immutable event; the count is fixed at construction and read directly from the public field.
 */
package com.tellebex.common_service.events;

/** Carries the user's unread message count. */
public class UnReadMessageEvent {

    public final int unReadNum;

    public UnReadMessageEvent(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
