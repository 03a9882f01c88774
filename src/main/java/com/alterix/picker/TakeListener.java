/*
 * Callback pair through which PhotoPicker reports one outcome per handled result.
 */
package com.alterix.picker;

/**
 * Result of a PhotoPicker: the local path of the picked or taken picture, or why there is none.
 */
public interface TakeListener {
    void onTakeSuccess(String imgPath);

    void onTakeFailure(String message);
}
