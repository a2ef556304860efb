/*
 * Declares dispatcher creation, a load priority and an error hint.
 */
package unnamed;

import java.util.List;

public interface Dispatchable {
  Dispatcher createDispatcher(List<? extends Dispatchable> dispatchables);

  int getLoadPriority();

  String hintOnError();

}
