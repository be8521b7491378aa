/*
 * One class implementing many callback and provider interfaces, where the kind byte picks what
 * getValue, consume and toString do. The static constants use kinds 13 to 22. Most other methods
 * ignore kind and return fixed results or delegate to helpers.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class TypedDispatcher implements ValueMapper, ValueSupplier, ViewModelFactory, StreamSeeker, ExtractorFactory, JsonResponseParser, CompletionCallback, InstanceSupplier, LoadCallback, ConsentFormListener, TaskCallback, SharingPolicy, ItemConsumer {
   public static TypedDispatcher sharedInstance;
   public static final TypedDispatcher BOOLEAN_FLAG = new TypedDispatcher((byte) 13);
   public static final TypedDispatcher INT_FLAG_15 = new TypedDispatcher((byte) 15);
   public static final TypedDispatcher INT_FLAG_16 = new TypedDispatcher((byte) 16);
   public static final TypedDispatcher STRING_VALUE = new TypedDispatcher((byte) 18);
   public static final TypedDispatcher LONG_VALUE_19 = new TypedDispatcher((byte) 19);
   public static final TypedDispatcher INT_VALUE_20 = new TypedDispatcher((byte) 20);
   public static final TypedDispatcher LONG_VALUE_22 = new TypedDispatcher((byte) 22);
   public final byte kind;

   public TypedDispatcher(byte kind) {
      this.kind = kind;
   }

   @Override
   public Object getValue() {
      // Kinds 15, 16 and 20 narrow a long flag to int, so values outside the int range wrap. Kind
      // 22 and any unlisted kind fall to the default long flag.
      switch (this.kind) {
         case 13: {
            List flags6 = Constants.VALUES;
            FlagSource source = (FlagSource) InstanceProvider.INSTANCE.holder.holder;
            Boolean v = (Boolean)FlagSource.VALUE.value();
            // getClass throws NullPointerException if the flag is null.
            v.getClass();
            return v;
         }
         case 15: {
            List flags5 = Constants.VALUES;
            Prefs.SUPPLIER.get();
            return (Integer)(int)(long)Flag.FIRST_INT.value();
         }
         case 16: {
            List flags4 = Constants.VALUES;
            Prefs.SUPPLIER.get();
            return (Integer)(int)(long)Flag.SECOND_INT.value();
         }
         case 17:
         case 21:
         default: {
            List flags3 = Constants.VALUES;
            Prefs.SUPPLIER.get();
            Long v = (Long)Flag.DEFAULT_LONG.value();
            v.getClass();
            return v;
         }
         case 18: {
            List flags2 = Constants.VALUES;
            Prefs.SUPPLIER.get();
            return (String)Flag.STRING_SETTING.value();
         }
         case 19: {
            List flags1 = Constants.VALUES;
            Prefs.SUPPLIER.get();
            Long v = (Long)Flag.LONG_SETTING.value();
            v.getClass();
            return v;
         }
         case 20: {
            List flags = Constants.VALUES;
            Prefs.SUPPLIER.get();
            return (Integer)(int)(long)Flag.THIRD_INT.value();
         }
      }
   }

   @Override
   public Object apply(Object obj) {
      // Any argument that is not a WrappedValue fails the cast.
      return ((WrappedValue)obj).unwrap();
   }

   @Override
   public SeekTable seekMap() {
      return new FixedSeekTable(-9_223_372_036_854_775_807L, 0L);
   }

   @Override
   public void startSeek(long position) {
   }

   @Override
   public void consume(Object obj) {
      // The static constants' kinds (13 to 22) all reach the default branch, so their argument
      // must be Resettable.
      switch (this.kind) {
         case 23:
            ((OutcomeSink) obj).deliver(SignalsDefaults.create(11, null, null));
            return;
         case 24:
            ((PendingCall) obj).cancel();
            return;
         case 25:
            ((Startable) obj).start();
            return;
         case 26:
            BannerController observer = (BannerController) obj;
            // Re-entering synchronized on the same observer below is allowed because Java monitors
            // are reentrant.
            synchronized (observer) {
               if (observer.flowState.canRefresh()) {
                  RequestState state = observer.state;
                  SizeSpec value = state.size;
                  AppData appData = observer.appData;
                  // The size comes from the app data only when app data exists and useAppSize is
                  // set.
                  if (appData != null && state.useAppSize) {
                     value = Formats.combine(observer.context, Collections.singletonList(appData.sizeEntry));
                  }
                  synchronized (observer) {
                     RequestState lock = observer.state;
                     lock.size = value;
                     lock.useAppSize = observer.settings.flexibleSize;
                  }
                  // The flag stays true while loadAd runs and is cleared after it returns or after
                  // a RemoteException is logged.
                  state.refreshing = true;

                  try {
                     if (false) {
                        throw (RemoteException) null;
                     }
                     observer.loadAd(state.request);
                  } catch (RemoteException e) {
                     Logger2.error("Failed to refresh the banner ad.");
                  }

                  observer.state.refreshing = false;
                  return;
               } else {
                  // When no refresh is allowed, the failure count is read under the counter's lock
                  // and passed to the listener.
                  FlowState flow = observer.flowState;
                  int failures;
                  synchronized (flow.counter) {
                     failures = flow.counter.value;
                  }
                  flow.listener.onFailure(failures);
               }

               return;
            }
         case 27:
            ((Refreshable) obj).refresh();
            return;
         case 28:
            ((Releasable) obj).release();
            return;
         default:
            ((Resettable) obj).reset();
      }
   }

   @Override
   public ViewModelBase create(Class clazz) {
      // Extras and keys are ignored, so every create path ends here.
      return EmptyDefaults.instantiate(clazz);
   }

   @Override
   public ValueFlow command(Request request) {
      // The same wrapper is returned whatever the request.
      return new DecoderWrapper(ShareCommand.START, (byte) 2);
   }

   @Override
   public void onLoadFailure(ConsentError error) {
      Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + error.message);
   }

   @Override
   public ViewModelBase createWithExtras(Class clazz, ExtrasBundle extras) {
      return create(clazz);
   }

   @Override
   public long read(InputSource request) {
      return -1L;
   }

   @Override
   public ViewModelBase createForKey(ContextKey key, ExtrasBundle extras) {
      return createWithExtras(AppUtils.toJavaClass(key), extras);
   }

   @Override
   public Object parse(JSONObject json) {
      // Serialises the JSON to text and exposes its bytes, in TextEncodings.CHARSET, as a stream.
      return new ByteArrayInputStream(json.toString().getBytes(TextEncodings.CHARSET));
   }

   @Override
   public Object get() {
      WallClock cache = new WallClock((byte) 4);
      Set set1 = Collections.emptySet();
      HashMap configs = new HashMap();
      Set set2 = Collections.emptySet();
      if (set1 == null) {
         ErrorLog.fail("Null flags");
         return null;
      } else {
         // Builds one config per priority: DEFAULT with 30000 and 86400000, HIGHEST with 1000 and
         // 86400000, and VERY_LOW with 86400000 twice plus DEVICE_IDLE.
         PriorityConfig config1 = new PriorityConfig(30000L, 86400000L, set1);
         configs.put(SendPriority.DEFAULT, config1);
         if (set1 == null) {
            ErrorLog.fail("Null flags");
            return null;
         } else {
            PriorityConfig config2 = new PriorityConfig(1000L, 86400000L, set1);
            configs.put(SendPriority.HIGHEST, config2);
            if (set2 == null) {
               ErrorLog.fail("Null flags");
               return null;
            } else {
               Set set3 = Collections.unmodifiableSet(new HashSet(Arrays.asList(SchedulerFlag.DEVICE_IDLE)));
               if (set3 == null) {
                  ErrorLog.fail("Null flags");
                  return null;
               } else {
                  PriorityConfig config3 = new PriorityConfig(86400000L, 86400000L, set3);
                  configs.put(SendPriority.VERY_LOW, config3);
                  // Three entries are added, so this passes only if SendPriority has no more than
                  // three constants.
                  if (configs.keySet().size() < SendPriority.values().length) {
                     Failures.failState("Not all priorities have been configured");
                     return null;
                  } else {
                     new HashMap();
                     return new UploadSchedule(cache, configs);
                  }
               }
            }
         }
      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 1:
            return "SharingStarted.Eagerly";
         default:
            return super.toString();
      }
   }

   @Override
   public void onComplete() {
   }

   @Override
   public Constructor loadFlacExtractorConstructor()
      throws ClassNotFoundException,
      IllegalAccessException,
      NoSuchMethodException,
      InvocationTargetException {
      int[] defaultValue = MidiExtractorConfig.FLAGS;
      // Loads the class by name, so a missing library raises ClassNotFoundException.
      Class<?> flacLibraryClass = (Class<?>) Class.forName("androidx.media3.decoder.flac.FlacLibrary");
      Method isAvailableMethod = flacLibraryClass.getMethod("isAvailable");
      // invoke with a null receiver calls isAvailable as a static method. Only a Boolean.TRUE
      // result returns the extractor's int constructor; any other result gives null.
      Object result = isAvailableMethod.invoke(null);
      if (Boolean.TRUE.equals(result)) {
         Class<? extends ContainerExtractor> flacExtractorClass = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ContainerExtractor.class);
         return flacExtractorClass.getConstructor(int.class);
      }
      return null;
   }
}
