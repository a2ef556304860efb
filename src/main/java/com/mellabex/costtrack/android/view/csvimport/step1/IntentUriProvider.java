/*
 * Supplies the single parameter used to create the import view model: the Uri of the file to
 * import, taken from the host activity's intent. ViewModelFactory calls it when the view model is
 * resolved, and the Uri is wrapped in Koin definition parameters.
 */
package com.mellabex.costtrack.android.view.csvimport.step1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.DefinitionParametersKt;

public final class IntentUriProvider extends Lambda implements Function0 {
    public final ImportMapFieldsFragment fragment;

    public IntentUriProvider(ImportMapFieldsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Object[] args = new Object[1];
        // the shared or opened file, or Uri.EMPTY when there is none
        Activity activity = this.fragment.getActivity();
        Uri uri;
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // A SEND intent carries the shared file as EXTRA_STREAM; any other action, such as
                // VIEW, carries it as the intent data.
                if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND")) {
                    Parcelable stream = intent.getParcelableExtra("android.intent.extra.STREAM");
                    // An extra that is not a Uri is treated as if there were no file.
                    if (stream instanceof Uri) {
                        uri = (Uri) stream;
                    } else {
                        uri = null;
                    }
                } else {
                    uri = intent.getData();
                }
                // If there is no activity, no intent or no Uri, the result is Uri.EMPTY, so the
                // parameter is never null.
                if (uri == null) {
                    uri = Uri.EMPTY;
                    Intrinsics.checkExpressionValueIsNotNull(uri, "EMPTY");
                }
            } else {
                uri = Uri.EMPTY;
                Intrinsics.checkExpressionValueIsNotNull(uri, "EMPTY");
            }
        } else {
            uri = Uri.EMPTY;
            Intrinsics.checkExpressionValueIsNotNull(uri, "EMPTY");
        }
        args[0] = uri;
        return DefinitionParametersKt.parametersOf(args);
    }
}
