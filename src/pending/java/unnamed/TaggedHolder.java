package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qonversion.android.sdk.dto.QPurchaseResult;
import com.qonversion.android.sdk.listeners.QDeferredPurchasesListener;
import com.ixbezo.compasspro.R;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One object serves many roles. The constructor fixes tag, and every method casts value to the
 * type its role expects. Calling a method meant for a different role fails with
 * ClassCastException.
 */
public final class TaggedHolder implements lq1, ux1, QDeferredPurchasesListener, yp1, ny1, iy1, dy1, ew2, ba0, p30, ke1, va3, m92, y2, de3, gn3, ax3, nx5, vx3, fn4, vo1 {
   public final byte tag;
   public Object value;

   /**
    * Only tags 6, 15 and 17 start with a fresh container. Every other tag starts with value null
    * until it is assigned.
    */
   public TaggedHolder(byte tag) {
      this.tag = tag;
      switch(tag) {
      case 6:
         this.value = new CountDownLatch(1);
         return;
      case 15:
         this.value = new ArrayList<>();
         return;
      case 17:
         this.value = new LinkedHashMap<>();
         return;
      default:
         return;
      }
   }

   /**
    * Slicing gives this holder its own position and limit over the same bytes. Later moves on the
    * caller's buffer do not shift this view, and its capacity is the count of bytes remaining at
    * construction.
    */
   public TaggedHolder(ByteBuffer buffer) {
      this.tag = (byte)25;
      ByteBuffer slice = buffer.slice();
      this.value = slice;
   }

   public TaggedHolder(wy0 wy, m43 adapter) {
      this.tag = (byte)9;
      this.value = adapter;
   }

   public TaggedHolder(z40 x, String imp) {
      this.tag = (byte)7;
      this.value = x;
   }

   public TaggedHolder(boolean initial) {
      this.tag = (byte)3;
      this.value = new AtomicBoolean(initial);
   }

   /**
    * Returns null for a null context. Without a ConnectivityManager, the holder comes back with
    * value null and no callback registered.
    */
   public static TaggedHolder registerNetworkCallback(Context context) {
      if(context != null) {
         ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
         TaggedHolder holder = new TaggedHolder((byte)0);
         if(connectivityManager != null) {
            try {
               // The callback is handed this holder so it can update value as the default network
               // changes.
               connectivityManager.registerDefaultNetworkCallback(new w21(holder, (byte)2));
               return holder;
            } catch (RuntimeException e) {
               // If registration throws a RuntimeException, the holder is still returned with
               // value null. The clear happens under the class lock.
               synchronized(TaggedHolder.class) {
                  holder.value = null;
                  return holder;
               }
            }
         }

         return holder;
      }

      return null;
   }

   @Override
   public void A(wx3 wx) {
      ((en4)this.value).d(wx);
   }

