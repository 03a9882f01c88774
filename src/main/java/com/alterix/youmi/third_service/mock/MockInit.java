/*
 * Static init entry point with an empty body; calling it has no effect.
 */
package com.alterix.youmi.third_service.mock;

public class MockInit {

    public static void init() {
    }
}
