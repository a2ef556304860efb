/*
 * Registers module descriptors with a service container in two passes: every item of every module
 * is bound through the container's binder, then each module's dependency list is checked.
 */
package unnamed;

import java.util.Iterator;

public final class ModuleRegistry {
    public static Logger4 defaultLogger = new SilentKoinLogger();

    public final ServiceContainer services = new ServiceContainer();


    public final void registerModules(Iterable<ModuleDescriptor> modules) {
        ServiceContainer container = this.services;
        ModuleBinder binder = container.registry.binder;
        // Calling getClass() on binder, and on scopes below, raises a NullPointerException before
        // any work if either is null.
        binder.getClass();
        Intrinsics.g(modules, "modules");
        Iterator<ModuleDescriptor> it = modules.iterator();
        while (it.hasNext()) {
            for (ModuleItem entry : it.next().items) {
                binder.bind(entry);
            }
        }
        container.scopes.getClass();
        // The Iterable is walked a second time, so it must be re-iterable; every binding is
        // already done when a dependency aborts.
        for (ModuleDescriptor moduleDescriptor : modules) {
            Iterator<ModuleDependency> iterator = moduleDescriptor.dependencies.iterator();
            // Any declared dependency ends registration with an exception.
            if (iterator.hasNext()) {
                ModuleDependency next = iterator.next();
                next.getClass();
                throw null;
            }
        }
    }
}
