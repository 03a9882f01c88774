/*
 * Event class with no fields, so its type alone is the whole signal.
 */
package com.alterix.module_college.event;

public class QuestionListRefreshEvent {
}
