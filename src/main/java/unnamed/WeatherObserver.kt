package unnamed

import io.reactivex.observers.DisposableSingleObserver

/**
 * Hands a weather answer on and keeps it, with its refresh time, under its kind (see CacheUtils);
 * when the request fails it hands on the answer kept before, or null when there is none.
 */
class WeatherObserver<T : Any>(
    private val lat: String,
    private val lon: String,
    private val callback: ResultCallback<T>,
    private val kind: Byte
) : DisposableSingleObserver<T>() {
    override fun onSuccess(data: T) {
        CacheUtils.save(kind.toInt(), data)
        CacheUtils.saveRefreshTime(kind.toInt(), lat, lon)
        callback.onResult(data)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(e: Throwable) = callback.onResult(CacheUtils.load(kind.toInt()) as T?)
}
