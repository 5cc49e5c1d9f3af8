/*
 * Writable extras bag that starts as a copy of another bag's entries.
 */
package app.viewmodel.extras;

import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        // With no argument, the bag starts from the entries of EmptyCreationExtras.INSTANCE.
        this(EmptyCreationExtras.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // The entries are copied into this bag's own map, so later puts here leave initialExtras
        // unchanged.
        extras.putAll(initialExtras.extras);
    }
}
