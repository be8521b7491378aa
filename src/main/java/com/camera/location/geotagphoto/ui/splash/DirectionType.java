/*
 * Five constants, with getEntries returning a Kotlin EnumEntries list built once from values()
 * when the enum class initializes.
 */
package com.camera.location.geotagphoto.ui.splash;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DirectionType {
    FINISHED_ON_RESUME, FINISHED_PROGRESS,NETWORK_NOT_CONNECTED,ON_BACK_PRESS, NOTHING;

    private static final EnumEntries<DirectionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DirectionType> getEntries() {
        return $ENTRIES;
    }
}
