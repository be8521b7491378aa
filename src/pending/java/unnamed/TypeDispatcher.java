/*
 * Bundles many small callbacks in one class: a kind byte set at construction picks the behaviour
 * of getValue, consume and toString, while the subtitle, JSON, decoder, logging and reflection
 * methods ignore it. getValue reads configuration flags, and consume applies a lifecycle call
 * (cancel, finish, start, dispose or an observer step) to its argument. The subtitle methods map a
 * format's MIME type to support, a cue type and a parser. The static createSession wires a
 * context, session, pipeline and permission object together and starts the session.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class TypeDispatcher implements ValueSupplier, Encoder, Mapper, ExtractorFactory, JsonParser, SubtitleParserFactory, ConsentFormListener, Modifier, LoadCallback, ShowCallback, Source, Consumer {
    /**
     * Kind 5 has no case in getValue or consume, so here getValue returns the default string flag
     * and consume disposes.
     */
    public static final TypeDispatcher LONG_SOURCE = new TypeDispatcher((byte) 5);
    public static final TypeDispatcher LONG_ALT_SOURCE = new TypeDispatcher((byte) 10);
    public final byte kind;
    public static final TypeDispatcher INT_SOURCE = new TypeDispatcher((byte) 14);
    public static final TypeDispatcher LONG_DELAY_SOURCE = new TypeDispatcher((byte) 18);
    public static final TypeDispatcher LONG_TIMEOUT_SOURCE = new TypeDispatcher((byte) 19);
    public static final TypeDispatcher LONG_WINDOW_SOURCE = new TypeDispatcher((byte) 20);
    public static final TypeDispatcher DEFAULT_STRING_SOURCE = new TypeDispatcher((byte) 21);
    public static final TypeDispatcher LONG_SOURCE_2 = new TypeDispatcher((byte) 22);
    public static final TypeDispatcher LONG_SOURCE_3 = new TypeDispatcher((byte) 24);
    public static final TypeDispatcher LONG_SOURCE_4 = new TypeDispatcher((byte) 27);

    public TypeDispatcher(byte kind) {
        this.kind = kind;
    }

    public static final SdkSession createSession(Context context, SessionListener sessionListener) {
        ApplicationContext applicationContext = new ApplicationContext(context, (byte) 5);
        SdkSession sdkSession = new SdkSession(applicationContext);
        AdPipeline adPipeline = new AdPipeline();
        adPipeline.listener = sessionListener;
        adPipeline.session = sdkSession;
        adPipeline.context = applicationContext;
        LocationPermission locationPermission = new LocationPermission(applicationContext, sdkSession, (byte) 16, false);
        // The session is created, stored and started while holding the context's lock, so code
        // locking the same object sees either no session or a started one.
        synchronized (applicationContext.lock) {
            BaseSession session = new SessionImpl(context, AppGlobals.instance.provider.getDefault(), adPipeline, locationPermission);
            applicationContext.session = session;
            session.start();
        }
        // The returned session is the one the pipeline and permission object were built with, not
        // the SessionImpl.
        return sdkSession;
    }

    @Override
    public Object getValue() {
        switch (this.kind) {
            case 7:
                // A new instance on each call.
                return new SuppliedInstance();
            case 10: {
                BooleanFlags flags = (BooleanFlags) FlagHolder.INSTANCE.supplier.value;
                boolean booleanValue = (Boolean) BooleanFlags.flag.get();
                return new Boolean(booleanValue);
            }
            case 14: {
                List defaults = FlagDefaults.values;
                // The supplier's result is discarded; each flag branch calls it before reading its
                // flag.
                FlagSupplier.INSTANCE.get();
                return (String) Flags.stringFlag.get();
            }
            case 18: {
                List defaults = FlagDefaults.values;
                FlagSupplier.INSTANCE.get();
                Long value = (Long) Flags.delayFlag.get();
                // Fails fast with NullPointerException when the flag yields null, rather than
                // returning null.
                value.getClass();
                return value;
            }
            case 19: {
                List defaults = FlagDefaults.values;
                FlagSupplier.INSTANCE.get();
                Long value = (Long) Flags.timeoutFlag.get();
                value.getClass();
                return value;
            }
            case 20: {
                List defaults = FlagDefaults.values;
                FlagSupplier.INSTANCE.get();
                // The long is narrowed to int, keeping only its low 32 bits, and boxed as an
                // Integer.
                return (int) ((Long) Flags.windowFlag.get()).longValue();
            }
            case 21: {
                List defaults = FlagDefaults.values;
                FlagSupplier.INSTANCE.get();
                Long value = (Long) Flags.intervalFlag.get();
                value.getClass();
                return value;
            }
            case 22: {
                List defaults = FlagDefaults.values;
                FlagSupplier.INSTANCE.get();
                Long value = (Long) Flags.limitFlag.get();
                value.getClass();
                return value;
            }
            case 24: {
                List defaults = FlagDefaults.values;
                FlagSupplier.INSTANCE.get();
                Long value = (Long) Flags.periodFlag.get();
                value.getClass();
                return value;
            }
            default: {
                List defaults = FlagDefaults.values;
                FlagSupplier.INSTANCE.get();
                return (String) Flags.defaultStringFlag.get();
            }
        }
    }

    @Override
    public JSONObject toJsonObject(Object obj) {
        // Identity conversions: toJsonObject casts, throwing ClassCastException for a
        // non-JSONObject, and fromJson returns its argument.
        return (JSONObject) obj;
    }

    @Override
    public DecoderHandle createDecoder(DecoderSource source) {
        // The source goes into a ResumableLambda of kind 20, which the kind 4 LambdaDecoder wraps.
        ResumableLambda lambda = new ResumableLambda((byte) 20, null, source);
        return new LambdaDecoder(lambda, (byte) 4);
    }

    @Override
    public boolean supportsMimeType(Format format) {
        String mimeType = format.sampleMimeType;
        // Nine MIME types are accepted; getCueType and createSubtitleDecoder switch over the same
        // nine, so a type added here needs a case in both. A null MIME type gives false because
        // Objects.equals handles null.
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt")
                || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip")
                || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs")
                || Objects.equals(mimeType, "application/vobsub") || Objects.equals(mimeType, "application/dvbsubs")
                || Objects.equals(mimeType, "application/ttml+xml");
    }

    @Override
    public int getCueType(Format format) {
        String mimeType = format.sampleMimeType;
        // A null MIME type skips the switch, which would throw on null, and goes on to the failure
        // call.
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs":
                    // VTT, SSA, SubRip and TTML give 1; DVB, PGS, MP4 VTT, TX3G and VobSub give 2.
                    return 2;
                case "application/pgs":
                    return 2;
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "text/x-ssa":
                    return 1;
                case "application/vobsub":
                    return 2;
                case "application/x-subrip":
                    return 1;
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        // Reached for null or unlisted types; 0 is returned only if fail returns normally.
        ErrorReporter.fail("Unsupported MIME type: " + mimeType);
        return 0;
    }

    @Override
    public SubtitleParser createSubtitleDecoder(Format format) {
        String mimeType = format.sampleMimeType;
        List initData = format.initializationData;
        if (mimeType == null) {
            ErrorReporter.fail("Unsupported MIME type: " + mimeType);
            return null;
        }
        // Only the DVB, TX3G, VobSub and SSA parsers receive the format's initialization data.
        switch (mimeType) {
            case "application/dvbsubs":
                return new DvbParser(initData);
            case "application/pgs":
                return new PgsCueParser((byte) 16);
            case "application/x-mp4-vtt":
                return new Mp4VttDecoder((byte) 23);
            case "application/ttml+xml":
                return new TtmlParser();
            case "application/x-quicktime-tx3g":
                return new Tx3gParser(initData);
            case "application/x-subrip":
                return new SrtDecoder();
            case "application/vobsub":
                return new VobsubParser(initData);
            case "text/vtt":
                return new WebConfigSource((byte) 13);
            case "text/x-ssa":
                return new SsaParser(initData);
            default:
                ErrorReporter.fail("Unsupported MIME type: " + mimeType);
                return null;
        }
    }

    @Override
    public void logEvent(Bundle bundle) {
        // The bundle is ignored; the only effect is a debug message when debug logging (level 3)
        // is enabled for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public Object fromJson(JSONObject jsonObject) {
        return jsonObject;
    }

    @Override
    public void consume(Object obj) {
        switch (this.kind) {
            case 23:
                ((Cancellable) obj).cancel();
                return;
            case 25:
                ((Finishable) obj).finish();
                return;
            case 26: {
                Observer observer = (Observer) obj;
                // The observer's lock is held throughout, and the counter is read under its own
                // lock taken inside it, so this path always locks observer before counter.
                synchronized (observer) {
                    FlowState state = observer.state;
                    if (state.isActive()) {
                        state.resume();
                    } else {
                        Counter counter = state.counter;
                        Sink sink = state.sink;
                        int count;
                        synchronized (counter) {
                            count = counter.value;
                        }
                        // The count is written after the counter lock is released but while the
                        // observer is still locked.
                        sink.write(count);
                    }
                }
                return;
            }
            case 28:
                ((Startable) obj).start();
                return;
            // Kinds without a case, including 5, 10 and 14 used by the constants, dispose their
            // argument.
            default:
                ((Disposable) obj).dispose();
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // Only kind 1 has a custom label; every other kind uses Object's default text.
                return "SharingStarted.Lazily";
            default:
                return super.toString();
        }
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] order = ExtractorDefaults.ORDER;
        // The class is loaded by name at run time: ClassNotFoundException means it is absent,
        // asSubclass throws ClassCastException if it is not an Extractor, and the null argument
        // list selects the no-argument constructor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(null);
    }
}
