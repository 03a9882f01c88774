// Stand-in for MNImageBrowser (not served here): long press on the picture shown.
package com.maning.imagebrowserlibrary.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public interface OnLongClickListener {
    void onLongClick(FragmentActivity activity, View view, int position, String url);
}