   /**
    * Renders a class-like declaration in order: annotations, modifiers, keyword, name, type
    * parameters, primary constructor, supertypes, and finally the type-parameter constraints.
    */
   @Override
   public Object B(hr1 descriptor, Object data) {
      StringBuilder builder = (StringBuilder)data;
      kd0 renderer = (kd0)this.value;
      od0 options = renderer.a;
      boolean isEnumEntry = descriptor.c() == av.ENUM_ENTRY;
      if(!renderer.q()) {
         renderer.x(builder, descriptor, null);
         List list = descriptor.b();
         list.getClass();
         renderer.B(builder, list);
         if(!isEnumEntry) {
            td0 visibility = descriptor.x();
            visibility.getClass();
            renderer.g0(visibility, builder);
         }

         // Modality is not written for abstract interfaces, nor for final declarations whose kind
         // reports a(). Those are the implied defaults.
         if(descriptor.c() != av.INTERFACE || descriptor.q0() != fr1.ABSTRACT) {
            av kind = descriptor.c();
            if(!kind.a() || descriptor.q0() != fr1.FINAL) {
               fr1 modality = descriptor.q0();
               modality.getClass();
               boolean predicate = kd0.u(descriptor);
               renderer.K(modality, builder, predicate);
            }
         }

         renderer.J(descriptor, builder);
         renderer.M(builder, renderer.p().contains(ld0.INNER) && descriptor.P0(), "inner");
         renderer.M(builder, renderer.p().contains(ld0.DATA) && descriptor.u(), "data");
         renderer.M(builder, renderer.p().contains(ld0.INLINE) && descriptor.b2(), "inline");
         renderer.M(builder, renderer.p().contains(ld0.VALUE) && descriptor.w(), "value");
         renderer.M(builder, renderer.p().contains(ld0.FUN) && descriptor.v(), "fun");
         String keyword;
         if(descriptor.s()) {
            keyword = "companion object";
         } else {
            // This depends on the declaration order of av's constants. Reordering them changes the
            // keyword printed, and an unexpected ordinal calls bp0.i() and returns null.
            switch(descriptor.c().ordinal()) {
            case 0:
               keyword = "class";
               break;
            case 1:
               keyword = "interface";
               break;
            case 2:
               keyword = "enum class";
               break;
            case 3:
               keyword = "enum entry";
               break;
            case 4:
               keyword = "annotation class";
               break;
            case 5:
               keyword = "object";
               break;
            default:
               bp0.i();
               return null;
            }
         }

         builder.append(renderer.H(keyword));
      }

      if(!qd0.l(descriptor)) {
         if(!renderer.q()) {
            kd0.W(builder);
         }

         renderer.O(descriptor, builder, true);
      } else {
         nd0 companionFlag = options.G;
         hd1 companionProperty = od0.X[31];
         companionFlag.getClass();
         companionProperty.getClass();
         if((Boolean)companionFlag.a) {
            if(renderer.q()) {
               builder.append("companion object");
            }

            kd0.W(builder);
            x90 container = descriptor.E_2();
            if(container != null) {
               builder.append("of ");
               zs1 name = container.getName();
               name.getClass();
               builder.append(renderer.N(name, false));
            }
         }

         // The name is written unless it equals at2.b. When renderer.t() is true it is always
         // written.
         if(renderer.t() || !w41.b(descriptor.getName(), at2.b)) {
            if(!renderer.q()) {
               kd0.W(builder);
            }

            zs1 name = descriptor.getName();
            name.getClass();
            builder.append(renderer.N(name, true));
         }
      }

      if(!isEnumEntry) {
         List typeParameters = descriptor.o2();
         typeParameters.getClass();
         renderer.c0(builder, typeParameters, false);
         renderer.z(descriptor, builder);
         if(!descriptor.c().a()) {
            nd0 constructorFlag = options.i;
            hd1 constructorProperty = od0.X[7];
            constructorFlag.getClass();
            constructorProperty.getClass();
            if((Boolean)constructorFlag.a) {
               lu constructor = descriptor.o();
               if(constructor != null) {
                  builder.append(" ");
                  renderer.x(builder, constructor, null);
                  td0 constructorVisibility = constructor.x();
                  constructorVisibility.getClass();
                  renderer.g0(constructorVisibility, builder);
                  builder.append(renderer.H("constructor"));
                  List parameters = constructor.p1();
                  parameters.getClass();
                  renderer.f0(builder, parameters, constructor.B0());
               }
            }
         }

         nd0 supertypeFlag = options.x;
         hd1 supertypeProperty = od0.X[22];
         supertypeFlag.getClass();
         supertypeProperty.getClass();
         // The supertype list is skipped when the descriptor itself satisfies ge1.E. It is also
         // skipped when its only supertype satisfies ge1.x, so an implied single supertype is not
         // printed.
         if(!(Boolean)supertypeFlag.a && !ge1.E(descriptor.P1())) {
            Collection supertypes = descriptor.p0().b();
            supertypes.getClass();
            if(!supertypes.isEmpty() && (supertypes.size() != 1 || !ge1.x((re1)supertypes.iterator().next()))) {
               kd0.W(builder);
               builder.append(": ");
               ow.H0(supertypes, builder, ", ", null, null, new jd0(renderer, (byte)1), 60);
            }
         }

         renderer.h0(builder, typeParameters);
      }

      return l73.a;
   }

   @Override
   public Object C(i02 fragment, Object data) {
      StringBuilder builder = (StringBuilder)data;
      kd0 renderer = (kd0)this.value;
      renderer.getClass();
      renderer.S(fragment.A, "package-fragment", builder);
      if(renderer.a.o()) {
         StringBuilder target = builder.append(" in ");
         renderer.O(fragment.E_2(), target, false);
      }

      return l73.a;
   }

   @Override
   public View D(int i) {
      qc2 mViewPool = (qc2)this.value;
      return mViewPool.u(i);
   }

   /**
    * The right edge includes the right margin and the extra b.right stored in the layout params.
    */
   @Override
   public int E(View child) {
      ViewGroup.MarginLayoutParams childAt = (rc2)child.getLayoutParams();
      int right = child.getRight() + ((rc2)child.getLayoutParams()).b.right + childAt.rightMargin;
      return right;
   }

   @Override
   public void F(Exception e) {
      ((CountDownLatch)this.value).countDown();
   }

   @Override
   public boolean G(wp1 wp) {
      v2 presenter = (v2)this.value;
      if(wp != presenter.y) {
         presenter.U = ((xv2)wp).A.a;
         lq1 callback = presenter.A;
         if(callback != null) {
            return callback.G(wp);
         }
      }

      return false;
   }

