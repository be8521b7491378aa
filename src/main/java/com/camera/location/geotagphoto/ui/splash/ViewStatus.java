/*
 * Four constants; getEntries returns a Kotlin EnumEntries list created once from values() at class
 * initialization.
 */
package com.camera.location.geotagphoto.ui.splash;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ViewStatus {NOTHING, LOADING, ERROR, SUCCESS;

    private static final EnumEntries<ViewStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ViewStatus> getEntries() {
        return $ENTRIES;
    }
}
