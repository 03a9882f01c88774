/*
 * Immutable event; the logout provider posts it with false right after it clears the stored login
 * data.
 */
package com.tellebex.common_service.events;

/** Posted when the user logs in (login true) or out (login false). */
public class LoginEvent {

    public final boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }
}
