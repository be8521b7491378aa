/*
 * Runs as a coroutine body in one of two modes chosen by kind. Mode 0 loads a multi-day forecast,
 * from cache when no refresh is due or else from the network, and reduces the entry for one date
 * to a DayWeatherSummary. Mode 1 computes sun and moon events for a location and moment, paired
 * with the following sunrise when that is needed. invoke calls create, which builds a fresh task
 * with the same kind, source, extra and time bound to the given continuation, and then runs that
 * task's invokeSuspend. The constructor fixes kind, and kind decides which casts source and extra
 * receive, so the two must stay matched.
 */
package unnamed;

import android.location.Location;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class ForecastFetchTask extends SuspendLambda implements Function2<Object, Object, Object> {

   // 0: forecast lookup for a single day, 1: sun/moon event calculation
   public final byte kind;
   /**
    * Holds a WeatherLocation when kind is 0 and a LocationHolder when kind is 1; create and
    * invokeSuspend cast it to match.
    */
   public final Object source;
   /**
    * Holds the target LocalDate for kind 0 and, for kind 1, the ZoneId passed to the sun and moon
    * calculation.
    */
   public final Serializable extra;
   /**
    * For kind 0 only its zone is used, to turn forecast timestamps into dates; for kind 1 it is
    * the moment the events are computed for and compared against.
    */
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
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation continuation = (Continuation) completion;
      switch (kind) {
         case 0:
            // Both branches do the same thing: a new task bound to the given continuation runs
            // from the start, with Unit as its incoming result.
            return ((ForecastFetchTask) create(coroutineScope, continuation)).invokeSuspend(value);
         default:
            return ((ForecastFetchTask) create(coroutineScope, continuation)).invokeSuspend(value);
      }
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      byte kind = this.kind;
      Serializable extra = this.extra;
      Object source = this.source;
      ZonedDateTime time = this.time;
      switch (kind) {
         case 0:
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
            ResultKt.throwOnFailure(previousResult);
            WeatherRepository repository = WeatherRepository.instance.getValue();
            // The coordinates are turned into strings once and reused both as cache key parts and
            // as request parameters.
            String latitude = String.valueOf(((WeatherLocation) this.source).latitude);
            String longitude = String.valueOf(((WeatherLocation) this.source).longitude);
            DailyForecastResponse response;
            // Use the cached forecast unless a refresh is due, else fetch it with a 10 second timeout
            cached: {
               try {
                  // A cached forecast is used only when no refresh is due, it loads without
                  // throwing and it is non-null; any other outcome falls through to the network
                  // request.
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
                  Single<DailyForecastResponse> request = api.getDailyForecast(LocaleHelper.language(),
                     "metric", latitude, longitude, 5, "YOUR_API_KEY");
                  TimeUnit unit = TimeUnit.SECONDS;
                  // Blocks the calling thread until the request succeeds, fails or hits the 10
                  // second timeout; a failure throws.
                  DailyForecastResponse fetched = request.timeout(10L, unit, Schedulers.computation()).blockingGet();
                  // The forecast is saved before the refresh time, and neither is written when the
                  // fetch fails, so a failed call leaves the next call free to retry.
                  CacheUtils.saveMultiDayForecast(fetched);
                  CacheUtils.saveRefreshTime(latitude, longitude);
                  response = fetched;
               } catch (Throwable e) {
                  response = null;
               }
            }
            LocalDate date = (LocalDate) this.extra;
            ZoneId zone = this.time.getZone();
            if (response != null) {
               // Linear search for the first day whose dt, read as epoch seconds and placed in
               // time's zone, falls on the target date; for example, a dt at 23:30 UTC counts as
               // the next calendar day in a zone at UTC+2.
               Iterable days = response.getPages();
               if (days != null) {
                  Iterator iterator = days.iterator();
                  Object match;
                  do {
                     if (!iterator.hasNext()) {
                        match = null;
                        break;
                     }
                     match = iterator.next();
                  } while (!Objects.equals(Instant.ofEpochSecond(((ForecastDay) match).getDt())
                        .atZone(zone).toLocalDate(), date));
                  ForecastDay day = (ForecastDay) match;
                  // No matching day, a missing temperature block, or a missing or empty condition
                  // list each make the task return null.
                  if (day == null) {
                     return result;
                  }
                  DaylightPeriods temperature = day.getTemp();
                  if (temperature == null) {
                     return result;
                  }
                  List conditions = day.getWeather();
                  if (conditions != null) {
                     WeatherItem condition = (WeatherItem) CollectionsKt.firstOrNull(conditions);
                     if (condition != null) {
                        int conditionId = condition.getId();
                        double max = temperature.getMax();
                        double min = temperature.getMin();
                        Number pop = day.getPop();
                        if (pop != null) {
                           // The probability is scaled to a percentage, rounded and clamped to
                           // 0..100: 0.456 becomes 45.6 and then 46, and 1.2 becomes 120 and then
                           // 100.
                           pct = RangesKt.coerceIn(MathKt.roundToInt(pop.doubleValue() * 100.0), 0, 100);
                           result = pct;
                        }
                        // The summary is returned even when pop is missing, with a null
                        // percentage; max and min come from the temperature block and the id comes
                        // from the first condition.
                        return new DayWeatherSummary(max, min, conditionId, pct);
                     }
                  }
                  return result;
               }
            }
            return result;
         }
         default: {
            ResultKt.throwOnFailure(previousResult);
            List moonPhases = SunMoonCalculator.moonPhases;
            ZonedDateTime timestamp = this.time;
            // The calendar date is taken in timestamp's own zone, while the calculation receives
            // zoneId separately.
            LocalDate date = timestamp.toLocalDate();
            LocationHolder holder = (LocationHolder) this.source;
            double latitude = holder.location.getLatitude();
            Location location = holder.location;
            double longitude = location.getLongitude();
            ZoneId zoneId = (ZoneId) this.extra;
            SunMoonResult sunMoonResult = SunMoonCalculator.calculate(date, latitude,
               longitude, zoneId, timestamp);
            ZonedDateTime nextEvent = sunMoonResult.sunset;
            // When the sun is neither always up nor always down and the next event has already
            // passed, the next day's sunrise is added. Otherwise the second value is null.
            if (sunMoonResult.polarState == PolarState.NONE && nextEvent != null &&
                  timestamp.isAfter(nextEvent)) {
               // For example, at 21:00 after a 19:30 sunset the calculation is repeated for
               // tomorrow's date, and only that run's sunrise is kept.
               LocalDate nextDate = timestamp.toLocalDate().plusDays(1L);
               result = SunMoonCalculator.calculate(nextDate, location.getLatitude(),
                  location.getLongitude(), zoneId, timestamp).sunrise;
            }
            return new Pair(sunMoonResult, result);
         }
      }
   }
}
