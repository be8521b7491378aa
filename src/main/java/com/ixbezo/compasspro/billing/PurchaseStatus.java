/*
 * Four constants, exposed through getEntries as a single Kotlin EnumEntries list that is built
 * from values() at class load.
 */
package com.ixbezo.compasspro.billing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PurchaseStatus {
    NONE,
    PENDING,
    PURCHASED,
    UNSPECIFIED;

    private static final EnumEntries<PurchaseStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PurchaseStatus> getEntries() {
        return $ENTRIES;
    }
}