   /**
    * Renders a constructor, either primary or secondary.
    */
   @Override
   public Object H(lu constructor, Object data) {
      boolean isPrimary = constructor.Z;
      StringBuilder builder = (StringBuilder)data;
      kd0 renderer = (kd0)this.value;
      renderer.getClass();
      renderer.x(builder, constructor, null);
      od0 options = renderer.a;
      nd0 sealedFlag = options.o;
      hd1[] properties = od0.X;
      hd1 sealedProperty = properties[13];
      sealedFlag.getClass();
      sealedProperty.getClass();
      boolean visibilityRendered;
      if((Boolean)sealedFlag.a || constructor.x0().q0() != fr1.SEALED) {
         td0 visibility = constructor.x();
         visibility.getClass();
         visibilityRendered = renderer.g0(visibility, builder);
      } else {
         visibilityRendered = false;
      }

      renderer.I(constructor, builder);
      nd0 keywordFlag = options.P;
      hd1 keywordProperty = properties[40];
      keywordFlag.getClass();
      keywordProperty.getClass();
      boolean renderKeyword;
      // The "constructor" keyword is dropped only for a primary constructor with no visibility
      // printed, and only while the option is off. Otherwise a bare parameter list would be
      // ambiguous.
      if(!(Boolean)keywordFlag.a && isPrimary && !visibilityRendered) {
         renderKeyword = false;
      } else {
         renderKeyword = true;
      }

      if(renderKeyword) {
         builder.append(renderer.H("constructor"));
      }

      hr1 containingClass = constructor.E();
      containingClass.getClass();
      nd0 classFlag = options.A;
      hd1 classProperty = properties[25];
      classFlag.getClass();
      classProperty.getClass();
      if((Boolean)classFlag.a) {
         if(renderKeyword) {
            builder.append(" ");
         }

         renderer.O(containingClass, builder, true);
         renderer.c0(builder, constructor.getTypeParameters(), false);
      }

      List parameters = constructor.p1();
      parameters.getClass();
      renderer.f0(builder, parameters, constructor.B0());
      nd0 delegationFlag = options.q;
      hd1 delegationProperty = properties[15];
      delegationFlag.getClass();
      delegationProperty.getClass();
      // Secondary constructors get a " : this(...)" listing the primary constructor's parameters
      // that satisfy neither T2() nor have a non-null F. Nothing is appended when that list is
      // empty.
      if((Boolean)delegationFlag.a && !isPrimary) {
         kw0 primaryConstructor = containingClass.o();
         if(primaryConstructor != null) {
            Iterable primaryParameters = primaryConstructor.p1();
            primaryParameters.getClass();
            ArrayList delegated = new ArrayList<>();
            for(Object item : primaryParameters) {
               v93 parameter = (v93)item;
               if(!parameter.T2() && parameter.F == null) {
                  delegated.add(item);
               }
            }

            if(!delegated.isEmpty()) {
               builder.append(" : ");
               builder.append(renderer.H("this"));
               builder.append(ow.I0(delegated, ", ", "(", ")", w7.J, 24));
            }
         }
      }

      nd0 typeParameterFlag = options.A;
      hd1 typeParameterProperty = od0.X[25];
      typeParameterFlag.getClass();
      typeParameterProperty.getClass();
      if((Boolean)typeParameterFlag.a) {
         renderer.h0(builder, constructor.getTypeParameters());
      }

      return l73.a;
   }

   /**
    * Returns a snapshot. Later calls to setRolloutAssignments do not change a list already handed
    * out, and the shared lock keeps the copy from seeing a half-replaced list.
    */
   public synchronized List getRolloutAssignments() {
      return Collections.unmodifiableList(new ArrayList((ArrayList)this.value));
   }

   /**
    * A RemoteException is logged and swallowed, so the request is dropped without reaching the
    * caller.
    */
   @Override
   public void J(k4 request) {
      try {
         if(false) {
            throw (RemoteException)null;
         }

         ((pg4)this.value).r(request.b());
      } catch (RemoteException e) {
         ga5.h("", e);
      }
   }

   /**
    * The result is stored before the pending entries are notified, so each one can read it. The
    * queue is emptied afterwards, so every pending entry runs once.
    */
   public void complete(u15 result) {
      jq3 loader = (jq3)this.value;
      loader.w = result;
      Iterator iterator = ((LinkedList)loader.y).iterator();

      while(iterator.hasNext()) {
         gk3 pending = (gk3)iterator.next();
         pending.b();
      }

      ((LinkedList)loader.y).clear();
      loader.x = null;
   }

   @Override
   public void L() {
   }

   /**
    * Reads annotation arguments by key. Values of the wrong type are ignored, and "pn" is accepted
    * without effect.
    */
   @Override
   public void M(zs1 name, Object argument) {
      ob2 visitor = (ob2)this.value;
      String key = name.b();
      if("k".equals(key)) {
         if(argument instanceof Integer) {
            Integer id = (Integer)argument;
            he1.x.getClass();
            // An id with no known kind becomes UNKNOWN rather than null.
            he1 kind = (he1)he1.y.get(id);
            visitor.C = kind == null ? he1.UNKNOWN : kind;
         }
      } else if("mv".equals(key)) {
         if(argument instanceof int[]) {
            visitor.w = (int[])argument;
         }
      } else if("xs".equals(key)) {
         if(argument instanceof String) {
            String text = (String)argument;
            // An empty string leaves the previous x in place.
            if(!text.isEmpty()) {
               visitor.x = text;
            }
         }
      } else if("xi".equals(key)) {
         if(argument instanceof Integer) {
            visitor.y = (Integer)argument;
         }
      } else {
         "pn".equals(key);
      }
   }

   @Override
   public void N(zs1 name, bv enumValue) {
   }

   /**
    * Only the "d1" and "d2" arrays are visited, each in its own mode. Returning null for any other
    * name means that array is not read.
    */
   @Override
   public le1 O(zs1 name) {
      String key = name.b();
      if("d1".equals(key)) {
         return new mb2(this, (byte)0);
      }

      if("d2".equals(key)) {
         return new mb2(this, (byte)1);
      }

      return null;
   }

