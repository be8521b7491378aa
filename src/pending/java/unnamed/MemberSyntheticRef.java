/*
 * Function object standing for Member.isSynthetic. It reports the owner class, JVM signature and
 * name of that method, and invoke applies it to one Member argument and boxes the boolean.
 */
package unnamed;

import java.lang.reflect.Member;

public final class MemberSyntheticRef extends mw0 implements pv0 {
    public static final MemberSyntheticRef INSTANCE = new MemberSyntheticRef(1);

    @Override
    public final tb1 b() {
        return se2.a.b(Member.class);
    }

    @Override
    public final String d() {
        return "isSynthetic()Z";
    }

    @Override
    public final String getName() {
        return "isSynthetic";
    }

    @Override
    public final Object invoke(Object obj) {
        Member member = (Member) obj;
        member.getClass();
        return Boolean.valueOf(member.isSynthetic());
    }

    public MemberSyntheticRef(int arity) {
        super(arity);
    }
}
