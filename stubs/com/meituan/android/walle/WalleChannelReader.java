// Stand-in for Walle (Meituan): reads the channel Walle writes into the APK Signing Block, else the default.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    /** ID of Walle's entry in the APK Signing Block; its value is JSON like {"channel":"..."}. */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    /** The channel in the app's APK, or {@code defaultChannel} when there is none or it cannot be read. */
    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            String channel = info == null || info.sourceDir == null ? null : readChannel(info.sourceDir);
            return channel == null || channel.isEmpty() ? defaultChannel : channel;
        } catch (Exception e) {
            return defaultChannel;
        }
    }

    private static String readChannel(String apkPath) throws Exception {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long length = apk.length();
            // End of central directory record: signature, 18 fixed bytes, then a comment of up to 64 KiB.
            int tail = (int) Math.min(length, 22 + 0xffff);
            ByteBuffer end = read(apk, length - tail, tail);
            for (int i = tail - 22; i >= 0; i--) {
                if (end.getInt(i) != 0x06054b50 || (end.getShort(i + 20) & 0xffff) != tail - 22 - i) continue;
                long centralDir = end.getInt(i + 16) & 0xffffffffL;
                if (centralDir < 32) return null;
                // The signing block ends right before the central directory: size (8) and magic (16).
                ByteBuffer footer = read(apk, centralDir - 24, 24);
                if (footer.getLong(8) != 0x20676953204b5041L || footer.getLong(16) != 0x3234206b636f6c42L) return null;
                long blockSize = footer.getLong(0);
                if (blockSize < 24 || blockSize > centralDir - 8 || blockSize > (64 << 20)) return null;
                ByteBuffer pairs = read(apk, centralDir - blockSize, (int) (blockSize - 24));
                while (pairs.remaining() >= 12) {
                    long pairLength = pairs.getLong();
                    int id = pairs.getInt();
                    if (pairLength < 4 || pairLength - 4 > pairs.remaining()) return null;
                    byte[] value = new byte[(int) (pairLength - 4)];
                    pairs.get(value);
                    if (id == CHANNEL_BLOCK_ID) {
                        return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                    }
                }
                return null;
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long position, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(position);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
