// Stand-in for ZXingLite 1.x (com.king.zxing:zxing-lite, not served here): the barcode format sets its decoder offers.
package com.king.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

public final class DecodeFormatManager {
    /**
     * Only the QR set exists in this stub; the library offers other format sets too.
     */
    public static final Collection<BarcodeFormat> QR_CODE_FORMATS = Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));

    private DecodeFormatManager() {
    }
}
