package unnamed;

import android.location.Location;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Coroutine body for two jobs picked by kind. For kind 0, source is a WeatherLocation and extra a
 * LocalDate. For kind 1, source is a LocationHolder and extra a ZoneId. The casts below rely on
 * this pairing.
 */
public final class ForecastFetchTask extends SuspendLambda implements Function2 {

   // 0: forecast lookup for a single day, 1: sun/moon event calculation
   public final byte kind;
   public final Object source;
   public final Serializable extra;
   public final ZonedDateTime time;

   public ForecastFetchTask(ZonedDateTime time, LocationHolder source, ZoneId extra,
                     Continuation completion) {
      super(2, completion);
      this.kind = 1;
      this.time = time;
      this.source = source;
      this.extra = extra;
   }

   public ForecastFetchTask(WeatherLocation source, LocalDate extra, ZonedDateTime time,
                     Continuation completion) {
      super(2, completion);
      this.kind = 0;
      this.source = source;
      this.extra = extra;
      this.time = time;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      byte kind = this.kind;
      Unit value = Unit.INSTANCE;
      CoroutineScope2 coroutineScope = (CoroutineScope2) scope;
      Continuation continuation = (Continuation) completion;
      switch (kind) {
         case 0:
            return ((ForecastFetchTask) create(continuation, coroutineScope)).invokeSuspend(value);
         default:
            return ((ForecastFetchTask) create(continuation, coroutineScope)).invokeSuspend(value);
      }
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      byte kind = this.kind;
      Serializable extra = this.extra;
      Object source = this.source;
      ZonedDateTime time = this.time;
      switch (kind) {
         case 0:
            // create must keep the same kind, since the casts depend on it.
            ForecastFetchTask task1 = new ForecastFetchTask((WeatherLocation) source,
               (LocalDate) extra, time, completion);
            return task1;
         default:
            ForecastFetchTask task2 = new ForecastFetchTask(time, (LocationHolder) source,
               (ZoneId) extra, completion);
            return task2;
      }
   }

