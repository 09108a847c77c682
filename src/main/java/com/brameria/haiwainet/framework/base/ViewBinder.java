package com.brameria.haiwainet.framework.base;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * ButterKnife.bind, and where no generated _ViewBinding class stands for the target (the build runs no annotation
 * processor), the same binding by reflection: each @BindView field gets its view, each @OnClick method its clicks.
 */
public final class ViewBinder {
    private ViewBinder() {}

    public static void bind(Object target, View root) {
        if (ButterKnife.bind(target, root) != Unbinder.EMPTY) return;
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                BindView b = f.getAnnotation(BindView.class);
                if (b == null) continue;
                f.setAccessible(true);
                try { f.set(target, root.findViewById(b.value())); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
            }
            for (Method m : c.getDeclaredMethods()) {
                OnClick o = m.getAnnotation(OnClick.class);
                if (o == null) continue;
                m.setAccessible(true);
                for (int id : o.value()) {
                    View v = root.findViewById(id);
                    if (v != null) v.setOnClickListener(x -> {
                        try { if (m.getParameterCount() == 0) m.invoke(target); else m.invoke(target, x); }
                        catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                    });
                }
            }
        }
    }
}
