/*
 * Declares how Koin builds the app's shared objects, one entry per type. Arguments written as
 * get() are filled from other entries by type; PlacesRepository names AppDatabase explicitly to
 * take its DAO. Only SplashFlowHandler is a factory, built anew on each request. Every other entry
 * is a single, built lazily on first request and then reused.
 */
package unnamed

import androidx.room.Room
import com.ixbezo.compasspro.data.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.ixbezo.compasspro.splash.SplashActivity
import org.koin.android.ext.koin.androidApplication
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
        single { PlaceResolver(androidContext()) }
        single { LaunchState() }
        // Room stores the database under the file name "compass.db". As a Koin single, it is built
        // only once.
        single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "compass.db").build() }
        single { TrailRepository(get()) }
        single { TrailRecorder(androidContext(), get()) }
        // The repository gets its own scope on the Default dispatcher. SupervisorJob keeps one
        // failed child coroutine from cancelling the others.
        single { PlacesRepository(get<AppDatabase>().placesDao(), CoroutineScope(SupervisorJob() + Dispatchers.Default)) }
        single { ConsentManager(androidContext()) }
        // AdState is built inline rather than taken from the graph, so this manager alone holds
        // it.
        single { AppOpenAdManager(androidApplication(), AdState(), get()).apply { excludedActivity = SplashActivity::class.java } }
        // A factory, so each request gets its own handler, not a shared one.
        factory { SplashFlowHandler(androidContext(), get(), get(), false) }
        single { InterstitialHelper(androidContext()) }
        single { SensorManagerHolder(androidContext()) }
        single { SensorViewModel(get()) }
        single { CalibrationLockState() }
        single { LocalStorage(get(), get(), get()) }
        // The store gets its own supervisor scope on the IO dispatcher.
        single { PressureHistoryStore(androidContext(), CoroutineScope(SupervisorJob() + Dispatchers.IO)) }
    }
}
