/*
 * Static sequence helpers for Java callers, each forwarding unchanged to a Kotlin standard library
 * implementation. map stays lazy until toList, asIterable iteration or joinToString walks the
 * sequence.
 */
package kotlin.sequences;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class SequencesKt extends SequencesKt___SequencesKt {
    @NotNull
    public static <T> Iterable<T> asIterable(@NotNull Sequence<? extends T> sequence) {
        return SequencesKt___SequencesKt.asIterable(sequence);
    }

    @NotNull
    public static <T> Sequence<T> generateSequence(@NotNull Function0<? extends T> seedFunction,
            @NotNull Function1<? super T, ? extends T> nextFunction) {
        // seedFunction runs once, on first iteration; the sequence ends at the first null that
        // either function returns.
        return SequencesKt__SequencesKt.generateSequence(seedFunction, nextFunction);
    }

    public static String joinToString$default(Sequence sequence, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        // When limit is non-negative and is exceeded, the remaining elements are replaced by the
        // truncated text.
        return SequencesKt___SequencesKt.joinToString$default(sequence, separator, prefix, postfix, limit, truncated,
                transform, mask, marker);
    }

    @NotNull
    public static <T, R> Sequence<R> map(@NotNull Sequence<? extends T> sequence,
            @NotNull Function1<? super T, ? extends R> transform) {
        // Nothing runs here; transform is applied to each element only as the result is iterated.
        return SequencesKt___SequencesKt.map(sequence, transform);
    }

    @NotNull
    public static <T> List<T> toList(@NotNull Sequence<? extends T> sequence) {
        // Walks the whole sequence, so an infinite sequence never returns.
        return SequencesKt___SequencesKt.toList(sequence);
    }
}
