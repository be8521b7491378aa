/*
 * Bundles one-argument callbacks behind Invokable, with the kind byte choosing which target cast
 * and which action invoke performs. The branches cover string rendering of a collection element,
 * service-container startup for the application, context bindings for that container, and
 * forwarding into holders, sinks, tasks and a settings screen. Kind 3 builds a kind 7 instance
 * itself, so container startup relies on the context branch registering its bindings before the
 * modules load. Kinds without a case throw UnsupportedOperationException.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixbezo.compasspro.ChangeLanguageActivity;
import com.ixbezo.compasspro.CompassApplication;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.places.SavedPlacesActivity;
import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.tools.trail.TrailDetailActivity;
import com.ixbezo.compasspro.tools.trail.TrailListActivity;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DispatchFunction implements Invokable {

    public final byte kind;

    public final Object target;

    public DispatchFunction(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always uses kind 8, so invoking the instance completes the given task.
     */
    public DispatchFunction(final TaskCompletion target, final TaskScope scope) {
        this.kind = (byte) 8;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p0) {
        switch (this.kind) {
            case 0: {
                // Renders the collection's own element as "(this Collection)" instead of recursing
                // when a collection contains itself.
                return p0 == ((CollectionView) this.target) ? "(this Collection)" : String.valueOf(p0);
            }
            case 3: {
                final CompassApplication compassApplication = (CompassApplication) this.target;
                final ContainerSetup setup = (ContainerSetup) p0;
                final int stability = CompassApplication.stability;
                setup.getClass();
                final ServiceRegistry serviceRegistry = setup.registry;
                final AppLogger logger = (AppLogger) serviceRegistry.logger;
                final LogLevel info = LogLevel.INFO;
                logger.getClass();
                final LogLevel none = LogLevel.NONE;
                if (none.compareTo(info) <= 0) {
                    logger.getClass();
                    none.compareTo(info);
                }
                // A kind 7 instance fills a fresh module with the context bindings, and that
                // module is loaded before the shared global one.
                final DispatchFunction dispatchFunction = new DispatchFunction(compassApplication, (byte) 7);
                final ComponentRegistry module = new ComponentRegistry();
                dispatchFunction.invoke(module);
                serviceRegistry.loadModules(AppGlobals.listOf(module), true);
                final ComponentRegistry global = GlobalRegistry.shared;
                global.getClass();
                // The shared global module is loaded second, with the override flag taken from the
                // setup.
                final List list = AppGlobals.listOf(global);
                final boolean allowOverride = setup.allowOverride;
                logger.getClass();
                // When the level comparison passes, the load is bracketed by nanoTime marks and
                // the elapsed time is converted to microseconds; otherwise the module is loaded
                // directly.
                if (none.compareTo(info) <= 0) {
                    final int flags = Clock2.flags;
                    final long mark = System.nanoTime() - Clock2.origin;
                    serviceRegistry.loadModules(list, allowOverride);
                    final long elapsed = Durations.elapsedSince(mark);
                    ((ConcurrentHashMap) ((ServiceRegistry) serviceRegistry.store).store).size();
                    final int timerFlags = Timer.flags;
                    Timer.toUnit(elapsed, TimeUnit2.MICROSECONDS);
                }
                else {
                    serviceRegistry.loadModules(list, allowOverride);
                }
                return l73.a;
            }
            case 4: {
                final Callable2 callable2 = (Callable2) this.target;
                ((CallInput) p0).getClass();
                return callable2.call();
            }
            case 5: {
                final ViewModelHolder holder = (ViewModelHolder) this.target;
                final Throwable t = (Throwable) p0;
                if (t != null) {
                    holder.errors.post(new ErrorEvent(t));
                }
                // The lazy resource is closed only if it was ever created, so teardown never
                // forces its initialization.
                if (holder.resourceLazy.state != Sentinels.UNINITIALIZED) {
                    ((Resource) holder.resourceLazy.getValue()).close();
                }
                return l73.a;
            }
            case 7: {
                final ServiceScope scope = ServiceScope.Singleton;
                final Key2 z = ScopeQualifiers.ROOT;
                final Context context = (Context) this.target;
                final ComponentRegistry componentRegistry = (ComponentRegistry) p0;
                componentRegistry.getClass();
                // An Application is bound under its own type, with Context added as a secondary
                // type and an extra mapping under the key of type name, "::" and qualifier. This
                // lets lookups by either type reach the same factory.
                if (context instanceof Application) {
                    final ContextProvider provider = new ContextProvider(context, (byte) 0);
                    final TypeFactory typeFactory = TypeRegistry.instance;
                    final Binding2 binding2 = new Binding2(z, typeFactory.classOf(Application.class), provider, scope);
                    final Factory factory = new Factory(binding2);
                    componentRegistry.add(factory);
                    final ContextKey contextKey = typeFactory.classOf(Context.class);
                    binding2.secondaryTypes = CollectionUtils.plus(binding2.secondaryTypes, contextKey);
                    final String key = new StringBuilder(Names.fullName(contextKey)).append("::").append(z).toString();
                    componentRegistry.mappings.put(key, factory);
                }
                else {
                    // Any other context is bound only as Context.
                    final ContextProvider provider = new ContextProvider(context, (byte) 1);
                    final Binding2 binding2 = new Binding2(z, TypeRegistry.instance.classOf(Context.class), provider, scope);
                    componentRegistry.add(new Factory(binding2));
                }
                return l73.a;
            }
            case 8: {
                final TaskCompletion taskCompletion = (TaskCompletion) this.target;
                final Throwable t = (Throwable) p0;
                // Completes the task with null regardless of the throwable passed in.
                taskCompletion.complete(null);
                return l73.a;
            }
            case 10: {
                final SubscriptionHolder subscriptionHolder = (SubscriptionHolder) this.target;
                final Listener2 listener = (Listener2) p0;
                listener.getClass();
                // Stores the listener for later events; a null listener throws first.
                subscriptionHolder.listener = listener;
                return l73.a;
            }
            case 11: {
                final Sink3 sink3 = (Sink3) this.target;
                final Event2 event = (Event2) p0;
                event.getClass();
                return sink3.handle(event);
            }
            case 13: {
                final SettingsFragment settingsFragment = (SettingsFragment) this.target;
                final Boolean b4 = (Boolean) p0;
                final Activity activity = settingsFragment.getActivity();
                if (activity != null) {
                    // The boolean is applied on the UI thread through a kind 18 UiRunnable.
                    // Nothing happens once the fragment has no activity.
                    activity.runOnUiThread(new UiRunnable(settingsFragment, b4, (byte) 18));
                }
                return l73.a;
            }
            default:
                throw new UnsupportedOperationException("DispatchFunction kind " + this.kind + " runs in the built copy (see README)");
        }
    }
}
