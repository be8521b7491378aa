/*
 * Five constants in declaration order, exposed through getEntries as a Kotlin EnumEntries list
 * built once from values().
 */
package com.ixbezo.compasspro.billing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EntitlementAction {
    REVOKE,
    WAIT,
    REJECT,
    ACKNOWLEDGE,
    GRANT;

    private static final EnumEntries<EntitlementAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EntitlementAction> getEntries() {
        return $ENTRIES;
    }
}
