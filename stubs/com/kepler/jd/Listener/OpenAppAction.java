// Stand-in for JD Kepler (host e-commerce SDK, not served): the result of opening a JD page.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
