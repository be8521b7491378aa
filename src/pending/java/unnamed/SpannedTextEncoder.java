/*
 * Acts as a small multi-purpose callback whose behavior is chosen by kind, which the constructor
 * sets. Kind 1 encodes a frame of text cues into a single sample. Each cue becomes a Bundle, the
 * list and the frame duration are marshalled through a Parcel, and the bytes and timing go to the
 * SampleWriter's output. Every other kind passes the payload as a Task3, together with timeOffset
 * and flags, to a TaskResultHandler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Layout;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;

public final class SpannedTextEncoder implements Callback4, Callback {
    /**
     * Set to 0, 1, 2 or 3 by the constructor; accept handles only 1 separately.
     */
    public final byte kind;
    /**
     * For kind 1 this holds the sample flags; other kinds carry the constructor's int argument.
     */
    public int timeOffset;
    public Object payload = null;
    /**
     * For kind 1 this is the base time, used when the format has no subsample offset.
     */
    public long flags = 0;

    /**
     * For kind 1, j is the base time and i the sample flags for every sample this instance writes.
     */
    public SpannedTextEncoder(SampleWriter sampleWriter, long j, int i) {
        this.kind = 1;
        this.payload = sampleWriter;
        this.flags = j;
        this.timeOffset = i;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                {
                    SampleWriter sampleWriter = (SampleWriter) this.payload;
                    long timeUs = this.flags;
                    int sampleFlags = this.timeOffset;
                    CueFrame frame = (CueFrame) obj;
                    // The writer's format must be set before any frame arrives, because it is read
                    // again for timing below.
                    Checks.checkNotNull(sampleWriter.format);
                    FixedList cues = frame.cues;
                    long duration = frame.duration;
                    ArrayList list = new ArrayList<>(cues.size());
                    // This index is shared with the ruby-span loop, which starts from its current
                    // value. It is reset to 0 at the end of each cue, so every cue's ruby spans
                    // are read from the first one.
                    int i = 0;
                    FixedListIterator iterator = cues.listIterator(0);
                    // Serialize every cue, including its custom spans, into a bundle
                    while (iterator.hasNext()) {
                        TextCue cue = (TextCue) iterator.next();
                        Bundle bundle = new Bundle();
                        CharSequence text = cue.text;
                        if (text != null) {
                            bundle.putCharSequence(TextCue.KEY_TEXT, text);
                            if (text instanceof Spanned) {
                                Spanned spanned = (Spanned) text;
                                String spanTag = CueSpanBundler.TAG;
                                ArrayList spanBundles = new ArrayList<>();
                                // Span kinds are written with codes 1 to 4, for ruby, emphasis,
                                // horizontal-in-vertical and voice spans in that order.
                                RubyTextSpan[] rubySpans = spanned.getSpans(0, spanned.length(), RubyTextSpan.class);
                                int length = rubySpans.length;
                                for (; i < length; i++) {
                                    RubyTextSpan rubySpan = rubySpans[i];
                                    Bundle spanData = new Bundle();
                                    spanData.putString(RubyTextSpan.KEY_TEXT, rubySpan.text);
                                    spanData.putInt(RubyTextSpan.KEY_POSITION, rubySpan.position);
                                    spanBundles.add(CueSpanBundler.spanToBundle(spanned, rubySpan, 1, spanData));
                                }
                                for (EmphasisMarkSpan emphasisSpan : spanned.getSpans(0, spanned.length(), EmphasisMarkSpan.class)) {
                                    Bundle spanData = new Bundle();
                                    spanData.putInt(EmphasisMarkSpan.KEY_MARK_SHAPE, emphasisSpan.markShape);
                                    spanData.putInt(EmphasisMarkSpan.KEY_MARK_FILL, emphasisSpan.markFill);
                                    spanData.putInt(EmphasisMarkSpan.KEY_POSITION, emphasisSpan.position);
                                    spanBundles.add(CueSpanBundler.spanToBundle(spanned, emphasisSpan, 2, spanData));
                                }
                                HorizontalInVerticalSpan[] horizontalSpans = spanned.getSpans(0, spanned.length(), HorizontalInVerticalSpan.class);
                                for (HorizontalInVerticalSpan horizontalSpan : horizontalSpans) {
                                    // This span has no extra fields, so null is passed instead of
                                    // a data bundle.
                                    spanBundles.add(CueSpanBundler.spanToBundle(spanned, horizontalSpan, 3, null));
                                }
                                for (VoiceTagSpan voiceSpan : spanned.getSpans(0, spanned.length(), VoiceTagSpan.class)) {
                                    Bundle spanData = new Bundle();
                                    spanData.putString(VoiceTagSpan.KEY_NAME, voiceSpan.name);
                                    spanBundles.add(CueSpanBundler.spanToBundle(spanned, voiceSpan, 4, spanData));
                                }
                                // The custom-span key is written only when at least one such span
                                // was found.
                                if (!spanBundles.isEmpty()) {
                                    bundle.putParcelableArrayList(TextCue.KEY_CUSTOM_SPANS, spanBundles);
                                }
                            }
                        }
                        Layout.Alignment textAlignment = cue.textAlignment;
                        bundle.putSerializable(TextCue.KEY_TEXT_ALIGNMENT, textAlignment);
                        Layout.Alignment multiRowAlignment = cue.multiRowAlignment;
                        bundle.putSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT, multiRowAlignment);
                        float line = cue.line;
                        bundle.putFloat(TextCue.KEY_LINE, line);
                        int lineType = cue.lineType;
                        bundle.putInt(TextCue.KEY_LINE_TYPE, lineType);
                        int lineAnchor = cue.lineAnchor;
                        bundle.putInt(TextCue.KEY_LINE_ANCHOR, lineAnchor);
                        float position = cue.position;
                        bundle.putFloat(TextCue.KEY_POSITION, position);
                        int positionAnchor = cue.positionAnchor;
                        bundle.putInt(TextCue.KEY_POSITION_ANCHOR, positionAnchor);
                        int textSizeType = cue.textSizeType;
                        bundle.putInt(TextCue.KEY_TEXT_SIZE_TYPE, textSizeType);
                        float textSize = cue.textSize;
                        bundle.putFloat(TextCue.KEY_TEXT_SIZE, textSize);
                        float size = cue.size;
                        bundle.putFloat(TextCue.KEY_SIZE, size);
                        float bitmapHeight = cue.bitmapHeight;
                        bundle.putFloat(TextCue.KEY_BITMAP_HEIGHT, bitmapHeight);
                        // The window color fields get fixed values here and are not taken from the
                        // cue.
                        bundle.putBoolean(TextCue.KEY_WINDOW_COLOR_SET, false);
                        bundle.putInt(TextCue.KEY_WINDOW_COLOR, -16777216);
                        int verticalType = cue.verticalType;
                        bundle.putInt(TextCue.KEY_VERTICAL_TYPE, verticalType);
                        float shearDegrees = cue.shearDegrees;
                        bundle.putFloat(TextCue.KEY_SHEAR_DEGREES, shearDegrees);
                        int zIndex = cue.zIndex;
                        bundle.putInt(TextCue.KEY_Z_INDEX, zIndex);
                        Bitmap bitmap = cue.bitmap;
                        if (bitmap != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // Quality 0 is ignored for lossless PNG; checkState fails if the
                            // bitmap cannot be compressed.
                            Checks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream));
                            bundle.putByteArray(TextCue.KEY_BITMAP_BYTES, stream.toByteArray());
                        }
                        list.add(bundle);
                        i = 0;
                    }
                    Bundle cuesBundle = new Bundle();
                    // Key c holds the per-cue bundles and key d the frame duration.
                    cuesBundle.putParcelableArrayList("c", list);
                    cuesBundle.putLong("d", duration);
                    Parcel parcel = Parcel.obtain();
                    // The parcel is recycled right after marshall, so only the returned byte array
                    // may be used after this point.
                    parcel.writeBundle(cuesBundle);
                    byte[] bytes = parcel.marshall();
                    parcel.recycle();
                    DataReader buffer = sampleWriter.buffer;
                    int length = bytes.length;
                    // The writer's buffer is pointed at the encoded bytes, and exactly that many
                    // bytes are passed as sample data.
                    buffer.reset(length, bytes);
                    SampleOutput output = sampleWriter.output;
                    output.sampleData(length, buffer);
                    long startTime = frame.startTime;
                    TrackFormat format = sampleWriter.format;
                    // -9223372036854775807L marks an unset start time
                    if (startTime == -9223372036854775807L) {
                        // When the start time is unset, the format must also have no subsample
                        // offset, and the base time is used unchanged.
                        Checks.checkState(format.subsampleOffsetUs == Long.MAX_VALUE);
                    } else {
                        long offset = format.subsampleOffsetUs;
                        // Example: base 1,000,000 and start 500,000 with no offset give 1,500,000.
                        // With an offset of 200,000 the base is ignored and the time is 700,000.
                        timeUs = offset == Long.MAX_VALUE ? timeUs + startTime : startTime + offset;
                    }
                    // Bit 0 is ORed into the stored flags, and the size passed matches the bytes
                    // written above.
                    output.sampleMetadata(timeUs, sampleFlags | 1, length, 0, null);
                    return;
                }
            // Any kind other than 1 lands here and casts the payload to Task3 before handing it
            // on.
            default:
                ((TaskResultHandler) obj).handle((Task3) this.payload, this.timeOffset, this.flags);
                return;
        }
    }

    public SpannedTextEncoder() {
        this.kind = 3;
    }

    public SpannedTextEncoder(Task3 task3, int i, long j, long j2) {
        this.kind = 2;
        this.payload = task3;
        this.timeOffset = i;
        this.flags = j;
    }

    public SpannedTextEncoder(int i, URL url, long j) {
        this.kind = 0;
        this.timeOffset = i;
        this.payload = url;
        this.flags = j;
    }
}
