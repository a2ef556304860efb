/*
 * Calls a reflected method on a fixed receiver, passing the requested Class as the only argument.
 * The result is cast to that type unchecked, after a(type) has run.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends SchedulerHelper {
	public final Method targetMethod;
	public final Object receiver;

	public MethodInvoker(Object receiver, Method targetMethod) {
		this.targetMethod = targetMethod;
		this.receiver = receiver;
	}

	@Override
	public <T> T h(Class<T> type) throws IllegalAccessException, InvocationTargetException {
		a(type);
		// Reflection failures propagate as the declared checked exceptions.
		return (T)targetMethod.invoke(receiver, new Object[] { type });
	}
}
