// Stand-in for JD Kepler (host e-commerce SDK, not served): the extra parameters of a JD page; the app sets none.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