   public nu2 removeEntry(nh3 nh) {
      nh.getClass();
      return (nu2)((LinkedHashMap)this.value).remove(nh);
   }

   @Override
   public void Q(zs1 name, xu type, zs1 entry) {
   }

   @Override
   public ke1 R(xu type, zs1 name) {
      return null;
   }

   /**
    * Matches are collected first and removed in a second pass. Removing while iterating the entry
    * set would throw ConcurrentModificationException. The removed values are returned in insertion
    * order.
    */
   public List removeEntriesByName(String str) {
      str.getClass();
      LinkedHashMap map0 = (LinkedHashMap)this.value;
      LinkedHashMap map = new LinkedHashMap();
      Iterator set = map0.entrySet().iterator();

      while(set.hasNext()) {
         Map.Entry entry = (Map.Entry)set.next();
         if(w41.b(((nh3)entry.getKey()).a, str)) {
            map.put(entry.getKey(), entry.getValue());
         }
      }

      set = map.keySet().iterator();

      while(set.hasNext()) {
         nh3 key = (nh3)set.next();
         map0.remove(key);
      }

      return ow.f1(map.values());
   }

   /**
    * A nested class is found through its enclosing class's member scope, recursively up to the
    * top-level class. A top-level class is found through the package fragment for its package.
    */
   public hr1 findClassDescriptor(xd2 type) {
      zs0 classId = type.c();
      Class declaringClass = type.a.getDeclaringClass();
      xd2 outer;
      if(declaringClass != null) {
         outer = new xd2(declaringClass);
      } else {
         outer = null;
      }

      // If the enclosing class cannot be resolved, or the scope yields something other than a
      // class, the result is null.
      if(outer != null) {
         hr1 outerDescriptor = this.findClassDescriptor(outer);
         qp1 scope;
         if(outerDescriptor != null) {
            scope = outerDescriptor.l();
         } else {
            scope = null;
         }

         if(scope != null) {
            lv found = scope.d(type.e(), fv1.FROM_JAVA_LOADER);
            if(found instanceof hr1) {
               return (hr1)found;
            }
         }

         return null;
      } else {
         // Only the first fragment for the package is consulted.
         yf1 fragment = (yf1)ow.E0(w41.s(((zf1)this.value).c(classId.e())));
         if(fragment != null) {
            eg1 resolver = fragment.F.d;
            resolver.getClass();
            return resolver.v(type.e(), type);
         }

         return null;
      }
   }

   /**
    * A key mapped to null is treated as absent and gets a new entry.
    */
   public nu2 getOrCreateEntry(nh3 nh) {
      LinkedHashMap map = (LinkedHashMap)this.value;
      Object existing = map.get(nh);
      Object entry;
      if(existing != null) {
         entry = existing;
      } else {
         entry = new nu2(nh);
         map.put(nh, entry);
      }

      return (nu2)entry;
   }

   /**
    * Replaces, not appends: the old assignments are cleared first. With 200 entries, only the
    * first 128 are kept. The return is false when the new list is empty.
    */
   public synchronized boolean setRolloutAssignments(List rolloutAssignments) {
      ((ArrayList)this.value).clear();
      if(rolloutAssignments.size() > 128) {
         Log.w("FirebaseCrashlytics", "Ignored 0 entries when adding rollout assignments. Maximum allowable: 128", null);
         List limited = rolloutAssignments.subList(0, 128);
         return ((ArrayList)this.value).addAll(limited);
      }

      return ((ArrayList)this.value).addAll(rolloutAssignments);
   }

