/*
 * A two-slot holder whose meaning is picked by the constructor that built it, serving many
 * unrelated small callbacks. It covers remote map and location calls through binder proxies,
 * task-queue completion and failure hand-offs, retry and backoff for measurement trigger
 * registration, discovery of transport backends from service metadata, an insert-then-update
 * database write, and bookkeeping of pre/post info records keyed by item holder. Every method
 * casts first and second to the types it expects, so a method only works on an instance built by
 * the matching constructor; any other pairing fails with ClassCastException. The methods dispatch
 * and onError branch on kind, and createBackend and getUiSettings fill second as a lazy cache.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.database.SQLException;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.ixbezo.compasspro.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holder shared by several small callbacks; {@code kind} selects which behaviour applies.
 */
public final class MultiHolder implements InstanceProvider, ClientFactory, PairConsumer, MediationLoadListener, OutcomeCallback {

   /**
    * Chosen by the constructor, either fixed (3, 6, 12, 14) or passed in by the caller; dispatch
    * and onError switch on it, and a value they do not list takes their default branch.
    */
   public final byte kind;
   /**
    * Final, so whatever the constructor stored here stays for the holder's lifetime; its type
    * depends entirely on which constructor ran.
    */
   public final Object first;
   /**
    * Not final because createBackend and getUiSettings replace a null here with a cached result on
    * first use.
    */
   public Object second;

   /**
    * Pairs the invokable with a new, empty ConcurrentHashMap in second.
    */
   public MultiHolder(Invokable invokable) {
      this.kind = 3;
      this.first = invokable;
      this.second = new ConcurrentHashMap<>();
   }

   private final void ignoreFailure(Throwable exception) {
   }

   /**
    * Expects first to be a PrimitiveRegistry and second a PrimitiveKind; kind 0 requests
    * PrimaryPrimitive, 1 requests SecondaryPrimitive and any other value FallbackPrimitive, and
    * GeneralSecurityException from the registry propagates unchanged.
    */
   public Object decrypt(KeyHandle handle) throws GeneralSecurityException {
      PrimitiveRegistry registry = (PrimitiveRegistry) this.first;
      PrimitiveKind primitiveKind = (PrimitiveKind) this.second;
      KeyData keyData = handle.keyData;
      Class<?> type;
      switch (primitiveKind.kind) {
         case 0:
            type = PrimaryPrimitive.class;
            break;
         case 1:
            type = SecondaryPrimitive.class;
            break;
         default:
            type = FallbackPrimitive.class;
            break;
      }
      return registry.getPrimitive(keyData, type);
   }

   /**
    * Merges this holder's trigger into the stored source-to-timestamp map and writes the whole map
    * back as two parallel arrays. For example, stored {3→100} plus a trigger with source 5 and
    * timestamp 200 gives uriSources [3,5] and uriTimestamps [100,200]; a trigger for an existing
    * source replaces that entry's timestamp.
    */
   public void sendUriTriggers() {
      MeasurementService service = (MeasurementService) ((TriggerRegistrar) this.second).service;
      MeasurementPrefs prefs = service.prefs;
      // The prefs component is checked before each use, both before reading and again before the
      // write below.
      MeasurementService.checkComponent(prefs);
      SparseArray sources = prefs.readUriSources();
      UriTrigger trigger = (UriTrigger) this.first;
      sources.put(trigger.source, trigger.timestamp);
      MeasurementPrefs prefs1 = service.prefs;
      MeasurementService.checkComponent(prefs1);
      // The arrays are sized after the put so that they include the new entry; filling both by the
      // same index keeps each key aligned with its timestamp.
      int[] keys = new int[sources.size()];
      long[] timestamps = new long[sources.size()];

      for (int i = 0; i < sources.size(); i++) {
         keys[i] = sources.keyAt(i);
         // Every stored value must be a non-null Long, because the cast unboxes it.
         timestamps[i] = (Long) sources.valueAt(i);
      }

      Bundle bundle = new Bundle();
      bundle.putIntArray("uriSources", keys);
      bundle.putLongArray("uriTimestamps", timestamps);
      prefs1.uriSourceStore.write(bundle);
   }

   @Override
   public SessionHolder createClient() {
      // A new config is requested from the provider on every call, and the Application comes from
      // the holder in first.
      Application application = (Application) ((ResourceHolder) this.first).first;
      ClientConfig config = (ClientConfig) ((MemoizedProvider) this.second).createClient();
      return new SessionHolder(application, config, (byte) 25);
   }

