/*
 * Builds a title string that starts with a small platform logo. getPlatformLogoResourceId maps
 * platform codes to drawable ids and returns 0 for unknown codes. addPlatformLogo puts that
 * drawable in a centered image span ahead of the title. If the code has no logo or the drawable
 * cannot be loaded, only the title text is returned.
 */
package com.alterix.common_res.utils;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;

import com.tellebex.common_module.utils.CenterImageSpan;
import com.alterix.common_res.R;

import tellebex.common.util_lib.view.Res;

public class LogoTitleUtils {

    public static SpannableStringBuilder addPlatformLogo(int platform, String title) {
        SpannableStringBuilder name = new SpannableStringBuilder();
        int logo = getPlatformLogoResourceId(platform);
        Drawable drawable = null;
        if (logo != 0) {
            drawable = Res.drawable(logo);
            if (drawable != null)
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        if (drawable != null) {
            SpannableString spannable = new SpannableString("logo ");
            // The span covers indices 0 to 4, the text "logo"; the trailing space stays as plain
            // text and separates the image from the title.
            spannable.setSpan(new CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            name.append(spannable);
        }
        // String.valueOf turns a null title into the text "null" instead of throwing.
        name.append(String.valueOf(title));
        return name;
    }

    public static int getPlatformLogoResourceId(int platform) {
        switch (platform) {
            case 1:
                return R.drawable.common_res_ic_small_logo_tb;
            case 2:
                return R.drawable.common_res_ic_small_logo_jd;
            case 3:
                return R.drawable.common_res_ic_small_logo_pdd;
            case 8:
                return R.drawable.common_res_ic_small_logo_sn;
            case 7:
                return R.drawable.common_res_ic_small_logo_wph;
            case 9:
                return R.drawable.common_res_ic_small_logo_elm;
            case 10:
                return R.drawable.common_res_ic_small_logo_spz;
            // Codes 11 and 12 share the same logo.
            case 11:
            case 12:
                return R.drawable.common_res_ic_small_logo_rwz;
            case 15:
                return R.drawable.common_res_ic_small_logo_akc;
            // 0 tells addPlatformLogo that there is no logo, so it returns only the title.
            default:
                return 0;
        }
    }

}