   /**
    * Renders a function. When skipModifiersFlag is set, everything from annotations through the
    * hidden-flag markers is left out.
    */
   public void renderFunction(iw0 function, StringBuilder builder) {
      kd0 renderer = (kd0)this.value;
      od0 options = renderer.a;
      if(!renderer.q()) {
         nd0 skipModifiersFlag = options.g;
         hd1[] properties = od0.X;
         hd1 skipModifiersProperty = properties[5];
         skipModifiersFlag.getClass();
         skipModifiersProperty.getClass();
         if(!(Boolean)skipModifiersFlag.a) {
            renderer.x(builder, function, null);
            List list = function.Q1();
            list.getClass();
            renderer.B(builder, list);
            td0 visibility = function.x();
            visibility.getClass();
            renderer.g0(visibility, builder);
            renderer.L(function, builder);
            nd0 modifiersFlag = options.S;
            hd1 modifiersProperty = properties[43];
            modifiersFlag.getClass();
            modifiersProperty.getClass();
            if((Boolean)modifiersFlag.a) {
               renderer.J(function, builder);
            }

            renderer.R(function, builder);
            modifiersFlag = options.S;
            modifiersProperty = properties[43];
            modifiersFlag.getClass();
            modifiersProperty.getClass();
            if((Boolean)modifiersFlag.a) {
               // "operator" and "infix" are written only when no overridden function already
               // carries them, unless overrideFlag asks for repeats.
               boolean isOperator = false;
               if(function.c1()) {
                  Collection overridden = function.F();
                  overridden.getClass();
                  isOperator = true;
                  boolean overridesOperator = false;
                  for(Object item : overridden) {
                     if(((iw0)item).c1()) {
                        overridesOperator = true;
                        break;
                     }
                  }

                  if(overridesOperator) {
                     nd0 overrideFlag = options.O;
                     hd1 overrideProperty = od0.X[39];
                     overrideFlag.getClass();
                     overrideProperty.getClass();
                     if(!(Boolean)overrideFlag.a) {
                        isOperator = false;
                     }
                  }
               }

               boolean isInfix = false;
               if(function.q2()) {
                  Collection overridden = function.F();
                  overridden.getClass();
                  isInfix = true;
                  boolean overridesInfix = false;
                  for(Object item : overridden) {
                     if(((iw0)item).q2()) {
                        overridesInfix = true;
                        break;
                     }
                  }

                  if(overridesInfix) {
                     nd0 overrideFlag = options.O;
                     hd1 overrideProperty = od0.X[39];
                     overrideFlag.getClass();
                     overrideProperty.getClass();
                     if(!(Boolean)overrideFlag.a) {
                        isInfix = false;
                     }
                  }
               }

               renderer.M(builder, function.b1(), "tailrec");
               renderer.M(builder, function.P(), "suspend");
               renderer.M(builder, function.b2(), "inline");
               renderer.M(builder, isInfix, "infix");
               renderer.M(builder, isOperator, "operator");
            } else {
               renderer.M(builder, function.P(), "suspend");
            }

            renderer.I(function, builder);
            if(renderer.t()) {
               if(function.Z1()) {
                  builder.append("/*isHiddenToOvercomeSignatureClash*/ ");
               }

               if(function.g2()) {
                  builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ");
               }
            }
         }

         builder.append(renderer.H("fun"));
         builder.append(" ");
         List typeParameters = function.getTypeParameters();
         typeParameters.getClass();
         renderer.c0(builder, typeParameters, true);
         mf1 receiver = function.H1();
         if(receiver != null) {
            renderer.x(builder, receiver, f8.RECEIVER);
            re1 type = receiver.getType();
            type.getClass();
            builder.append(renderer.F(type));
            builder.append(".");
         }
      }

      renderer.O(function, builder, true);
      List parameters = function.p1();
      parameters.getClass();
      renderer.f0(builder, parameters, function.B0());
      renderer.V(function, builder);
      re1 returnType = function.S();
      nd0 returnTypeFlag = options.l;
      hd1[] properties = od0.X;
      hd1 returnTypeProperty = properties[10];
      returnTypeFlag.getClass();
      returnTypeProperty.getClass();
      // With unitReturnFlag off, a return type matching ge1.D against hu2.d is left out. A null
      // return type is printed as "[NULL]".
      if(!(Boolean)returnTypeFlag.a) {
         nd0 unitReturnFlag = options.k;
         hd1 unitReturnProperty = properties[9];
         unitReturnFlag.getClass();
         unitReturnProperty.getClass();
         if(!(Boolean)unitReturnFlag.a && returnType != null) {
            zs1 builtInName = ge1.e;
            if(!ge1.D(returnType, hu2.d)) {
               builder.append(": ");
               builder.append(returnType == null ? "[NULL]" : renderer.X(returnType));
            }
         } else {
            builder.append(": ");
            builder.append(returnType == null ? "[NULL]" : renderer.X(returnType));
         }
      }

      List typeParameters = function.getTypeParameters();
      typeParameters.getClass();
      renderer.h0(builder, typeParameters);
   }

   /**
    * The option's ordinal picks the style. 0 gives a short form such as "getter for" plus the
    * property, 1 renders it as a full function, and any other value appends nothing.
    */
   public void renderAccessor(m62 accessor, StringBuilder builder, String kind) {
      kd0 renderer = (kd0)this.value;
      nd0 accessorFlag = renderer.a.H;
      hd1 accessorProperty = od0.X[32];
      accessorFlag.getClass();
      accessorProperty.getClass();
      int ordinal = ((n62)accessorFlag.a).ordinal();
      switch(ordinal) {
      case 0:
         renderer.J(accessor, builder);
         builder.append(kind.concat(" for "));
         renderer.U(accessor.D, builder);
         break;
      case 1:
         this.renderFunction(accessor, builder);
         break;
      default:
      }
   }

   /**
    * The capacity of the slice made at construction, which is the byte count of this view.
    */
   @Override
   public long a() {
      return (long)((ByteBuffer)this.value).capacity();
   }

   /**
    * The update is posted under the owner's lock so it is ordered with other updates to the same
    * owner.
    */
   @Override
   public void b(Object o) {
      m0 owner = (d15)this.value;
      ec4 result = (ec4)o;
      synchronized(owner) {
         zd4 update = new zd4(result, (byte)9);
         owner.N2(update);
      }
   }

   /**
    * Tag 6 releases the latch. Every other tag forwards to p() and ignores the argument.
    */
   @Override
   public void c(Object obj) {
      switch(this.tag) {
      case 6:
         ((CountDownLatch)this.value).countDown();
         return;
      default:
         Void ignored = (Void)obj;
         ((oy1)this.value).p();
      }
   }

