/*
 * A plain Serializable pair of a label and an int code, with no logic.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

/**
 * One capital event type of the statement filter: its display text and the code sent as eventType.
 */
public class EventTypeBean implements Serializable {
    public String message;
    public int code;
}
