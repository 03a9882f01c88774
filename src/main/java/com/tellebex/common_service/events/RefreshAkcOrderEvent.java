package com.tellebex.common_service.events;

/** Posted when self-support (AKC) orders changed and their screens should reload. */
public class RefreshAkcOrderEvent {
}