   @Override
   public void d(wp1 wp, boolean parent) {
      if(wp instanceof xv2) {
         ((xv2)wp).z.k().c(false);
      }

      lq1 callback = ((v2)this.value).A;
      if(callback != null) {
         callback.d(wp, parent);
      }

   }

   @Override
   public void deferredPurchaseCompleted(QPurchaseResult result) {
      result.getClass();
      ((im)this.value).c(result);
   }

   @Override
   public void e(wp1 menu, MenuItem item) {
      ((ss)this.value).B.removeCallbacksAndMessages(menu);
   }

   /**
    * The left edge subtracts both the left margin and b.left, mirroring E.
    */
   @Override
   public int f(View view) {
      ViewGroup.MarginLayoutParams childAt = (rc2)view.getLayoutParams();
      int left = view.getLeft() - ((rc2)view.getLayoutParams()).b.left - childAt.leftMargin;
      return left;
   }

   /**
    * The position is scaled by e and divided by 1,000,000, then clamped to 0..j-1. For example,
    * position 2,500,000 with e = 1,000 gives 2,500, capped at j-1. Multiplying before dividing
    * keeps precision.
    */
   @Override
   public long g(long position) {
      zn3 seekMap = (zn3)this.value;
      seekMap.getClass();
      String constant = bi5.a;
      long num = position * seekMap.e;
      long last = seekMap.j;
      return Math.max(0L, Math.min(num / 1000000L, last - 1L));
   }

   @Override
   public Object get() {
      s80 source = (s80)((m92)this.value).get();
      return new ap2(source);
   }

   @Override
   public Object h(r62 getter, Object data) {
      this.renderAccessor(getter, (StringBuilder)data, "getter");
      return l73.a;
   }

   @Override
   public Object i(v93 parameter, Object data) {
      StringBuilder builder = (StringBuilder)data;
      ((kd0)this.value).e0(parameter, true, builder, true);
      return l73.a;
   }

   @Override
   public Object j(j1 property, Object data) {
      StringBuilder builder = (StringBuilder)data;
      ((kd0)this.value).a0(property, builder, true);
      return l73.a;
   }

   /**
    * Parses a response body as one JSON value and always closes the response, even when parsing
    * fails.
    */
   @Override
   public Object k(Object obj) {
      hh2 response = (hh2)obj;
      gh2 reader = response.w;
      // The reader is created once and cached on the response, so later calls reuse it.
      if(reader == null) {
         uo input = response.y();
         to1 contentType = response.n();
         String charsetName = null;
         Charset charset = null;
         if(contentType != null) {
            charset = yt.a;
            String[] parameters = contentType.c;
            // Content-type parameters are read in name/value pairs, stepping by 2. The first
            // "charset" name wins.
            int last = n50.g(0, parameters.length - 1, 2);
            if(last >= 0) {
               int index = 0;
               while(true) {
                  int next = index + 2;
                  if(uv2.P(parameters[index], "charset")) {
                     charsetName = parameters[index + 1];
                     break;
                  }

                  if(index == last) {
                     break;
                  }

                  index = next;
               }
            }

            if(charsetName != null) {
               // An unknown or illegal charset name keeps the default charset instead of failing.
               try {
                  charset = Charset.forName(charsetName);
               } catch (IllegalArgumentException e) {
               }
            }
         }

         Charset resolved = charset == null ? yt.a : charset;
         reader = new gh2(input, resolved);
         response.w = reader;
      }

      r81 jsonReader = new r81(reader);
      jsonReader.x = false;

      Object result;
      try {
         result = ((m43)this.value).a(jsonReader);
         // Any content left after the value raises j81 rather than being silently ignored.
         if(jsonReader.d0() != 10) {
            throw new j81("JSON document was not fully consumed.");
         }
      } finally {
         response.close();
      }

      return result;
   }

