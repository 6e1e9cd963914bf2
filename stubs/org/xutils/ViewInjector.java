// Stand-in for xUtils3 (org.xutils), which no registry serves: x.view(): sets the @ContentView layout, fills @ViewInject fields
// with findViewById and binds @Event methods as listeners (built with a Proxy). Absent ids are skipped and logged.
package org.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ViewInjector {
    private static final String TAG = "ViewInjector";

    private interface Finder {
        View find(int id);
    }

    public void inject(final Activity activity) {
        ContentView contentView = contentView(activity.getClass());
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
        injectObject(activity, activity::findViewById);
    }

    public void inject(final View view) {
        injectObject(view, view::findViewById);
    }

    public void inject(Object handler, final View view) {
        injectObject(handler, view::findViewById);
    }

    public View inject(Object fragment, LayoutInflater inflater, ViewGroup container) {
        ContentView contentView = contentView(fragment.getClass());
        if (contentView == null) {
            return null;
        }
        final View view = inflater.inflate(contentView.value(), container, false);
        injectObject(fragment, view::findViewById);
        return view;
    }

    private static ContentView contentView(Class<?> cls) {
        for (; cls != null && !isFramework(cls); cls = cls.getSuperclass()) {
            ContentView contentView = cls.getAnnotation(ContentView.class);
            if (contentView != null) {
                return contentView;
            }
        }
        return null;
    }

    private static boolean isFramework(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }

    private static void injectObject(Object handler, Finder finder) {
        for (Class<?> cls = handler.getClass(); cls != null && !isFramework(cls); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) {
                    continue;
                }
                View view = finder.find(viewInject.value());
                if (view == null || !field.getType().isInstance(view)) {
                    Log.w(TAG, "no view of " + field.getType().getSimpleName() + " for field " + cls.getSimpleName() + "." + field.getName());
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException e) {
                    Log.e(TAG, field.getName(), e);
                }
            }
            for (Method method : cls.getDeclaredMethods()) {
                Event event = method.getAnnotation(Event.class);
                if (event == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : event.value()) {
                    View view = finder.find(id);
                    if (view == null) {
                        Log.w(TAG, "no view for event " + cls.getSimpleName() + "." + method.getName() + " id " + id);
                        continue;
                    }
                    bind(view, event.type(), handler, method);
                }
            }
        }
    }

    private static void bind(View view, Class<?> type, final Object handler, final Method method) {
        Object listener = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return type.getName() + "->" + method.getName();
                }
            }
            Object result;
            try {
                // Each call reaches the handler method here, unlike xUtils3, whose event listener
                // drops an onClick or onItemClick that comes within 300 ms of the one before it.
                result = method.invoke(handler, method.getParameterTypes().length == 0 ? new Object[0] : args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (m.getReturnType() == boolean.class) {
                return result instanceof Boolean ? result : Boolean.FALSE;
            }
            return null;
        });
        try {
            view.getClass().getMethod("set" + type.getSimpleName(), type).invoke(view, listener);
        } catch (Exception e) {
            Log.e(TAG, "cannot set " + type.getSimpleName() + " on " + view, e);
        }
    }
}