   /**
    * Expects first and second to be TreeMaps of functions keyed by Integer, as the kind 28
    * constructor creates; both maps run in ascending key order and share one wrapper around the
    * same state. A main function whose result converts to code 2, or that does not return a
    * number, has its changes to the state rolled back; any other code keeps them. Finalizers run
    * afterwards, and their results are converted but otherwise ignored.
    */
   public void evaluateFunctions(EvalScope scope, EvalState state) {
      StateWrapper wrapper = new StateWrapper(state);
      TreeMap functions = (TreeMap) this.first;

      for (Integer key : (Set<Integer>) functions.keySet()) {
         // A fresh clone is taken before each call so that a rejected call can be undone by
         // restoring exactly the pre-call snapshot.
         StateSnapshot snapshot = ((StateSnapshot) state.snapshot).clone();
         EvalResult result = ((FunctionValue) functions.get(key)).call(scope, Collections.singletonList(wrapper));
         int code;
         if (result instanceof NumberValue) {
            code = InsertAdapter.toIntCode(((NumberValue) result).value);
         } else {
            code = -1;
         }

         // For example, code 0 skips the restore and keeps the function's effect, while code 2 or
         // a non-numeric result (-1) falls through and restores the snapshot.
         if (code != 2 && code != -1) {
            continue;
         }
         state.snapshot = snapshot;
      }

      TreeMap finalizers = (TreeMap) this.second;

      for (Integer key : (Set<Integer>) finalizers.keySet()) {
         EvalResult result = ((FunctionValue) finalizers.get(key)).call(scope, Collections.singletonList(wrapper));
         if (result instanceof NumberValue) {
            InsertAdapter.toIntCode(((NumberValue) result).value);
         }
      }
   }

   @Override
   public void onMediationFailed(AdLoadError error) {
      // The listener gets three notifications in a fixed order; if any of them throws
      // RemoteException, the remaining ones are skipped and the failure is only logged as a
      // warning.
      try {
         if (false) {
            throw (RemoteException) null;
         }
         // The class name of the adapter held in second prefixes the log line.
         String canonicalName = ((MediationAdapterHolder) this.second).adapter.getClass().getCanonicalName();
         int code = error.code;
         String message = (String) error.message;
         Logger2.error(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message
               + ". ErrorDomain = " + (String) error.domain);
         MediationListener listener = (MediationListener) this.first;
         listener.onAdFailedWithError(error.toErrorParcel());
         listener.onAdFailedWithCode(code, message);
         listener.onAdFailedToLoad(code);
      } catch (RemoteException e) {
         Logger2.warnWithCause("", e);
      }
   }

