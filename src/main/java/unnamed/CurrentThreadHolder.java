/*
 * Gives each thread a single event loop, created on first use and kept in a thread local.
 */
package unnamed;

public final class CurrentThreadHolder {
    public static final ThreadLocal<EventLoop> threadLocal = new ThreadLocal<>();

    public static EventLoop getCurrent() {
        ThreadLocal<EventLoop> eventLoopThreadLocal = threadLocal;
        EventLoop eventLoop = eventLoopThreadLocal.get();
        if (eventLoop != null) {
            return eventLoop;
        }
        // On the first call from a thread, that thread is wrapped and stored, so later calls from
        // the same thread return the same object.
        ThreadWrapper threadWrapper = new ThreadWrapper(Thread.currentThread());
        eventLoopThreadLocal.set(threadWrapper);
        return threadWrapper;
    }
}
