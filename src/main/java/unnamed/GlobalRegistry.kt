package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app's Koin module, loaded at start by CompassApplication. A definition is one line here:
 * `single { Type(get()) }` for one shared instance, `factory { ... }` for a new one each time.
 */
object GlobalRegistry {
    @JvmField
    val shared = module {
        single { BillingRepository(androidContext()) }
        single { LocationTracker(androidContext()) }
        single { LaunchState() }
    }
}
