/*
 * Wraps the place id from the fragment's navigation args in Koin definition parameters for
 * PlaceViewModel. Invoking it reads navArgsDelegate, so it needs the fragment's arguments to be
 * present at that moment.
 */
package com.mellabex.costtrack.android.view.settings.places;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParametersKt;
import unnamed.PlaceEditArgs;

public final class PlaceEditFragment$NavArgsMapper extends Lambda implements Function0 {
    public final PlaceEditFragment this$0;

    public PlaceEditFragment$NavArgsMapper(PlaceEditFragment fragment) {
        super(0);
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke() {
        return DefinitionParametersKt.parametersOf(((PlaceEditArgs) this.this$0.navArgsDelegate.getValue()).placeId);
    }
}
