/*
 * Declares a lifecycle observer type that has no members or callbacks.
 */
package com.ixbezo.compasspro.core.ads.admob;

import androidx.lifecycle.LifecycleObserver;

public class AdsManager implements LifecycleObserver {
}
