// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.aop;

/** Handed to each customisation class's constructor: the place it customises. */
public class Pointcut {
    private final PointCutEnum mPointCut;

    public Pointcut(PointCutEnum pointCut) {
        mPointCut = pointCut;
    }

    public PointCutEnum getPointCutEnum() {
        return mPointCut;
    }
}
