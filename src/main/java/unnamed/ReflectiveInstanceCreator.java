/*
 * Creates instances by invoking a reflected method with the requested class and Object.class,
 * after the inherited check confirms the class may be instantiated.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInstanceCreator extends SchedulerHelper {
    public final Method method;

    public ReflectiveInstanceCreator(Method method) {
        this.method = method;
    }

    @Override
    public final <T> T create(Class<T> c) throws IllegalAccessException, InvocationTargetException {
        SchedulerHelper.checkInstantiable(c);
        // Calls the reflected static method with the class and Object.class.
        Object[] args = {c, Object.class};
        @SuppressWarnings("unchecked")
        T newInstance = (T) this.method.invoke(null, args);
        return newInstance;
    }
}
