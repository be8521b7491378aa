/*
 * Static helpers that share no state except the lazily created ads service. They cover a Poly1305
 * MAC built on its own little-endian read and write helpers, and theme and color lookups. They
 * also map ContextKey classes between boxed and primitive forms, and assemble node lists and
 * request chains from trees. A coroutine-style routine claims a suspended result, and window and
 * status-bar settings are applied; subclasses supply applyWindowState.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import com.ixbezo.compasspro.R;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import sun.misc.Unsafe;

public abstract class AppUtils {
  public static final BufferFactory paddingHelper = new BufferFactory((byte) 4);

  public static final DefaultTagHolder defaultBuffer = new DefaultTagHolder((byte) 24);

  public static Boolean cachedFlag;

  /**
   * Set at most once, by the first constructor call that takes a Context. Being volatile lets that
   * constructor's unlocked null check see a fully published reference.
   */
  public static volatile MobileAdsService mobileAdsService;

  public AppUtils(Context context) {
    // Double-checked locking: the re-check under the class lock stops two threads that both saw
    // null from creating the service twice.
    if (mobileAdsService == null) {
      synchronized (AppUtils.class) {
        if (mobileAdsService == null) {
          AdsClient ads = AdsRuntime.instance.ads;
          mobileAdsService = (MobileAdsService) new MobileAdsServiceTask(ads, context, new AdapterCreator()).execute(context, false);
        }
      }
    }
    context.getApplicationContext();
  }

  public AppUtils() { }

  public AppUtils(int tag) { }

  public abstract void applyWindowState(WindowState state, WindowState prevState, Window window, View decorView, boolean isLandscape, boolean keyboard);

  public void onAttachWindow(Window window) { }

  public static void updateAdDebugLogging(Context context) {
    // Proceeds only when the debug flag is on and the global developer-options setting is
    // non-zero. A failure while reading that setting is logged and ends the call.
    if ((Boolean) DebugFlags.INSTANCE.get()) {
      int developmentSettings;
      try {
        developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
      } catch (Exception e) {
        AdLog.warn("Fail to determine debug setting.", e);
        return;
      }
      if (developmentSettings != 0) {
        boolean loggingEnabled;

        // The enabled state is read under AdDebugFlags.lock, and an update is queued only while
        // logging is still off.
        synchronized (AdDebugFlags.lock) {
          loggingEnabled = AdDebugFlags.enabled;
        }

        if (!loggingEnabled) {
          AsyncResult update = new DebugLogUpdater(context).start();
          AdLog.info("Updating ad debug logging enablement.");
          AppGlobals.enqueue(update, "AdDebugLogUpdater.updateEnablement");
        }
      }
    }
  }

  // Computes a Poly1305 MAC of the input with the 32-byte key
  public static byte[] poly1305Mac(byte[] key, byte[] in) {
    // The accumulator h and the key half r are kept as five 26-bit limbs in longs, so every
    // 26x26-bit product, and the sum of five of them, fits in 64 bits. key needs at least 32
    // bytes: bytes 0..15 give r and bytes 16..31 give s. An empty input skips the loop, and the
    // MAC is then just s.
    final byte[] mac;

    long h0 = 0; // bit range 0..26
    long h1 = 0; // bit range 0..26
    long h2 = 0; // bit range 0..26
    long h3 = 0; // bit range 0..26
    long h4 = 0; // bit range 0..26

    // r is clamped and split into 26-bit limbs
    long r0 = readUnsigned32(0, key) & 0x3FFFFFFL;
    // Each limb starts at byte 26*k/8 and is shifted by the leftover bits. Byte 3 begins at bit
    // 24, so a shift of 2 lands on bit 26. The masks both cut each limb to 26 bits and clear the
    // clamped bits of r.
    long r1 = (readUnsigned32(3, key) >> 2) & 0x3FFFF03L;
    long r2 = (readUnsigned32(6, key) >> 4) & 0x3FFC0FFL;
    long r3 = (readUnsigned32(9, key) >> 6) & 0x3F03FFFL;
    long r4 = (readUnsigned32(12, key) >> 8) & 0x00FFFFFL;

    // Holds 16 message bytes plus one marker byte, so a full block becomes a 129-bit number.
    byte[] messageBlock = new byte[17];

    for (int i = 0; i < in.length; i += 16) {
      int len = Math.min(16, in.length - i);
      System.arraycopy(in, i, messageBlock, 0, len);
      // The marker goes right after the data. For a full block it sits at index 16 and becomes bit
      // 128. For a 4-byte tail it sits at index 4, and the rest must be zeroed, or byte 16 would
      // still hold the previous block's marker.
      messageBlock[len] = 0x01;
      if (len != 16) {
        Arrays.fill(messageBlock, len + 1, 17, (byte) 0);
      }

      // 2^130 is congruent to 5 modulo 2^130-5, so products whose limb positions reach 2^130 or
      // beyond use these 5*r copies instead of extra limbs.
      long r5 = r1 * 5;
      long r6 = r2 * 5;
      long r7 = r3 * 5;
      long r8 = r4 * 5;

      h0 = h0 + (readUnsigned32(0, messageBlock) & 0x03FFFFFFL);
      h1 = h1 + (readUnsigned32(3, messageBlock) >> 2 & 0x03FFFFFFL);
      h2 = h2 + (readUnsigned32(6, messageBlock) >> 4 & 0x03FFFFFFL);
      h3 = h3 + (readUnsigned32(9, messageBlock) >> 6 & 0x03FFFFFFL);
      // The limb read from byte 12 covers only bits 104..127; the marker byte shifted left by 24
      // supplies bit 128.
      h4 = h4 + (readUnsigned32(12, messageBlock) >> 8 & 0x03FFFFFFL) + ((long) messageBlock[16] << 24);

      // Schoolbook multiplication of h by r with the wrap folded in: each local collects the
      // products landing on its limb, and products that pass 2^130 are scaled by 5.
      long local0 = (h0 * r0) + (h1 * r8) + (h2 * r7) + (h3 * r6) + (h4 * r5);
      long local1 = (h0 * r1) + (h1 * r0) + (h2 * r8) + (h3 * r7) + (h4 * r6);
      long local2 = (h0 * r2) + (h1 * r1) + (h2 * r0) + (h3 * r8) + (h4 * r7);
      long local3 = (h0 * r3) + (h1 * r2) + (h2 * r1) + (h3 * r0) + (h4 * r8);
      long local4 = (h0 * r4) + (h1 * r3) + (h2 * r2) + (h3 * r1) + (h4 * r0);

      // partial reduction modulo 2^130 - 5

      local1 += local0 >> 26;
      // The carry chain keeps the limbs near 26 bits. The carry out of local4 counts multiples of
      // 2^130 and goes back into local0 times 5, followed by one more carry from local0 into
      // local1.
      local0 = local0 & 0x03FFFFFFL;
      local2 += local1 >> 26;
      local1 = local1 & 0x03FFFFFFL;
      local3 += local2 >> 26;
      local2 = local2 & 0x03FFFFFFL;
      local4 += local3 >> 26;
      local3 = local3 & 0x03FFFFFFL;
      local0 += 5 * (local4 >> 26);
      local4 = local4 & 0x03FFFFFFL;
      local1 += local0 >> 26;
      local0 = local0 & 0x03FFFFFFL;

      h0 = local0; // bit range 0..26
      h1 = local1; // bit range 0..26
      h2 = local2; // bit range 0..26
      h3 = local3; // bit range 0..26
      h4 = local4; // bit range 0..26
    }

    // Full reduction

    // Do carries again first
    h2 += h1 >> 26;
    // The last partial reduction can leave h1 slightly over 26 bits, so the carry pass runs once
    // more, starting there.
    h1 = h1 & 0x03FFFFFFL;
    h3 += h2 >> 26;
    h2 = h2 & 0x03FFFFFFL;
    h4 += h3 >> 26;
    h3 = h3 & 0x03FFFFFFL;
    h0 += 5 * (h4 >> 26);
    h4 = h4 & 0x03FFFFFFL;
    h1 += h0 >> 26;
    h0 = h0 & 0x03FFFFFFL;

    // Compute H - P and if there is no underflow, H >= P, so we need to subtract P. If there is an underflow, we do
    // nothing, i.e. we keep H.
    long g0 = h0 + 5;
    // Computes g = h + 5 - 2^130, that is h minus the prime. The constant in the top limb is 2^26
    // at bit offset 104, so it equals 2^130. If h equals 2^130-5, g comes out as 0 and g is
    // chosen.
    long g1 = h1 + (g0 >> 26);
    g0 = g0 & 0x03FFFFFFL;
    long g2 = h2 + (g1 >> 26);
    g1 = g1 & 0x03FFFFFFL;
    long g3 = h3 + (g2 >> 26);
    g2 = g2 & 0x03FFFFFFL;
    long g4 = h4 + (g3 >> 26) - 0x4000000L; // -(1 << 26)
    g3 = g3 & 0x03FFFFFFL;

    // The arithmetic shift copies g4's sign. The mask is all ones when h - p went negative, which
    // keeps h, and zero otherwise, which takes g, without branching on the value.
    long mask = g4 >> 63;
    long nmask = ~mask;

    h0 = (h0 & mask) | (g0 & nmask);
    h1 = (h1 & mask) | (g1 & nmask);
    h2 = (h2 & mask) | (g2 & nmask);
    h3 = (h3 & mask) | (g3 & nmask);
    h4 = (h4 & mask) | (g4 & nmask);

    // H = H % (2^128)
    h0 = h0 | (h1 << 26);
    // Repacks the five 26-bit limbs into four 32-bit words. h0 takes limb 0 plus the low 6 bits of
    // limb 1, h1 takes the next 32 bits from limbs 1 and 2, and so on, each masked to 32 bits.
    h0 = h0 & 0xFFFFFFFFL;
    h1 = (h1 >> 6) | (h2 << 20);
    h1 = h1 & 0xFFFFFFFFL;
    h2 = (h2 >> 12) | (h3 << 14);
    h2 = h2 & 0xFFFFFFFFL;
    h3 = (h3 >> 18) | (h4 << 8);
    h3 = h3 & 0xFFFFFFFFL;

    // Add s, the second half of the key
    h0 = h0 + readUnsigned32(16, key);
    // Each word passes its overflow (h >> 32) to the next word before being masked, like a 128-bit
    // addition.
    h1 = h1 + (h0 >> 32) + readUnsigned32(20, key);
    h0 = h0 & 0xFFFFFFFFL;
    h2 = h2 + (h1 >> 32) + readUnsigned32(24, key);
    h1 = h1 & 0xFFFFFFFFL;
    h3 = h3 + (h2 >> 32) + readUnsigned32(28, key);
    h2 = h2 & 0xFFFFFFFFL;

    // Masking h3 drops the final carry, so the sum wraps at 128 bits.
    h3 = h3 & 0xFFFFFFFFL;

    // The 16-byte tag holds word 0 first, each word little-endian.
    mac = new byte[16];
    writeLittleEndian32(mac, h0, 0);
    writeLittleEndian32(mac, h1, 4);
    writeLittleEndian32(mac, h2, 8);
    writeLittleEndian32(mac, h3, 12);
    return mac;
  }

  /**
   * Read a little endian unsigned 32-bit int into a long
   *
   * @param index 0-based index of the byte array where you'd like the integer to start from
   * @param bytes the byte array
   * @return an unsigned 32-bit int represented as a long
   */
  public static long readUnsigned32(int index, byte[] bytes) {
    // Reading needs four bytes from index on; if index + 3 is past the end, an
    // ArrayIndexOutOfBoundsException is thrown. The & 0xFF undoes the sign extension of Java
    // bytes.
    int b0 = bytes[index] & 0xFF;
    int b1 = bytes[index + 1] & 0xFF;
    int b2 = bytes[index + 2] & 0xFF;
    int b3 = bytes[index + 3] & 0xFF;
    // The combined int is negative when b3 is 0x80 or more. The cast sign-extends it, and the
    // final mask restores the unsigned value, so four 0xFF bytes give 4294967295 rather than -1.
    return ((long) ((b3 << 24) | (b2 << 16) | (b1 << 8) | b0)) & 0xFFFFFFFFL;
  }

  /**
   * Write a long containing an unsigned 32-bit integer as a 32-bit - 4 byte - integer in 4 little-endian bytes (LSB first -> LSB last)
   *
   * @param dest the destination byte array to write to
   * @param key  the value whose low 32 bits are written
   * @param pos  starting position in the byte array
   */
  public static void writeLittleEndian32(byte[] dest, long key, int pos) {
    // Writes exactly four bytes at pos..pos+3, lowest byte first, and ignores bits above 31 of
    // key. For example, 0x01020304 becomes 04 03 02 01.
    int index = 0;
    while (index < 4) {
      dest[pos + index] = (byte) (0xFF & key);
      key = key >> 8;
      index++;
    }
  }

  public static final RequestQueue buildNodeChain(NodeSource root, TreeNode parent, int startIndex) {
      // A null or invalid parent gives null, which also ends the recursion when a container is not
      // a TreeNode.
      if (parent == null || NodeUtils.isInvalid(parent)) {
          return null;
      }
      // Each level takes as many consecutive root items as it has children, starting where the
      // previous level stopped. With startIndex 0 and 3 children it takes items 0..2, and the
      // container continues from 3. subList throws if endIndex is past the root item count.
      int endIndex = parent.children().size() + startIndex;
      if (parent.isCollection()) {
          List items = root.getItems().subList(startIndex, endIndex);
          NodeContainer container = parent.getContainer();
          return new RequestQueue(parent, items, buildNodeChain(root, container instanceof TreeNode ? (TreeNode) container : null, endIndex));
      }
      // A non-collection parent closes the chain and takes every remaining item. If its child
      // count disagrees with the number of remaining items, the mismatch is reported, but the
      // queue is still built.
      if (endIndex != root.getItems().size()) {
          NodeErrors.reportMismatch(parent);
      }
      return new RequestQueue(parent, root.getItems().subList(startIndex, root.getItems().size()), null);
  }

  public static int withAlphaScaled(int color, int alphaScale) {
    // Uses integer math: alpha 200 with alphaScale 128 gives 25600 / 255 = 100, and alphaScale 255
    // leaves alpha unchanged.
    return ColorMath.setAlpha(color, Color.alpha(color) * alphaScale / 255);
  }

  public static final List mergeListItems(TreeNode node) {
    List children = node.children();
    // Only collections, or nodes whose container is a Point2, get extra items; every other node
    // returns its own children list.
    if (!node.isCollection() && !(node.getContainer() instanceof Point2)) {
      return children;
    }

    // Items contributed by the enclosing nodes
    LazySequence ancestors = SequenceOps.drop(SequenceOps.generate(node, NodeSteps.CONTAINER), 1);
    // Walks the enclosing containers outward, with drop(1) skipping the node itself. It keeps the
    // tagged and selected containers and flattens each of them into its items.
    FilteredSequence selected = new FilteredSequence(new TaggedSequence(ancestors, (byte) 5), true, NodeLambdas.SELECT);
    List inherited = SequenceOps.toList(new FlatMappedSequence(selected, NodeLambdas.EXPAND, SequenceIterators.OF_ITERABLE));

    // Parameters of the nearest enclosing class
    Iterator iterator = SequenceOps.drop(SequenceOps.generate(node, NodeSteps.CONTAINER), 1).iterator();
    // A second walk over the same chain of ancestors stops at the first ClassNode. If there is
    // none, or it has no type head, classParams becomes the empty NoItems list.
    Object enclosing = null;
    while (iterator.hasNext()) {
      Object candidate = iterator.next();
      if (candidate instanceof ClassNode) {
        enclosing = candidate;
        break;
      }
    }
    List classParams = null;
    ClassifierNode classNode = (ClassNode) enclosing;
    if (classNode != null) {
      TypeHead head = classNode.getTypeHead();
      if (head != null) {
        classParams = head.parameters();
      }
    }
    if (classParams == null) {
      classParams = NoItems.INSTANCE;
    }

    if (inherited.isEmpty() && classParams.isEmpty()) {
      return node.children();
    }

    ArrayList extra = CollectionUtils.plus(inherited, classParams);
    ArrayList merged = new ArrayList<>(IterableUtils.sizeHint(extra));
    for (TypeParam param : (ArrayList<TypeParam>) extra) {
      // Every wrapped parameter gets children.size() as its base. The wrapped parameters are
      // appended after the node's own children: inherited items first, then the class parameters.
      merged.add(new CapturedTypeParam(param, node, children.size()));
    }
    return CollectionUtils.plus(children, merged);
  }

  public static final ContextKey annotationClass(Annotation annotation) {
    // Keyed by annotationType(), the interface the annotation implements; getClass() on an
    // annotation instance would return its proxy class instead.
    return TypeRegistry.INSTANCE.keyOf(annotation.annotationType());
  }

  public static int resolveColorAttr(Context context, int attr, int defaultColor) {
      TypedValue themeValue = CommonUtils.resolveThemeValue(context, attr);
      Integer data = null;

      if (themeValue != null) {
          int resource = themeValue.resourceId;
          // A theme value that points at a resource is resolved through getColor; otherwise its
          // inline data is taken as the color. If there is no theme value at all, defaultColor is
          // returned.
          data = resource != 0 ? context.getColor(resource) : themeValue.data;
      }

     return data != null ? data : defaultColor;
  }

  public static int requireColorAttr(View v, int attr) {
      Context ctx = v.getContext();
      Context themedCtx = v.getContext();
      String className = v.getClass().getCanonicalName();

      TypedValue themeValue = CommonUtils.resolveThemeValue(themedCtx, attr);
      // Unlike resolveColorAttr there is no fallback: a missing attribute throws
      // IllegalArgumentException naming the view's class and the attribute's resource name.
      if (themeValue == null) {
          String attrName = themedCtx.getResources().getResourceName(attr);
          throw new IllegalArgumentException(String.format(
                  "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update "
                          + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                  className, attrName));
      }
      return themeValue.resourceId != 0 ? ctx.getColor(themeValue.resourceId) : themeValue.data;
  }

  public static Collection collectWithDefault(Scope scope, Dispatcher dispatcher, int mask) {
      // Only bit 0 of mask matters: mask 1 or 3 selects Dispatcher.DEFAULT, and mask 0 or 2 uses
      // the dispatcher passed in.
      Dispatcher resolved = (mask & 1) != 0 ? Dispatcher.DEFAULT : dispatcher;
      return scope.collect(resolved, Flags.ALL);
  }

  public static final Class toJavaClass(ContextKey key) {
    // key must be a ClassSupplier, otherwise the cast throws ClassCastException.
    Class clazz = ((ClassSupplier) key).getTargetClass();
    return clazz;
  }

  public static final Class toBoxedClass(ContextKey key) {
    Class clazz = ((ClassSupplier) key).getTargetClass();
    // Primitive classes are matched by name and replaced with their wrappers, so int becomes
    // Integer.class. Reference types, wrappers included, are returned as they are.
    if (clazz.isPrimitive()) {
      String canonicalName = clazz.getName();
      switch(canonicalName) {
        case "double":
          return Double.class;
        case "int":
          return Integer.class;
        case "byte":
          return Byte.class;
        case "char":
          return Character.class;
        case "long":
          return Long.class;
        case "void":
          return Void.class;
        case "boolean":
          return Boolean.class;
        case "float":
          return Float.class;
        case "short":
          return Short.class;
        default:
          break;
      }
    }
    return clazz;
  }

  public static final Class toPrimitiveClass(ContextKey key) {
    Class clazz = ((ClassSupplier) key).getTargetClass();
    // The inverse of toBoxedClass: wrappers map to their primitive TYPE, primitives pass through,
    // and any other class gives null.
    if (clazz.isPrimitive()) {
      return clazz;
    }
    String canonicalName = clazz.getName();
    switch(canonicalName) {
      case "java.lang.Integer":
        return (clazz = Integer.TYPE);
      case "java.lang.Float":
        return (clazz = Float.TYPE);
      case "java.lang.Short":
        return (clazz = Short.TYPE);
      case "java.lang.Character":
        return (clazz = Character.TYPE);
      case "java.lang.Boolean":
        return (clazz = Boolean.TYPE);
      case "java.lang.Byte":
        return (clazz = Byte.TYPE);
      case "java.lang.Long":
        return (clazz = Long.TYPE);
      case "java.lang.Void":
        return (clazz = Void.TYPE);
      case "java.lang.Double":
        return (clazz = Double.TYPE);
      default:
        break;
    }
    return null;
  }

  public static final SuspendResult suspendOrResume(Continuation continuation) {
    // A continuation that is not a SuspendBox gets a fresh result with code 1 and is left
    // untouched.
    if (!(continuation instanceof SuspendBox)) {
      return new SuspendResult(1, continuation);
    }
    SuspendBox suspendBox = (SuspendBox) continuation;
    long offset = SuspendBox.resultOffset;
    SuspendResult suspendResult = null;
    claim:
    while (true) {
      Unsafe unsafe = UnsafeHolder.UNSAFE;
      // Claims the box's result slot by replacing its content with SENTINEL. An empty slot is
      // simply marked. A slot holding a SuspendResult is swapped by compare-and-swap, so only one
      // caller takes that result. If the swap fails because the slot changed, the outer loop
      // re-reads it; if it fails with the slot unchanged, the swap is retried.
      Object state = unsafe.getObjectVolatile(suspendBox, offset);
      if (state == null) {
        unsafe.putObjectVolatile(suspendBox, offset, Sentinels.SENTINEL);
        break;
      } else if (state instanceof SuspendResult) {
        while (true) {
          Unsafe casUnsafe = UnsafeHolder.UNSAFE;
          if (casUnsafe.compareAndSwapObject(suspendBox, SuspendBox.resultOffset, state, Sentinels.SENTINEL)) {
            suspendResult = (SuspendResult) state;
            break claim;
          } else if (casUnsafe.getObjectVolatile(suspendBox, offset) != state) {
            break;
          }
        }
      } else if (state != Sentinels.SENTINEL && !(state instanceof Throwable)) {
        ErrorReporter.report(state, "Inconsistent state ");
        return null;
      }
    }

    if (suspendResult != null) {
      Unsafe unsafe = UnsafeHolder.UNSAFE;
      long valueOffset = SuspendResult.valueOffset;
      Object value = unsafe.getObjectVolatile(suspendResult, valueOffset);
      // A claimed result is reused only when its value is not a Failure with a cause; its state
      // and value are then reset to the fixed state number and Pending. Otherwise it is woken and
      // dropped, and a fresh code 2 result is returned, as when the slot was empty.
      if (!(value instanceof Failure) || ((Failure) value).cause == null) {
        unsafe.putIntVolatile(suspendResult, SuspendResult.stateOffset, 536870911);
        unsafe.putObjectVolatile(suspendResult, valueOffset, Pending.INSTANCE);
      } else {
        suspendResult.wake();
        suspendResult = null;
      }
      if (suspendResult != null) {
        return suspendResult;
      }
    }
    return new SuspendResult(2, continuation);
  }

  public static boolean isLightColor(int color) {
      boolean isLightEnough = false;

      // Color 0 returns false without any computation. Alpha is ignored otherwise, so opaque black
      // also gives false.
      if (color != 0) {
          ThreadLocal<double[]> threadXyz = ColorMath.XYZ_CACHE;
          // Each thread gets one scratch array, created on first use and then reused. The length
          // check guards against an array of another size already stored in that slot.
          double[] xyz = threadXyz.get();
          if (xyz == null) {
              xyz = new double[3];
              threadXyz.set(xyz);
          }

          int r = Color.red(color);
          int g = Color.green(color);
          int b = Color.blue(color);

          if (xyz.length != 3) {
              Failures.fail("outXyz must have a length of 3.");
              return false;
          }

          // Linearize the sRGB components, then convert to XYZ
          double rLinear = r / 255.0 < 0.04045 ? r / 255.0 / 12.92
                  : Math.pow((r / 255.0 + 0.055) / 1.055, 2.4);
          // Standard sRGB decoding: channel values up to 10 of 255 use the linear segment and the
          // rest the 2.4 power curve. Only the Y component decides the result.
          double gLinear = g / 255.0 < 0.04045 ? g / 255.0 / 12.92
                  : Math.pow((g / 255.0 + 0.055) / 1.055, 2.4);
          double bLinear = b / 255.0 < 0.04045 ? b / 255.0 / 12.92
                  : Math.pow((b / 255.0 + 0.055) / 1.055, 2.4);

          xyz[0] = (rLinear * 0.4124 + gLinear * 0.3576 + bLinear * 0.1805) * 100;
          xyz[1] = (rLinear * 0.2126 + gLinear * 0.7152 + bLinear * 0.0722) * 100;
          xyz[2] = (rLinear * 0.0193 + gLinear * 0.1192 + bLinear * 0.9505) * 100;

          // Lightness threshold of 50%.
          isLightEnough = xyz[1] / 100 > 0.5;
      }
      // White gives Y = 100, so true. Mid grey (128, 128, 128) linearizes to about 0.216 and gives
      // Y of about 21.6, so false.
      return isLightEnough;
  }

  public static int applyAlphaFactor(int backgroundColor, float k, int foregroundColor) {
      // The foreground alpha is scaled by k and rounded, so alpha 200 with k 0.5 gives 100. The
      // result is then composited over the background.
      int output = ColorMath.compositeOver(ColorMath.setAlpha(foregroundColor, Math.round(Color.alpha(foregroundColor) * k)), backgroundColor);
      return output;
  }

  public static String interleaveStrings(String word1, String word2) {
      int diff = word1.length() - word2.length();
      // word1 must be exactly as long as word2 or one character longer; anything else fails and
      // returns null.
      if (diff < 0 || diff > 1){
          Failures.fail("Invalid input received");
          return null;
      }
      final StringBuilder interleaved = new StringBuilder(word1.length() + word2.length());
      // Characters alternate, starting with word1, so "abc" and "xy" give "axbyc", with word1's
      // extra character last.
      for (int i = 0; i < word1.length(); i++) {
          interleaved.append(word1.charAt(i));
          if (word2.length() > i) interleaved.append(word2.charAt(i));
      }
      return interleaved.toString();
  }

  public static final Collection partitionByRelation(Collection collection, Invokable invokable) {
    Collection result;
    result = collection;
    // A collection of zero or one item is returned as the same object; larger ones produce a new
    // Accumulator.
    if(result.size() > 1) {
      final LinkedList remaining = new LinkedList(result);
      final Accumulator partitioned = new Accumulator();
      // Each round removes one group from remaining, so the loop ends once every item has been
      // placed in a group.
      while (!remaining.isEmpty()){
        Object first = CollectionUtils.removeFirstItem(remaining);
        Accumulator buffer = new Accumulator();
        // Collect all items related to the first one; they are removed from the remaining items.
        ArrayList related = Relations.collectRelated(first, remaining, invokable, new Adder(buffer, (byte) 20));
        // A sole element without any inconsistent component is kept as is.
        if(related.size() == 1 && buffer.isEmpty()) {
          Object sole = CollectionUtils.firstItem(related);
          partitioned.add(sole);
        }else {
          // Otherwise pick a representative element and the value it maps to
          Object representative = Relations.pickRepresentative(related, invokable);
          // The representative's mapped Point2 serves as the reference. Every group member whose
          // point is not related to it joins the flagged items that collectRelated already put in
          // buffer. Flagged items are added before the representative; the other members are not
          // added.
          Point2 point = (Point2) invokable.invoke(representative);
          // Add all inconsistent items to the inconsistent items holder
          for (Object other : related) {
            if (!Relations.related(point, (Point2) invokable.invoke(other))) {
              buffer.add(other);
            }
          }
          // If we found inconsistent items, add them all to the result collection
          if(!buffer.isEmpty()) {
            partitioned.addAll(buffer);
          }
          // Add the representative item to the final result
          partitioned.add(representative);
        }
      }
      result = partitioned;
    }
    return result;
  }

  public static void setLightStatusBar(Window window, boolean light) {
    // API 30 and above delegate to AndroidApiHelper with the same arguments. Older versions edit
    // the decor view's system UI visibility bits directly.
    if (Build.VERSION.SDK_INT >= 35) {
      AndroidApiHelper.setDecorFitsSystemWindows(window, light);
    } else if (Build.VERSION.SDK_INT >= 30) {
      AndroidApiHelper.setDecorFitsSystemWindows(window, light);
    } else {
      View decorView = window.getDecorView();
      int systemUiVisibility = decorView.getSystemUiVisibility();
      // light clears these bits and dark sets them; every other bit in the current value is kept.
      int newSystemUiVisibility = light
              ? systemUiVisibility & ~0x700
              : systemUiVisibility | 0x700;
      decorView.setSystemUiVisibility(newSystemUiVisibility);
    }
  }

  public static int getThemeResourceId(Context ctx, int index) {
    // Resolves the attribute from the given style resource, not from ctx's theme, and returns -1
    // when it is unset. The TypedArray is recycled right after the read and must not be used after
    // that.
    final TypedArray styledAttributes = ctx.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{index});
    final int value = styledAttributes.getResourceId(0, -1);
    styledAttributes.recycle();
    return value;
  }

}