   @Override
   public void accept(Object object, Object object1) {
      // Resolves a current-location request through the first path the connected service supports:
      // a callback-based update call when feature "location_updates_with_callback" is at version 1
      // or more, otherwise a direct call when "get_current_location" is at version 2 or more,
      // otherwise a one-shot update request built locally. Each path registers a cancel action in
      // the holder in second before returning.
      TaskSource source = (TaskSource) object1;
      LocationClientImpl client = (LocationClientImpl) object;
      CurrentLocationSpec spec = (CurrentLocationSpec) this.first;
      TaggedHolder2 cancelHolder = (TaggedHolder2) this.second;
      // A linear search by name; the feature stays null when the array is null or has no such
      // entry.
      FeatureInfo[] features = client.getFeatures();
      CancelToken token = null;
      boolean valid = false;
      if (features != null) {
         int i = 0;
         FeatureInfo feature;
         while (true) {
            if (i >= features.length) {
               feature = null;
               break;
            }

            feature = features[i];
            if ("location_updates_with_callback".equals(feature.name)) {
               break;
            }

            i++;
         }

         if (feature != null && feature.version() >= 1L) {
            // The spec and the registration are written in this order before the call, and the
            // reply's strong binder, if any, is the cancel token.
            RemoteProxy proxy = (LocationServiceProxy) client.getServiceInterface();
            TaskResultCallback callback = new TaskResultCallback(source, (byte) 1);
            CallbackRegistration registration = new CallbackRegistration(4, null, callback, null, null);
            Parcel parcel = proxy.obtainParcel();
            LocationParcels.writeParcelable(parcel, spec);
            LocationParcels.writeParcelable(parcel, registration);
            Parcel reply = proxy.transactForReply(parcel, 92);
            IBinder binder = reply.readStrongBinder();
            int marker = CancelTokenStub.initMarker;
            if (binder != null) {
               // A local interface is used directly when the binder lives in this process;
               // otherwise a proxy is wrapped around the binder.
               IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
               if (iInterface instanceof CancelToken) {
                  token = (CancelToken) iInterface;
               } else {
                  token = new CancelTokenProxy(binder, "com.google.android.gms.common.internal.ICancelToken", (byte) 1);
               }
            }

            // The reply is recycled only after the binder has been read from it.
            reply.recycle();
            cancelHolder.setCancelAction(new UpdatesCancelAction(token, (byte) 13));
            return;
         }
      }

      // Features are fetched again here because the first path may have been skipped or rejected
      // by its version check.
      FeatureInfo[] features1 = client.getFeatures();
      if (features1 != null) {
         int i = 0;
         FeatureInfo feature;
         while (true) {
            if (i >= features1.length) {
               feature = null;
               break;
            }

            feature = features1[i];
            if ("get_current_location".equals(feature.name)) {
               break;
            }

            i++;
         }

         if (feature != null && feature.version() >= 2L) {
            RemoteProxy proxy = (LocationServiceProxy) client.getServiceInterface();
            TaskResultCallback callback = new TaskResultCallback(source, (byte) 1);
            Parcel parcel = proxy.obtainParcel();
            LocationParcels.writeParcelable(parcel, spec);
            parcel.writeStrongBinder(callback);
            Parcel reply = proxy.transactForReply(parcel, 87);
            IBinder binder = reply.readStrongBinder();
            int marker = CancelTokenStub.initMarker;
            if (binder != null) {
               IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
               if (iInterface instanceof CancelToken) {
                  token = (CancelToken) iInterface;
               } else {
                  token = new CancelTokenProxy(binder, "com.google.android.gms.common.internal.ICancelToken", (byte) 1);
               }
            }

            reply.recycle();
            cancelHolder.setCancelAction(new CurrentLocationCancelAction(token, (byte) 14));
            return;
         }
      }

      // Fallback path: results go into source through the forwarder, and the holder's key
      // identifies the listener so the cancel action can remove it later.
      LocationResultForwarder forwarder = new LocationResultForwarder(client, source);
      HelperHolder holder = new HelperHolder(forwarder);
      IdentityKey key = (IdentityKey) holder.key;
      Objects.requireNonNull(key);
      DayRange range = new DayRange(holder, source, (byte) 20, false);
      TaskSource requestSource = new TaskSource();
      LocationRequestBuilder builder = new LocationRequestBuilder(spec.priority, 0L);
      builder.setMinUpdateInterval(0L);
      long durationMillis = spec.durationMillis;
      // Zero or negative durations are rejected by this check before the value is copied into the
      // builder.
      AdUtil.checkTrue("durationMillis must be greater than 0", durationMillis > 0L);
      builder.durationMillis = durationMillis;
      builder.setMaxUpdateAge(spec.maxUpdateAgeMillis);
      builder.setGranularity(spec.granularity);
      builder.bypass = spec.bypass;
      // Only 0, 1 and 2 pass validation, and in every branch reported ends up equal to throttle: 0
      // and 1 set it directly, 2 sets it through the constant, and for example 5 leaves valid
      // false with reported 5, which the message formats.
      int throttle = spec.throttleBehavior;
      int reported;
      if (throttle != 0 && throttle != 1) {
         reported = 2;
         if (throttle == 2) {
            valid = true;
         } else {
            reported = throttle;
         }
      } else {
         valid = true;
         reported = throttle;
      }

      AdUtil.checkArgumentFormat(valid, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", reported);
      builder.throttleBehavior = throttle;
      // This path always asks to wait for an accurate location, regardless of the spec.
      builder.waitForAccurateLocation = true;
      builder.workSource = spec.workSource;
      client.requestUpdates(range, builder.build(), requestSource);
      // The failure listener is attached to the update request's task, so a failed request is
      // forwarded into source; the entry is added before flushIfComplete is called.
      TaskImpl task = requestSource.task;
      TaskFailureForwarder failureForwarder = new TaskFailureForwarder(source, (byte) 7);
      DirectExecutor executor = TaskExecutors.DIRECT;
      FailureListenerEntry entry = new FailureListenerEntry(executor, failureForwarder);
      task.listeners.add(entry);
      task.flushIfComplete();
      // Cancelling removes the listener registered under key from the client.
      cancelHolder.setCancelAction(new ListenerRemoval(client, key, (byte) 24));
   }

   /**
    * Completion callback that branches on kind: 17 completes a result slot, 19 hands the stored
    * name and options to the loaded service, 20 returns a file descriptor to a client callback,
    * and 21 advances a task runner. Any other kind treats second as serial task state.
    */
   @Override
   public void dispatch(Object object) {
      switch (this.kind) {
         case 17:
            ((ResultSlot) this.first).complete(object);
            return;
         case 19:
            ((ClientService) object).onLoaded((String) this.first, (LoadOptions) this.second);
            return;
         case 20: {
            ParcelFileCallback callback = (ParcelFileCallback) this.second;
            FileRequest request = (FileRequest) this.first;
            ParcelFileDescriptor descriptor = (ParcelFileDescriptor) object;
            try {
               if (false) {
                  throw (RemoteException) null;
               }
               Flag deliverFlag = Flags.DELIVER_FILE;
               FlagRegistry registry = FlagRegistry.INSTANCE;
               // When the deliver flag is off, the descriptor goes through the plain onFileReady
               // call and no timing is recorded.
               if ((Boolean) registry.values.read(deliverFlag)) {
                  Flag timingFlag = Flags.RECORD_BINDER_TIME;
                  if ((Boolean) registry.values.read(timingFlag)) {
                     BaseBundle timings = request.timings;
                     // A start time is stamped only when both flags are on and the request carries
                     // a timings bundle.
                     if (timings != null) {
                        timings.putLong("binder-call-start", System.currentTimeMillis());
                     }
                  }
                  callback.deliverFile(descriptor, request);
               } else {
                  callback.onFileReady(descriptor);
               }
            } catch (RemoteException e) {
               Logger2.errorWithCause("Service can't call client", e);
            }
            return;
         }
         case 21: {
            TaskRunner runner = (TaskRunner) this.second;
            TaskResult result = (TaskResult) object;
            // Holding the runner's lock makes completion, dequeue and start a single step, so this
            // cannot interleave with the kind 21 path in onError.
            synchronized (runner) {
               ((TaskQueue) runner.queue).onCompleted(result, (QueuedTask) this.first);
               QueuedTask next = ((TaskQueue) runner.queue).next();
               // At most one queued task is started per completion.
               if (next != null) {
                  runner.start(next);
               }
            }
            return;
         }
         default: {
            // The task in first is pushed back to the head of pending and current is cleared; a
            // new task is started only while status is 1.
            SerialTaskState tasks = (SerialTaskState) this.second;
            synchronized (tasks) {
               tasks.current = null;
               tasks.pending.addFirst((PendingTask) this.first);
               if (tasks.status == 1) {
                  tasks.startNext();
               }
            }
            return;
         }
      }
   }

   /**
    * Returns null when the service sends back no binder, a typed handle when the spec's markerType
    * is 1, and a plain handle otherwise.
    */
   public MarkerHandle addMarker(MarkerSpec spec) {
      try {
         RemoteProxy delegate = (BinderBase) this.first;
         Parcel parcel = delegate.obtainParcel();
         MapParcels.writeParcelable(parcel, spec);
         // The spec must be written before the transaction, because its parcel is the only input
         // sent.
         Parcel reply = delegate.transact(parcel, 11);
         IBinder binder = reply.readStrongBinder();
         int marker = MarkerDelegateStub.initMarker;
         MarkerDelegate markerDelegate;
         if (binder == null) {
            markerDelegate = null;
         } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            if (iInterface instanceof MarkerDelegate) {
               markerDelegate = (MarkerDelegate) iInterface;
            } else {
               markerDelegate = new MarkerDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", (byte) 3);
            }
         }

         reply.recycle();
         if (markerDelegate != null) {
            if (spec.markerType == 1) {
               return new TypedMarkerHandle(markerDelegate);
            }
            return new MarkerHandle(markerDelegate);
         }
         // The null returned after rethrow is reached only if RemoteErrors.rethrow returns instead
         // of throwing.
         return null;
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
         return null;
      }
   }

