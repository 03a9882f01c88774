/*
 * Writes plain text to the system clipboard through the ClipboardManager of the given context.
 */
package tellebex.common.util_lib.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Clipboard writes. */
public class CopyUtils {

    /** Puts text on the clipboard as plain text; "" clears what was there. */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