   /**
    * Places the action-mode view below the top inset and manages a guard view that fills the
    * status-bar area.
    */
   @Override
   public pg3 k0(View view, pg3 insets) {
      int top = insets.d();
      ca delegate = (ca)this.value;
      Context context = delegate.G;
      int newTop = insets.d();
      View actionModeView = delegate.Q;
      int gone = 8;
      boolean showGuard;
      if(actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
         ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)delegate.Q.getLayoutParams();
         boolean shown = delegate.Q.isShown();
         boolean changed = true;
         if(shown) {
            if(delegate.x0 == null) {
               delegate.x0 = new Rect();
               delegate.y0 = new Rect();
            }

            Rect insetsRect = delegate.x0;
            Rect localRect = delegate.y0;
            insetsRect.set(insets.b(), insets.d(), insets.c(), insets.a());
            ViewGroup subDecor = delegate.V;
            // API 29 and up use the public call. Older versions look up computeFitSystemWindows by
            // reflection once. If it cannot be found or invoked, the rectangle keeps the raw
            // insets.
            if(Build.VERSION.SDK_INT >= 29) {
               boolean initialized = bd3.a;
               xc3.a(subDecor, insetsRect, localRect);
            } else {
               if(!bd3.a) {
                  bd3.a = true;
                  try {
                     bd3.b = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                     if(!bd3.b.isAccessible()) {
                        bd3.b.setAccessible(true);
                     }
                  } catch (NoSuchMethodException e) {
                     Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                  }
               }

               Method method = bd3.b;
               if(method != null) {
                  try {
                     method.invoke(subDecor, insetsRect, localRect);
                  } catch (Exception e) {
                     Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                  }
               }
            }

            int newTopMargin = insetsRect.top;
            int left = insetsRect.left;
            int right = insetsRect.right;
            ViewGroup root = delegate.V;
            WeakHashMap viewMap = kb3.a;
            pg3 rootInsets = cb3.a(root);
            int leftInset;
            if(rootInsets == null) {
               leftInset = 0;
            } else {
               leftInset = rootInsets.b();
            }

            int rightInset;
            if(rootInsets == null) {
               rightInset = 0;
            } else {
               rightInset = rootInsets.c();
            }

            boolean marginsChanged;
            // Margins are written only when they differ. The later setLayoutParams runs only on
            // change, which avoids a needless layout pass.
            if(params.topMargin == newTopMargin && params.leftMargin == left && params.rightMargin == right) {
               marginsChanged = false;
            } else {
               params.topMargin = newTopMargin;
               params.leftMargin = left;
               params.rightMargin = right;
               marginsChanged = true;
            }

            // The guard is created once, hidden, when a top margin first appears. After that, only
            // its size and side margins follow the insets.
            if(newTopMargin > 0 && delegate.X == null) {
               (delegate.X = new View(context)).setVisibility(8);
               // Gravity.TOP | Gravity.LEFT
               FrameLayout.LayoutParams statusBarParams = new FrameLayout.LayoutParams(-1, params.topMargin, 51);
               statusBarParams.leftMargin = leftInset;
               statusBarParams.rightMargin = rightInset;
               delegate.V.addView(delegate.X, -1, statusBarParams);
            } else {
               View statusBarForeground = delegate.X;
               if(statusBarForeground != null) {
                  ViewGroup.MarginLayoutParams statusBarParams = (ViewGroup.MarginLayoutParams)statusBarForeground.getLayoutParams();
                  int height = statusBarParams.height;
                  int topMargin = params.topMargin;
                  if(height != topMargin || statusBarParams.leftMargin != leftInset || statusBarParams.rightMargin != rightInset) {
                     statusBarParams.height = topMargin;
                     statusBarParams.leftMargin = leftInset;
                     statusBarParams.rightMargin = rightInset;
                     delegate.X.setLayoutParams(statusBarParams);
                  }
               }
            }

            View statusBarForeground = delegate.X;
            boolean hasGuard = statusBarForeground != null;
            // The colour is set only while the guard is not visible. 0x2000 is
            // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which selects the light guard colour.
            if(hasGuard && statusBarForeground.getVisibility() != 0) {
               View guard = delegate.X;
               guard.setBackgroundColor((guard.getWindowSystemUiVisibility() & 0x2000) != 0 ? context.getColor(R.color.abc_decor_view_status_guard_light) : context.getColor(R.color.abc_decor_view_status_guard));
            }

            // When a guard exists and c0 is false, the top inset is consumed so that children do
            // not pad for it again.
            if(!delegate.c0 && hasGuard) {
               newTop = 0;
            }

            showGuard = hasGuard;
            changed = marginsChanged;
         } else if(params.topMargin != 0) {
            params.topMargin = 0;
            showGuard = false;
         } else {
            showGuard = false;
            changed = false;
         }

         if(changed) {
            delegate.Q.setLayoutParams(params);
         }
      } else {
         showGuard = false;
      }

      View guardView = delegate.X;
      if(guardView != null) {
         guardView.setVisibility(showGuard ? 0 : gone);
      }

