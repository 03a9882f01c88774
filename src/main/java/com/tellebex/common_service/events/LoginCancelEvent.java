package com.tellebex.common_service.events;

/** Posted when the user leaves the login page without logging in. */
public class LoginCancelEvent {
}
