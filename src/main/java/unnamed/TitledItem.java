/*
 * Items expose a label string and bind themselves to a ParamBinder.
 */
package unnamed;

public interface TitledItem {

    String getLabel();

    void bind(ParamBinder binder);
}
