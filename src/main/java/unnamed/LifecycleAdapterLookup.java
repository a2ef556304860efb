/*
 * Decides, for each observer class, whether its lifecycle callbacks come from generated adapter
 * classes (2) or from reflection (1), and caches that answer. createInfo first looks for an
 * adapter class named after the observer, then scans for OnLifecycleEvent methods, and otherwise
 * recurses into observer superclasses and interfaces to merge their adapters.
 * createGeneratedAdapter later builds an adapter from a cached constructor.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class LifecycleAdapterLookup {
    /**
     * Maps each class to the result of createInfo, so a class is scored once.
     */
    public static final HashMap callbackInfos = new HashMap();
    /**
     * Maps classes to lists of adapter constructors; an entry is written only when the result is
     * 2.
     */
    public static final HashMap callbackMap = new HashMap();

    /**
     * Calls the constructor with the observer as its only argument and rethrows any reflective
     * failure unchecked.
     */
    public static androidx.lifecycle.GeneratedAdapter createGeneratedAdapter(Constructor<? extends androidx.lifecycle.GeneratedAdapter> constructor, Object observer) {
        try {
            return constructor.newInstance(observer);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getAdapterName(String className) {
        // For example, Outer.Inner becomes Outer_Inner_LifecycleAdapter.
        return className.replace(".", "_") + "_LifecycleAdapter";
    }

    // Returns 2 when generated adapters are found for the class or its observer supertypes, otherwise 1.
    public static int createInfo(Class<?> klass) {
        Integer cached = (Integer) callbackInfos.get(klass);
        if (cached != null) {
            return cached;
        }
        int callbackCount = 1;
        String canonicalName = klass.getCanonicalName();
        // Anonymous and local classes have no canonical name, so they skip every lookup and are
        // cached as 1.
        if (canonicalName != null) {
            List constructors = null;
            Constructor constructor;
            try {
                Package pkg = klass.getPackage();
                String fullName = klass.getCanonicalName();
                String packageName;
                if (pkg != null) {
                    packageName = pkg.getName();
                } else {
                    packageName = "";
                }

                // For com.ex.Outer.Inner in package com.ex, the name is stripped to Outer.Inner,
                // renamed, then prefixed again to give com.ex.Outer_Inner_LifecycleAdapter; a
                // class in the default package keeps its bare name.
                if (!packageName.isEmpty()) {
                    fullName = fullName.substring(packageName.length() + 1);
                }

                fullName = getAdapterName(fullName);
                if (!packageName.isEmpty()) {
                    fullName = packageName + "." + fullName;
                }

                // The adapter must declare a constructor taking exactly this class. If the adapter
                // exists but lacks one, the error is rethrown rather than treated as having no
                // adapter.
                constructor = Class.forName(fullName).getDeclaredConstructor(klass);
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                constructor = null;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }

            if (constructor != null) {
                callbackMap.put(klass, Collections.singletonList(constructor));
                callbackCount = 2;
            } else {
                androidx.lifecycle.a infoCache = androidx.lifecycle.a.c;
                HashMap lifecycleMethodCache = infoCache.b_3;
                Boolean known = (Boolean) lifecycleMethodCache.get(klass);
                boolean hasAnnotatedMethods;
                // The annotation scan runs once per class; a class with no annotated methods is
                // stored as FALSE in the shared cache, so later calls skip getDeclaredMethods.
                if (known == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e);
                    }

                    hasAnnotatedMethods = false;
                    for (Method method : declaredMethods) {
                        if (method.getAnnotation(androidx.lifecycle.OnLifecycleEvent.class) != null) {
                            // The first annotated method ends the scan, and the full method array
                            // is passed to the cache.
                            infoCache.a(klass, declaredMethods);
                            hasAnnotatedMethods = true;
                            break;
                        }
                    }
                    if (!hasAnnotatedMethods) {
                        lifecycleMethodCache.put(klass, Boolean.FALSE);
                    }
                } else {
                    hasAnnotatedMethods = known;
                }

                // A class with its own annotated methods stays at 1, and its ancestors are not
                // examined.
                if (!hasAnnotatedMethods) {
                    Class superclass = klass.getSuperclass();
                    if (superclass != null && LifecycleObserverType.class.isAssignableFrom(superclass)) {
                        // One reflective ancestor makes the whole class reflective: its 1 is
                        // cached and returned at once, before any interface is checked.
                        if (createInfo(superclass) == 1) {
                            callbackInfos.put(klass, 1);
                            return 1;
                        }
                        // The superclass's list is copied so that adding interface adapters leaves
                        // the superclass's own entry unchanged.
                        constructors = new ArrayList((Collection) callbackMap.get(superclass));
                    }

                    for (Class iface : klass.getInterfaces()) {
                        if (iface != null && LifecycleObserverType.class.isAssignableFrom(iface)) {
                            if (createInfo(iface) == 1) {
                                callbackInfos.put(klass, 1);
                                return 1;
                            }

                            if (constructors == null) {
                                constructors = new ArrayList();
                            }
                            constructors.addAll((Collection) callbackMap.get(iface));
                        }
                    }

                    // This stays null when no observer superclass or interface exists, leaving 1.
                    // A superclass with one adapter plus an interface with one gives a
                    // two-constructor list and 2.
                    if (constructors != null) {
                        callbackMap.put(klass, constructors);
                        callbackCount = 2;
                    }
                }
            }
        }

        callbackInfos.put(klass, callbackCount);
        return callbackCount;
    }
}