   /**
    * Unlike addMarker, this always wraps the result, so the returned handle can hold a null
    * delegate when no binder came back.
    */
   public PolylineHandle addPolyline(PolylineSpec spec) {
      try {
         RemoteProxy delegate = (BinderBase) this.first;
         Parcel parcel = delegate.obtainParcel();
         MapParcels.writeParcelable(parcel, spec);
         Parcel reply = delegate.transact(parcel, 9);
         IBinder binder = reply.readStrongBinder();
         int marker = PolylineDelegateStub.initMarker;
         PolylineDelegate polylineDelegate;
         if (binder == null) {
            polylineDelegate = null;
         } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            polylineDelegate = iInterface instanceof PolylineDelegate ? (PolylineDelegate) iInterface
                  : new PolylineDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", (byte) 3);
         }

         reply.recycle();
         return new PolylineHandle(polylineDelegate);
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
         return null;
      }
   }

   /**
    * Expects first to be the record map built by the default byte constructor; a pooled record is
    * created on first use for a holder, and bit 8 marks that post info is now present.
    */
   public void setPostCallback(ItemHolder holder, ItemInfo info) {
      HolderArrayMap records = (HolderArrayMap) this.first;
      ViewRecord record = (ViewRecord) records.get(holder);
      if (record == null) {
         record = ViewRecord.obtain();
         records.put(holder, record);
      }

      record.postInfo = info;
      record.flags |= 8;
   }

   /**
    * One-way transaction: only the wrapper is sent and no reply is read.
    */
   public void moveCamera(CameraMove move) {
      try {
         if (false) {
            throw (RemoteException) null;
         }
         RemoteProxy delegate = (BinderBase) this.first;
         WrappedObject wrapper = (WrappedObject) move.wrapper;
         Parcel parcel = delegate.obtainParcel();
         MapParcels.writeInterface(parcel, wrapper);
         delegate.transactOneWay(parcel, 5);
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
      }
   }

   /**
    * The callback is given the call stored in second; fatal errors are rethrown by throwIfFatal,
    * while any other error from the callback is printed and not propagated.
    */
   public void onFailure2(Throwable exception) {
      try {
         ((ResponseCallback) this.first).onFailure((CallHandle) this.second, exception);
      } catch (Throwable e) {
         ErrorUtils.throwIfFatal(e);
         e.printStackTrace();
      }
   }

   @Override
   public Object get() {
      // Both providers are queried on every call, so each call builds a new scheduler.
      EventClock clock = (EventClock) ((InstanceProvider) this.first).get();
      EventStore store = (EventStore) ((InstanceProvider) this.second).get();
      return new StoreScheduler(clock, store);
   }

   /**
    * On first use, builds a map from backend name to factory class name out of the discovery
    * service's metadata and caches it in second, then instantiates the named factory. Keys
    * beginning with "backend:" map every comma-separated name in their value to the rest of the
    * key; for example "backend:a.B" with value "cct, x" gives {"cct"→"a.B", "x"→"a.B"}. When two
    * keys list the same name, whichever key is iterated later wins.
    */
   public CctBackendFactory createBackend(String name) {
      Map backends = (Map) this.second;
      if (backends == null) {
         Context context = (Context) this.first;
         BaseBundle metadata;
         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
               Log.w("BackendRegistry", "Context has no PackageManager.");
               metadata = null;
            } else {
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                     TransportBackendDiscovery.class), 128);
               if (serviceInfo != null) {
                  metadata = serviceInfo.metaData;
               } else {
                  Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                  metadata = null;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            Log.w("BackendRegistry", "Application info not found.");
            metadata = null;
         }

         if (metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            backends = Collections.EMPTY_MAP;
         } else {
            HashMap map = new HashMap<>();
            for (String key : metadata.keySet()) {
               Object value = metadata.get(key);
               if (value instanceof String && key.startsWith("backend:")) {
                  // Splitting with limit -1 keeps empty pieces, such as one after a trailing
                  // comma; the isEmpty check below drops them after trimming.
                  String[] names = ((String) value).split(",", -1);
                  for (String entry : names) {
                     String trimmed = entry.trim();
                     if (!trimmed.isEmpty()) {
                        // substring(8) strips the eight-character "backend:" prefix, leaving only
                        // the class name.
                        map.put(trimmed, key.substring(8));
                     }
                  }
               }
            }

            backends = map;
         }

         // The empty map is cached as well, so missing metadata is looked up only once per holder.
         this.second = backends;
      }

      String className = (String) backends.get(name);
      if (className == null) {
         return null;
      }

      try {
         // The class must have a no-argument constructor; each listed reflection failure is logged
         // and yields null.
         return Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException e) {
         Log.w("BackendRegistry", "Class " + className + " is not found.", e);
      } catch (IllegalAccessException e) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
      } catch (InstantiationException e) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
      } catch (NoSuchMethodException e) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
      } catch (InvocationTargetException e) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
      }

      return null;
   }

   public CameraPosition getCameraPosition() {
      try {
         RemoteProxy delegate = (BinderBase) this.first;
         Parcel parcel = delegate.transact(delegate.obtainParcel(), 1);
         Parcelable.Creator<CameraPosition> creator = CameraPosition.CREATOR;
         int marker = MapParcels.initMarker;
         // The service sends an int before the position: 0 means no position, and anything else
         // means a CameraPosition follows.
         CameraPosition position = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
         parcel.recycle();
         return position;
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
         return null;
      }
   }

   public void setListener(MapReadyCallback callback) {
      try {
         if (false) {
            throw (RemoteException) null;
         }
         // This uses second, the fragment delegate from the kind 14 constructor, rather than
         // first.
         RemoteProxy delegate = (FragmentDelegateProxy) this.second;
         CallbackBinder binder = new CallbackBinder(callback);
         Parcel parcel = delegate.obtainParcel();
         MapParcels.writeInterface(parcel, binder);
         delegate.transactOneWay(parcel, 12);
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
      }
   }

   @Override
   public void onError(Throwable exception) {
      // Error counterpart of dispatch for the same kinds: 17 invokes the failure handler, 19 does
      // nothing, 20 reports an error result to the client, and 21 marks the task failed and starts
      // more work. The default branch clears current but, unlike dispatch, neither re-queues the
      // task nor starts the next one.
      switch (this.kind) {
         case 17:
            ((FailureHandler) this.second).handle();
            return;
         case 19:
            break;
         case 20:
            try {
               if (false) {
                  throw (RemoteException) null;
               }
               ParcelFileCallback callback = (ParcelFileCallback) this.second;
               ErrorInfo info = ErrorMapper.fromThrowable(exception);
               // The exception's own message is used unless it is null or empty, in which case the
               // mapped default message is used.
               String message = TextUtil.isNullOrEmpty(exception.getMessage()) ? info.message : exception.getMessage();
               callback.notifyResult(new ErrorResult(message, info.code));
            } catch (RemoteException e) {
               Logger2.errorWithCause("Service can't call client", e);
            }
            break;
         case 21: {
            TaskRunner runner = (TaskRunner) this.second;
            synchronized (runner) {
               TaskQueue queue = (TaskQueue) runner.queue;
               QueuedTask task = (QueuedTask) this.first;
               queue.onFailed(task);
               QueuedTask next = ((TaskQueue) runner.queue).next();
               // With drainOnFailure, next() is called repeatedly and every task it yields is
               // started until it returns null; otherwise at most one task starts.
               if (task.drainOnFailure) {
                  for (; next != null; next = ((TaskQueue) runner.queue).next()) {
                     runner.start(next);
                  }
               } else if (next != null) {
                  runner.start(next);
               }
            }
            return;
         }
         default: {
            SerialTaskState tasks = (SerialTaskState) this.second;
            synchronized (tasks) {
               tasks.current = null;
            }
            return;
         }
      }
   }

   public void removeMarker(MarkerKey marker) {
      try {
         RemoteProxy delegate = (BinderBase) this.first;
         Parcel parcel = delegate.obtainParcel();
         MapParcels.writeParcelable(parcel, marker);
         Parcel reply = delegate.transact(parcel, 91);
         // The int in the reply is read only to consume it; its value is not used.
         reply.readInt();
         reply.recycle();
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
      }
   }

   public void setMapType(int mapType) {
      try {
         if (false) {
            throw (RemoteException) null;
         }
         RemoteProxy delegate = (BinderBase) this.first;
         Parcel parcel = delegate.obtainParcel();
         parcel.writeInt(mapType);
         delegate.transactOneWay(parcel, 16);
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
      }
   }

   public void enableLocation() {
      try {
         if (false) {
            throw (RemoteException) null;
         }
         RemoteProxy delegate = (BinderBase) this.first;
         Parcel parcel = delegate.obtainParcel();
         int marker = MapParcels.initMarker;
         // The constant 1 is always sent, so this call can only switch the setting on.
         parcel.writeInt(1);
         delegate.transactOneWay(parcel, 22);
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
      }
   }

   public void setOnMapLongClickListener(MapLongClickListener listener) {
      RemoteProxy delegate = (BinderBase) this.first;
      try {
         if (false) {
            throw (RemoteException) null;
         }
         // The listener is wrapped in a binder so that the remote side can call back into this
         // process.
         CallbackBinder binder = new CallbackBinder(listener);
         Parcel parcel = delegate.obtainParcel();
         MapParcels.writeInterface(parcel, binder);
         delegate.transactOneWay(parcel, 99);
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
      }
   }

   public void setOnMarkerDragListener(MarkerDragListener listener) {
      RemoteProxy delegate = (BinderBase) this.first;
      try {
         if (false) {
            throw (RemoteException) null;
         }
         // Same one-way pattern as the long-click listener, with a different transaction code.
         CallbackBinder binder = new CallbackBinder(listener);
         Parcel parcel = delegate.obtainParcel();
         MapParcels.writeInterface(parcel, binder);
         delegate.transactOneWay(parcel, 97);
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
      }
   }

   /**
    * Tries an insert first; a failure without a message, or one whose message does not match the
    * constraint texts, is rethrown unchanged. A matching failure falls back to an UPDATE keyed on
    * id for the same entity.
    */
   public void upsert(DbConnection db, Object entity) {
      try {
         ((InsertAdapter) this.first).insert(db, entity);
      } catch (SQLException e) {
         String message = e.getMessage();
         if (message == null) {
            throw e;
         }
         // Only a unique-constraint violation falls back to an update.
         if (!TextMatch.contains(message, "unique", true) && !TextMatch.contains(message, "2067", false)
               && !TextMatch.contains(message, "1555", false)) {
            throw e;
         }
         UpdateAdapter adapter = (UpdateAdapter) this.second;
         String sql;
         // entityKind 0 selects places and any other value selects trails; bind must fill all
         // placeholders, including the trailing id used by the WHERE clause.
         switch (adapter.entityKind) {
            case 0:
               sql = "UPDATE `places` SET `id` = ?,`name` = ?,`iconKey` = ?,`latitude` = ?,`longitude` = ?,`createdAt` = ? WHERE `id` = ?";
               break;
            default:
               sql = "UPDATE `trails` SET `id` = ?,`name` = ?,`startedAt` = ?,`endedAt` = ?,`distanceM` = ?,`durationMs` = ?,`elevationGainM` = ?,`maxAltitudeM` = ?,`minAltitudeM` = ?,`maxSpeedMps` = ? WHERE `id` = ?";
               break;
         }

         DbStatement statement = db.prepare(sql);
         try {
            adapter.bind(statement, entity);
            statement.step();
         } catch (Throwable t) {
            // Rethrowing inside try/finally lets closeFinally close the statement with the
            // original cause attached before that error propagates.
            try {
               throw t;
            } finally {
               ErrorUtils.closeFinally(statement, t);
            }
         }
         ErrorUtils.closeFinally(statement, null);

         // The change count is stepped and read, but its value is discarded.
         DbStatement changes = db.prepare("SELECT changes()");
         try {
            changes.step();
            changes.getLong(0);
         } catch (Throwable t) {
            try {
               throw t;
            } finally {
               ErrorUtils.closeFinally(changes, t);
            }
         }
         ErrorUtils.closeFinally(changes, null);
      }
   }

   /**
    * Removes and returns the pre info (flag 4) or post info (flag 8) stored for a holder, or
    * returns null if that bit is not set. Once neither bit is left (mask 0xc), the record is
    * removed from the map, cleared and returned to the pool. For example, flags 12 consumed with 4
    * leaves 8 and keeps the record; consuming 8 afterwards leaves 0 and recycles it.
    */
   public ItemInfo consumeCallback(ItemHolder holder, int flag) {
      HolderArrayMap records = (HolderArrayMap) this.first;
      int index = records.indexOfKey(holder);
      if (index >= 0) {
         ViewRecord record = (ViewRecord) records.valueAt(index);
         if (record != null) {
            int flags = record.flags;
            if ((flags & flag) != 0) {
               // The bit is cleared before the flag is checked as 4 or 8, so an unexpected flag
               // still loses its bit before the failure is raised.
               int remaining = record.flags = flags & ~flag;
               ItemInfo info;
               if (flag == 4) {
                  info = record.preInfo;
               } else {
                  if (flag != 8) {
                     Failures.fail("Must provide flag PRE or POST");
                     return null;
                  }

                  info = record.postInfo;
               }

               if ((remaining & 0xc) == 0) {
                  records.removeAt(index);
                  record.flags = 0;
                  record.preInfo = null;
                  record.postInfo = null;
                  ViewRecord.POOL.release(record);
               }

               return info;
            }
         }
      }

      return null;
   }

   public void clearCallbackFlag(ItemHolder holder) {
      ViewRecord record = (ViewRecord) ((HolderArrayMap) this.first).get(holder);
      if (record != null) {
         // Only bit 1 is cleared; the pre/post bits and the stored infos are left untouched.
         record.flags &= ~1;
      }
   }

   public void removeCallback(ItemHolder holder) {
      LongIdArray ids = (LongIdArray) this.second;

      // Scans from the end and stops at the first slot whose value is this exact holder; the slot
      // is marked deleted and garbage is set, so removal is lazy and compaction is left to the
      // array.
      for (int i = ids.size() - 1; i >= 0; --i) {
         if (holder == ids.valueAt(i)) {
            Object[] values = ids.values;
            Object deleted = SparseArrays.DELETED;
            if (values[i] != deleted) {
               values[i] = deleted;
               ids.garbage = true;
            }
            break;
         }
      }

      // The holder's record is dropped from the map as well and recycled with its flags and infos
      // cleared.
      ViewRecord record = (ViewRecord) ((HolderArrayMap) this.first).remove(holder);
      if (record != null) {
         record.flags = 0;
         record.preInfo = null;
         record.postInfo = null;
         ViewRecord.POOL.release(record);
      }
   }

   public Location getLastLocation() {
      try {
         RemoteProxy delegate = (BinderBase) this.first;
         Parcel parcel = delegate.transact(delegate.obtainParcel(), 23);
         Parcelable.Creator<Location> creator = Location.CREATOR;
         int marker = MapParcels.initMarker;
         // Same reply layout as getCameraPosition: a leading 0 means no location was returned.
         Location location = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
         parcel.recycle();
         return location;
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
         return null;
      }
   }

   public String getStringResource(String name) {
      String packageName = (String) this.second;
      Resources resources = (Resources) this.first;
      // The lookup is confined to the package name stored in second; an id of 0 means no such
      // string exists, and null is returned.
      int id = resources.getIdentifier(name, "string", packageName);
      if (id == 0) {
         return null;
      }

      return resources.getString(id);
   }

   /**
    * Handles a failed trigger registration for the trigger in first. Without classification, or
    * with a null message, the outcome stays 2 (backoff). With classification on,
    * IllegalStateException, a "garbage collected" message or ServiceUnavailableException choose 1,
    * and a message containing "Background" also sets backgroundBlocked. A SecurityException whose
    * message does not end with READ_DEVICE_CONFIG chooses 3.
    */
   public void handleError(Throwable exception) {
      UriTrigger trigger = (UriTrigger) this.first;
      TriggerRegistrar registrar = (TriggerRegistrar) this.second;
      registrar.checkOnWorkerThread();
      registrar.registering = false;
      MeasurementService service = (MeasurementService) registrar.service;
      MeasurementConfig config = service.config;
      Logger3 logger = service.logger;
      boolean classify = config.isEnabled(null, Constants.CLASSIFY_TRIGGER_ERRORS);
      // 1: retry without backoff, 2: retry with backoff, 3: drop the URI
      int outcome = 2;
      if (classify) {
         String message = exception.getMessage();
         // backgroundBlocked is reset on every classified failure, so only the current error
         // decides whether it is set.
         registrar.backgroundBlocked = false;
         if (message != null) {
            if (!(exception instanceof IllegalStateException) && !message.contains("garbage collected")
                  && !exception.getClass().getSimpleName().equals("ServiceUnavailableException")) {
               if (exception instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                  outcome = 3;
               }
            } else {
               if (message.contains("Background")) {
                  registrar.backgroundBlocked = true;
               }
               outcome = 1;
            }
         }
      }

      // The pre-decrement maps outcome 1, 2 and 3 to 0, 1 and 2: 0 falls through to the plain
      // retry at the end, 1 is backoff and 2 drops the trigger.
      if (--outcome != 0) {
         if (outcome != 1) {
            MeasurementService.checkLogger(logger);
            logger.errorLog.logPair(Logger3.safeArg(service.getAppInfo().getAppId()), exception,
                  "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
            // Even a dropped trigger is recorded in the URI sources with its timestamp before the
            // delay is reset and the next registration starts.
            this.sendUriTriggers();
            registrar.retryDelaySeconds = 1;
            registrar.registerNext();
            return;
         }

         registrar.getPendingTriggers().add(trigger);
         // Once the delay exceeds the configured maximum, it is reset to 1 and nothing is
         // scheduled; the trigger stays pending for a later attempt.
         if (registrar.retryDelaySeconds > ((Integer) Constants.MAX_RETRY_DELAY.get(null)).intValue()) {
            registrar.retryDelaySeconds = 1;
            MeasurementService.checkLogger(logger);
            logger.warnLog.logPair(Logger3.safeArg(service.getAppInfo().getAppId()), Logger3.safeArg(exception.toString()),
                  "registerTriggerAsync failed. May try later. App ID, throwable");
            return;
         }

         MeasurementService.checkLogger(logger);
         logger.warnLog.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable",
               Logger3.safeArg(service.getAppInfo().getAppId()), Logger3.safeArg(String.valueOf(registrar.retryDelaySeconds)),
               Logger3.safeArg(exception.toString()));
         int delay = registrar.retryDelaySeconds;
         DelayedTask task = registrar.retryTask;
         if (task == null) {
            task = new DelayedTask(registrar, service, (byte) 1, false);
            registrar.retryTask = task;
         }

         // The delay is in seconds and doubles after each scheduled retry, so with a large enough
         // maximum the waits go 1 s, 2 s, 4 s and so on.
         task.schedule(delay * 1000L);
         int current = registrar.retryDelaySeconds;
         registrar.retryDelaySeconds = current + current;
         return;
      }

      MeasurementService.checkLogger(logger);
      logger.warnLog.logPair(Logger3.safeArg(service.getAppInfo().getAppId()), Logger3.safeArg(exception.toString()),
            "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
      // A retriable error resets the backoff and re-queues the trigger without scheduling a retry.
      registrar.retryDelaySeconds = 1;
      registrar.getPendingTriggers().add(trigger);
   }

   public TaggedHolder2 getUiSettings() {
      try {
         TaggedHolder2 settings = (TaggedHolder2) this.second;
         // The settings object is fetched from the service only once; later calls return the copy
         // cached in second.
         if (settings == null) {
            RemoteProxy delegate = (BinderBase) this.first;
            Parcel parcel = delegate.transact(delegate.obtainParcel(), 25);
            IBinder binder = parcel.readStrongBinder();
            UiSettingsDelegate uiDelegate;
            if (binder == null) {
               uiDelegate = null;
            } else {
               IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
               uiDelegate = iInterface instanceof UiSettingsDelegate ? (UiSettingsDelegate) iInterface
                     : new UiSettingsDelegate(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", (byte) 3);
            }

            parcel.recycle();
            TaggedHolder2 created = new TaggedHolder2(uiDelegate, (byte) 19);
            this.second = created;
            return created;
         }
         return settings;
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
         return null;
      }
   }

   public void animateCamera(CameraMove move) {
      try {
         if (false) {
            throw (RemoteException) null;
         }
         RemoteProxy delegate = (BinderBase) this.first;
         WrappedObject wrapper = (WrappedObject) move.wrapper;
         Parcel parcel = delegate.obtainParcel();
         MapParcels.writeInterface(parcel, wrapper);
         delegate.transactOneWay(parcel, 4);
      } catch (RemoteException e) {
         RemoteErrors.rethrow(e);
      }
   }

   public void deliverResponse(RawResponse raw) {
      CallHandle call = (CallHandle) this.second;
      ParsedResponse response;
      try {
         // A parse failure goes through onFailure2, so the callback sees it as a failure and
         // onResponse is never called.
         response = call.parseResponse(raw);
      } catch (Throwable e) {
         ErrorUtils.throwIfFatal(e);
         this.onFailure2(e);
         return;
      }

      try {
         ((ResponseCallback) this.first).onResponse(call, response);
      } catch (Throwable e) {
         ErrorUtils.throwIfFatal(e);
         e.printStackTrace();
      }
   }

   public MultiHolder(Context context, byte kind) {
      this.kind = kind;
      switch (kind) {
         // Kind 10 keeps the app's Resources and the package that owns a known string resource,
         // which getStringResource then uses for lookups by name; every other kind simply stores
         // the context.
         case 10: {
            AdUtil.checkNotNull(context);
            Resources resources = context.getResources();
            this.first = resources;
            this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
            return;
         }
         default:
            this.second = null;
            this.first = context;
            return;
      }
   }

   public MultiHolder(SourceHandle source, HelperHolder helper, int index) {
      // The source goes into second and the helper into first.
      this.kind = 12;//0x0C
      this.second = source;
      this.first = helper;
   }

   public MultiHolder(BinderBase base) {
      // second is never assigned here, so it holds its default null.
      this.kind = 6;
      new HashMap<>();
      new HashMap<>();
      AdUtil.checkNotNull(base);
      this.first = base;
   }

   public MultiHolder(SupportMapFragment fragment, FragmentDelegateProxy delegate) {
      this.kind = 14;
      // The delegate goes into second, where setListener reads it, and the fragment, checked for
      // null, into first.
      this.second = delegate;
      AdUtil.checkNotNull(fragment);
      this.first = fragment;
   }

   public MultiHolder(Object first, Object second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Takes second before first, unlike the three-argument overload; the boolean only distinguishes
    * the two signatures.
    */
   public MultiHolder(Object second, Object first, byte kind, boolean asset) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   public MultiHolder(byte kind) {
      this.kind = kind;
      switch (kind) {
         case 13: {
            // Kind 13 makes second a data stream that writes into the byte buffer held in first,
            // which starts with a capacity of 512 bytes.
            ByteArrayOutputStream array = new ByteArrayOutputStream(512);
            this.first = array;
            this.second = new DataOutputStream(array);
            return;
         }
         case 23: {
            StateStore store = new StateStore();
            this.first = store;
            this.second = new ResourceHolder(store, (byte) 16);
            return;
         }
         // Kind 28 creates the two ordered function maps used by evaluateFunctions.
         case 28:
            this.first = new TreeMap<>();
            this.second = new TreeMap<>();
            return;
         default:
            // Every other kind gets the record map and id array that the holder bookkeeping
            // methods expect.
            this.first = new HolderArrayMap(0);
            this.second = new LongIdArray();
            return;
      }
   }
}
