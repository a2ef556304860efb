/*
 * Contract for testing a View, with an abstract ViewFilter base and seven empty final filter
 * subclasses nested inside.
 */
package unnamed;

import android.view.View;

public interface ViewPredicate {
    boolean test(View view);

    abstract class ViewFilter {}

    final class AcceptingViewFilter extends ViewFilter {}

    final class RejectingViewFilter extends ViewFilter {}

    final class ClickableViewFilter extends ViewFilter {}

    final class EnabledViewFilter extends ViewFilter {}

    final class FocusableViewFilter extends ViewFilter {}

    final class SelectedViewFilter extends ViewFilter {}

    final class VisibleViewFilter extends ViewFilter {}
}
