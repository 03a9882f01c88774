/*
 * Static range helpers for Java callers, each forwarding unchanged to its Kotlin standard library
 * implementation.
 */
package kotlin.ranges;

import org.jetbrains.annotations.NotNull;

public final class RangesKt extends RangesKt___RangesKt {
    public static float coerceAtLeast(float value, float minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static int coerceAtLeast(int value, int minimumValue) {
        return RangesKt___RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static float coerceAtMost(float value, float maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static int coerceAtMost(int value, int maximumValue) {
        return RangesKt___RangesKt.coerceAtMost(value, maximumValue);
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        // Throws IllegalArgumentException when minimumValue exceeds maximumValue.
        return RangesKt___RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    @NotNull
    public static IntProgression downTo(int from, int to) {
        // Both ends are included and the step is -1; from less than to gives an empty progression.
        return RangesKt___RangesKt.downTo(from, to);
    }

    @NotNull
    public static IntRange until(int from, int to) {
        // The upper end is excluded, so until(0, 3) yields 0, 1, 2, and to at or below from yields
        // an empty range.
        return RangesKt___RangesKt.until(from, to);
    }
}
