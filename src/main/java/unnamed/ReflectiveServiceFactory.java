/*
 * Creates instances by calling a static method through reflection, passing the requested class and
 * a fixed index. checkInstantiable runs first, and the method's return value is cast to T without
 * a check.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveServiceFactory extends SchedulerHelper {
    public final Method method;
    public final int index;

    public ReflectiveServiceFactory(int index, Method method) {
        this.method = method;
        this.index = index;
    }

    @Override
    public final <T> T create(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        SchedulerHelper.checkInstantiable(cls);
        Object[] args = {cls, Integer.valueOf(this.index)};
        // The null receiver means the method must be static. An exception thrown inside it arrives
        // wrapped in InvocationTargetException.
        return (T) this.method.invoke(null, args);
    }
}
