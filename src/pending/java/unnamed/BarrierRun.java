/*
 * Derives one node's value in a layout dependency graph from a set of widget anchors. d() links
 * node h to one anchor per listed widget and to two of the layout's own anchors. a() then sets h
 * from the g values of the linked nodes, and e() copies h.g onto the layout's X or Y. a() reads
 * the h.l list that d() fills, so d() must run first.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierRun extends af3 {
    public BarrierRun(m20 layout) {
        super(layout);
    }

    @Override
    public final void a(tc0 source) {
        int i;
        bk layout = (bk) this.b;
        int barrierType = layout.r0;
        yc0 target = this.h;
        int minDimension = 0;
        int maxDimension = -1;
        // After this loop maxDimension holds the smallest g among the dependencies and
        // minDimension the largest, never below 0; with an empty list they stay -1 and 0.
        for (yc0 dependency : (ArrayList<yc0>) target.l) {
            int dependencyValue = dependency.g;
            if (maxDimension == -1 || dependencyValue < maxDimension) {
                maxDimension = dependencyValue;
            }
            if (minDimension < dependencyValue) {
                minDimension = dependencyValue;
            }
        }
        // Types 0 and 2 take t0 plus the smallest value, every other type t0 plus the largest.
        // Example: g values 10, 30, 20 and t0 5 give 15 for types 0 and 2 and 35 for types 1 and
        // 3; an empty list gives t0 - 1 or t0.
        if (barrierType != 0) {
            if (barrierType != 2) {
                i = layout.t0 + minDimension;
            } else {
                i = layout.t0 + maxDimension;
            }
            target.d(i);
            return;
        }
        i = layout.t0 + maxDimension;
        target.d(i);
    }

    @Override
    public final void d() {
        m20 layout = this.b;
        if (!(layout instanceof bk)) {
            return;
        }
        yc0 target = this.h;
        target.b = true;
        ArrayList targetDependencies = target.l;
        bk layout2 = (bk) layout;
        int barrierType = layout2.r0;
        boolean barrierAllowsGoneWidgets = layout2.s0;
        int i2 = 0;
        // r0 of 0, 1, 2, 3 sets h.e to 4, 5, 6, 7 and takes each widget's d.h, d.i, e.h or e.i
        // anchor; types 0 and 1 then link the layout's d anchors, types 2 and 3 its e anchors, and
        // any other r0 links nothing.
        if (barrierType != 0) {
            if (barrierType == 1) {
                target.e = 5;
                while (i2 < layout2.q0) {
                    m20 attachedWidget = layout2.p0[i2];
                    // Widgets whose f0 equals 8 are left out unless s0 is set; each kept anchor
                    // records h in its k list while h records the anchor in its l list.
                    if (barrierAllowsGoneWidgets || attachedWidget.f0 != 8) {
                        yc0 attachedWidgetAnchor = attachedWidget.d.i;
                        attachedWidgetAnchor.k.add(target);
                        targetDependencies.add(attachedWidgetAnchor);
                    }
                    i2++;
                }
                m(this.b.d.h);
                m(this.b.d.i);
                return;
            } else if (barrierType == 2) {
                target.e = 6;
                while (i2 < layout2.q0) {
                    m20 attachedWidget2 = layout2.p0[i2];
                    if (barrierAllowsGoneWidgets || attachedWidget2.f0 != 8) {
                        yc0 attachedWidgetAnchor2 = attachedWidget2.e.h;
                        attachedWidgetAnchor2.k.add(target);
                        targetDependencies.add(attachedWidgetAnchor2);
                    }
                    i2++;
                }
                m(this.b.e.h);
                m(this.b.e.i);
                return;
            } else if (barrierType == 3) {
                target.e = 7;
                while (i2 < layout2.q0) {
                    m20 attachedWidget3 = layout2.p0[i2];
                    if (barrierAllowsGoneWidgets || attachedWidget3.f0 != 8) {
                        yc0 attachedWidgetAnchor3 = attachedWidget3.e.i;
                        attachedWidgetAnchor3.k.add(target);
                        targetDependencies.add(attachedWidgetAnchor3);
                    }
                    i2++;
                }
                m(this.b.e.h);
                m(this.b.e.i);
                return;
            } else {
                return;
            }
        }
        target.e = 4;
        while (i2 < layout2.q0) {
            m20 attachedWidget4 = layout2.p0[i2];
            if (barrierAllowsGoneWidgets || attachedWidget4.f0 != 8) {
                yc0 attachedWidgetAnchor4 = attachedWidget4.d.h;
                attachedWidgetAnchor4.k.add(target);
                targetDependencies.add(attachedWidgetAnchor4);
            }
            i2++;
        }
        m(this.b.d.h);
        m(this.b.d.i);
    }

    @Override
    public final void e() {
        m20 layout = this.b;
        if (layout instanceof bk) {
            int barrierType = ((bk) layout).r0;
            yc0 target = this.h;
            // Types 0 and 1 write to X; all other types, including values outside 0 to 3, write to
            // Y.
            if (barrierType == 0 || barrierType == 1) {
                layout.X = target.g;
            } else {
                layout.Y = target.g;
            }
        }
    }

    @Override
    public final void f() {
        this.c = null;
        this.h.c();
    }

    @Override
    public final boolean k() {
        return false;
    }

    // Links the given node and this run's node in both directions.
    public final void m(yc0 dependencyNode) {
        yc0 h = this.h;
        h.k.add(dependencyNode);
        dependencyNode.l.add(h);
    }
}