      // A new insets object is built only when the top inset actually changed.
      return kb3.j(view, top != newTop ? insets.f(insets.b(), newTop, insets.c(), insets.a()) : insets);
   }

   @Override
   public Object l(mf1 parameter, Object data) {
      ((StringBuilder)data).append(parameter.getName());
      return l73.a;
   }

   @Override
   public int m() {
      qc2 mViewPool = (qc2)this.value;
      return mViewPool.E();
   }

   @Override
   public Object n(u62 setter, Object data) {
      this.renderAccessor(setter, (StringBuilder)data, "setter");
      return l73.a;
   }

   @Override
   public xw6 o(Object obj) {
      xo2 appSettingsData = (xo2)obj;
      b50 controller = ((z40)this.value).A;
      // Without settings, nothing is sent and an already-finished result is returned.
      if(appSettingsData == null) {
         Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
         return gx.p(null);
      }

      w40 shared = b50.r;
      return gx.J(Arrays.asList(new xw6[]{controller.f(), controller.m.g(null, (m60)controller.e.x)}));
   }

   /**
    * The fragment is touched only when k0() holds and no weather is shown yet. Cached weather from
    * preferences is shown first.
    */
   @Override
   public void onError(Throwable tr) {
      WeatherFragment fragment = (WeatherFragment)this.value;
      if(tr != null) {
         tr.printStackTrace();
      }

      if(fragment.k0()) {
         if(fragment.currentWeather == null) {
            SharedPreferences preferences = w41.g;
            preferences.getClass();
            String json = preferences.getString("CURRENT_WEATHER", "");
            WeatherData cached;
            if(json != null && json.length() != 0) {
               cached = (WeatherData)(new wy0()).b(WeatherData.class, json);
            } else {
               cached = null;
            }

            if(cached != null) {
               fragment.currentWeather = cached;
               fragment.showWeather();
            } else {
               // Without a cache, the status is NO_INTERNET when no network is connected or
               // connecting. Otherwise it is ERROR.
               boolean connected = false;
               Object service = fragment.Y().getSystemService("connectivity");
               service.getClass();
               NetworkInfo activeNetwork = ((ConnectivityManager)service).getActiveNetworkInfo();
               if(activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                  connected = true;
               }

               WeatherStatus status = WeatherStatus.ERROR;
               if(!connected) {
                  status = WeatherStatus.NO_INTERNET;
               }

               fragment.showStatus(status);
            }
         }
      }
   }

   @Override
   public void p() {
      ((CountDownLatch)this.value).countDown();
   }

   @Override
   public void q(Throwable e) {
      m0 owner = (d15)this.value;
      String message = e.getMessage();
      synchronized(owner) {
         tz5 update = new tz5(message, (byte)6);
         owner.N2(update);
      }
   }

   @Override
   public void r(Object obj) {
      WeatherData weather = (WeatherData)obj;
      weather.getClass();
      WeatherFragment fragment = (WeatherFragment)this.value;
      if(fragment.k0()) {
         fragment.currentWeather = weather;
         fragment.showWeather();
      }

   }

   @Override
   public Object s(og1 view, Object data) {
      StringBuilder builder = (StringBuilder)data;
      kd0 renderer = (kd0)this.value;
      renderer.getClass();
      renderer.S(view.z, "package", builder);
      if(renderer.a.o()) {
         StringBuilder target = builder.append(" in context of ");
         renderer.O(view.y, target, false);
      }

      return l73.a;
   }

   @Override
   public Object t(ve0 typeAlias, Object data) {
      StringBuilder builder = (StringBuilder)data;
      kd0 renderer = (kd0)this.value;
      renderer.getClass();
      renderer.x(builder, typeAlias, null);
      td0 visibility = typeAlias.B;
      visibility.getClass();
      renderer.g0(visibility, builder);
      renderer.J(typeAlias, builder);
      builder.append(renderer.H("typealias"));
      builder.append(" ");
      renderer.O(typeAlias, builder, true);
      renderer.c0(builder, typeAlias.o2(), false);
      renderer.z(typeAlias, builder);
      builder.append(" = ").append(renderer.X(typeAlias.U2()));
      return l73.a;
   }

   @Override
   public Object u(kr1 descriptor, Object data) {
      StringBuilder builder = (StringBuilder)data;
      ((kd0)this.value).O(descriptor, builder, true);
      return l73.a;
   }

   @Override
   public int v() {
      qc2 mViewPool = (qc2)this.value;
      return mViewPool.n - mViewPool.F();
   }

   /**
    * The shared buffer's position and limit are set under its lock, and a slice is taken. This
    * stops concurrent callers from hashing each other's range.
    */
   @Override
   public void w(MessageDigest[] digestArray, long offset, int length) {
      ByteBuffer buffer0 = (ByteBuffer)this.value;
      ByteBuffer buffer1;
      synchronized(buffer0) {
         int start = (int)offset;
         ((Buffer)buffer0).limit(start + length);
         ((Buffer)buffer0).position(start);
         buffer1 = buffer0.slice();
      }

      // MessageDigest.update consumes the buffer, so each digest rewinds to 0 to hash the same
      // bytes.
      for(MessageDigest md : digestArray) {
         ((Buffer)buffer1).position(0);
         md.update(buffer1);
      }
   }

   @Override
   public Object x(q62 property, Object data) {
      StringBuilder builder = (StringBuilder)data;
      ((kd0)this.value).U(property, builder);
      return l73.a;
   }

   /**
    * Clears all pending callbacks, then schedules the hand-off to the next menu 200 ms ahead. next
    * is null for the last menu.
    */
   @Override
   public void y(wp1 menuBuilder, zp1 item) {
      ss popup = (ss)this.value;
      Handler handler = popup.B;
      handler.removeCallbacksAndMessages((Object)null);
      ArrayList menus = popup.D;
      int size = menus.size();
      rs next = null;

      for(int index = 0; index < size; ++index) {
         if(menuBuilder == ((rs)menus.get(index)).b) {
            int nextIndex = index + 1;
            if(nextIndex < menus.size()) {
               next = (rs)menus.get(nextIndex);
            }

            long delay = 200L;
            // The menu is the message token, so e() can cancel exactly this callback.
            handler.postAtTime(new qs(this, next, item, menuBuilder, (byte)0), menuBuilder, SystemClock.uptimeMillis() + delay);
            return;
         }
      }

   }

   @Override
   public Object z(iw0 function, Object data) {
      this.renderFunction(function, (StringBuilder)data);
      return l73.a;
   }

   @Override
   public void a_3() {
      ((pe4)this.value).d.y();
   }
}
