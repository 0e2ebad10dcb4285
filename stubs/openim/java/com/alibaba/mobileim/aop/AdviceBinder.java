// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.aop;

import java.lang.reflect.Constructor;
import java.util.EnumMap;
import java.util.Map;

/**
 * Registry of customisation ("advice") classes. The app binds a subclass of the
 * aop.custom base class per PointCutEnum; the IM screens ask getAdvice for the instance to call,
 * which is the bound class (made once through its (Pointcut) constructor) or the base class with
 * its defaults.
 */
public final class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> sBound = new EnumMap<>(PointCutEnum.class);
    private static final Map<PointCutEnum, Object> sAdvices = new EnumMap<>(PointCutEnum.class);

    private AdviceBinder() {
    }

    public static synchronized void bindAdvice(PointCutEnum pointCut, Class<?> adviceClass) {
        sBound.put(pointCut, adviceClass);
        sAdvices.remove(pointCut);
    }

    /** Stand-in helper: the advice for pointCut, of type base. */
    public static synchronized <T> T getAdvice(PointCutEnum pointCut, Class<T> base) {
        Object advice = sAdvices.get(pointCut);
        if (!base.isInstance(advice)) {
            Class<?> cls = sBound.get(pointCut);
            if (cls == null || !base.isAssignableFrom(cls)) {
                cls = base;
            }
            try {
                Constructor<?> constructor = cls.getDeclaredConstructor(Pointcut.class);
                constructor.setAccessible(true);
                advice = constructor.newInstance(new Pointcut(pointCut));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create advice " + cls.getName(), e);
            }
            sAdvices.put(pointCut, advice);
        }
        return base.cast(advice);
    }
}
