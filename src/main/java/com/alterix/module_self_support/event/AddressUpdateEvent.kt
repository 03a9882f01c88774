/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.alterix.module_self_support.event

public class AddressUpdateEvent {
}