   @Override
   public final Object invokeSuspend(Object previousResult) {
      byte kind = this.kind;
      Integer pct = null;
      Object result = null;
      switch (kind) {
         case 0: {
            // previousResult must be non-null. invoke passes Unit.
            AppUtils.requireNonNull(previousResult);
            WeatherRepository repository = (WeatherRepository) WeatherRepository.instance.getValue();
            String latitude = String.valueOf(((WeatherLocation) this.source).latitude);
            String longitude = String.valueOf(((WeatherLocation) this.source).longitude);
            ForecastResponse response;
            // Use the cached forecast unless a refresh is due, else fetch it with a 10 second timeout
            cached: {
               try {
                  // The cached forecast is used only when no refresh is due and it loads as
                  // non-null. A load error falls through to the network.
                  if (!CacheUtils.isRefreshDue("KEY_TIME_REFRESH_MULTI_DAY_WEATHER", latitude, longitude)) {
                     try {
                        response = CacheUtils.loadMultiDayForecast();
                     } catch (Throwable e) {
                        response = null;
                     }
                     if (response != null) {
                        break cached;
                     }
                  }
                  WeatherApi api = repository.api;
                  RxSingle<ForecastResponse> request = api.getDailyForecast(LocaleUtils.getLanguageCode(),
                     "metric", latitude, longitude, 5, "YOUR_API_KEY");
                  TimeUnit unit = TimeUnit.SECONDS;
                  RxScheduler scheduler = RxSchedulers.computation;
                  RxChecks.requireNonNull(unit, "unit is null");
                  RxChecks.requireNonNull(scheduler, "scheduler is null");
                  BlockingResultObserver observer = new BlockingResultObserver(1);
                  try {
                     TimeoutObserver timeoutObserver = new TimeoutObserver(observer);
                     observer.onSubscribe(timeoutObserver);
                     DisposableRefs.replace(timeoutObserver.task,
                        scheduler.scheduleDirect(timeoutObserver, 10L, unit));
                     request.subscribe(timeoutObserver);
                  } catch (NullPointerException e) {
                     throw e;
                  } catch (Throwable e) {
                     RxExceptions.throwIfFatal(e);
                     NullPointerException wrapped = new NullPointerException("subscribeActual failed");
                     wrapped.initCause(e);
                     throw wrapped;
                  }
                  // Blocks the calling thread until the request succeeds, fails or hits the 10
                  // second timeout. A count of 0 means it already finished during subscribe.
                  if (observer.getCount() != 0L) {
                     try {
                        observer.await();
                     } catch (InterruptedException e) {
                        // On interrupt, marks the observer cancelled and disposes the upstream so
                        // the request stops before the exception is rethrown.
                        observer.cancelled = true;
                        RxDisposable upstream = observer.upstream;
                        if (upstream != null) {
                           upstream.dispose();
                        }
                        throw ExceptionWrapper.wrapOrThrow(e);
                     }
                  }
                  Throwable error = observer.error;
                  if (error != null) {
                     throw ExceptionWrapper.wrapOrThrow(error);
                  }
                  ForecastResponse fetched = (ForecastResponse) observer.value;
                  CacheUtils.saveMultiDayForecast(fetched);
                  // Runs only after the forecast was saved, so a failed save leaves a refresh due
                  // on the next call.
                  CacheUtils.saveRefreshTime(latitude, longitude);
                  response = fetched;
               } catch (Throwable e) {
                  response = null;
               }
            }
            LocalDate date = (LocalDate) this.extra;
            ZoneId zone = this.time.getZone();
            if (response != null) {
               Iterable days = response.getDaily();
               if (days != null) {
                  Iterator iterator = days.iterator();
                  Object match;
                  // Finds the first day whose timestamp falls on the requested date in the zone of
                  // time. For example, 23:00 UTC lands on the next day in a +02:00 zone.
                  do {
                     if (!iterator.hasNext()) {
                        match = null;
                        break;
                     }
                     match = iterator.next();
                  } while (!CacheUtils.areEqual(Instant.ofEpochSecond(((DailyForecast) match).getTimestamp())
                        .atZone(zone).toLocalDate(), date));
                  DailyForecast day = (DailyForecast) match;
                  // A missing day, temperature or condition gives null, not a partial summary.
                  if (day == null) {
                     return result;
                  }
                  Temperature temperature = day.getTemperature();
                  if (temperature == null) {
                     return result;
                  }
                  List conditions = day.getWeather();
                  if (conditions != null) {
                     WeatherCondition condition = (WeatherCondition) CollectionUtils.firstOrNull(conditions);
                     if (condition != null) {
                        int conditionId = condition.getId();
                        double max = temperature.getMax();
                        double min = temperature.getMin();
                        Number pop = day.getPop();
                        if (pop != null) {
                           // pop is a fraction. For example, 0.374 becomes 37, clamped to 0..100.
                           // pct stays null when pop is missing.
                           pct = RangeUtils.coerceIn(AppUtils.roundToInt(pop.doubleValue() * 100.0), 0, 100);
                           result = pct;
                        }
                        return new DayWeatherSummary(max, min, conditionId, pct);
                     }
                  }
                  return result;
               }
            }
            return result;
         }
         default: {
            AppUtils.requireNonNull(previousResult);
            List moonPhases = SunMoonCalculator.moonPhases;
            ZonedDateTime timestamp = this.time;
            LocalDate date = timestamp.toLocalDate();
            LocationHolder holder = (LocationHolder) this.source;
            double latitude = holder.location.getLatitude();
            Location location = holder.location;
            double longitude = location.getLongitude();
            ZoneId zoneId = (ZoneId) this.extra;
            SunMoonResult sunMoonResult = SunMoonCalculator.calculate(date, latitude,
               longitude, zoneId, timestamp);
            ZonedDateTime nextEvent = sunMoonResult.nextEvent;
            // When the sun is neither always up nor always down and the next event has already
            // passed, the next day's moon event is added. Otherwise the second value is null.
            if (sunMoonResult.polarState == PolarState.NONE && nextEvent != null &&
                  timestamp.isAfter(nextEvent)) {
               LocalDate nextDate = timestamp.toLocalDate().plusDays(1L);
               result = SunMoonCalculator.calculate(nextDate, location.getLatitude(),
                  location.getLongitude(), zoneId, timestamp).moonEvent;
            }
            return new Pair2(sunMoonResult, result);
         }
      }
   }
}
