/*
 * Gives Java callers one class of static collection helpers, each forwarding its arguments
 * unchanged to a Kotlin standard library implementation in a parent or sibling class. No state is
 * kept, so calls may come in any order.
 */
package kotlin.collections;

import java.util.Collection;
import java.util.List;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    @NotNull
    public static <T> Sequence<T> asSequence(@NotNull Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.asSequence(iterable);
    }

    @PublishedApi
    public static <T> int collectionSizeOrDefault(@NotNull Iterable<? extends T> iterable, int defaultValue) {
        // Returns the size when the iterable is a Collection and defaultValue otherwise, so plain
        // iterables are not walked to count them.
        return CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, defaultValue);
    }

    @NotNull
    public static IntRange getIndices(@NotNull Collection<?> collection) {
        // Runs from 0 to size - 1; an empty collection gives the empty range 0..-1.
        return CollectionsKt__CollectionsKt.getIndices(collection);
    }

    public static <T> int getLastIndex(@NotNull List<? extends T> list) {
        // Size minus one, so an empty list gives -1.
        return CollectionsKt__CollectionsKt.getLastIndex(list);
    }

    public static Appendable joinTo$default(Iterable iterable, Appendable buffer, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask,
            Object marker) {
        // The delegate's result is discarded and the caller's own buffer is returned, so later
        // appends keep writing into it.
        CollectionsKt___CollectionsKt.joinTo$default(iterable, buffer, separator, prefix, postfix, limit, truncated,
                transform, mask, marker);
        return buffer;
    }

    @NotNull
    public static <T> List<T> listOf(T element) {
        return CollectionsKt__CollectionsJVMKt.listOf(element);
    }

    @Nullable
    public static <T extends Comparable<? super T>> T min(@NotNull Iterable<? extends T> iterable) {
        // Returns null when the iterable is empty.
        return CollectionsKt___CollectionsKt.min(iterable);
    }

    @NotNull
    public static <T> List<T> optimizeReadOnlyList(@NotNull List<? extends T> list) {
        // Swaps an empty list for the shared empty list and a one-element list for a singleton
        // list; longer lists come back as they are.
        return CollectionsKt__CollectionsKt.optimizeReadOnlyList(list);
    }

    public static <T> boolean retainAll(@NotNull Iterable<? extends T> iterable,
            @NotNull Function1<? super T, Boolean> predicate) {
        // Returns true only if at least one element failed the predicate and was removed.
        return CollectionsKt__MutableCollectionsKt.retainAll(iterable, predicate);
    }

    public static <T> T single(@NotNull Iterable<? extends T> iterable) {
        // Throws if the iterable is empty or holds more than one element.
        return CollectionsKt___CollectionsKt.single(iterable);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static void throwIndexOverflow() {
        CollectionsKt__CollectionsKt.throwIndexOverflow();
        // Reached only if the delegate returns; throwing null would then raise a
        // NullPointerException.
        throw null;
    }
}
