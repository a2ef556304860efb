/*
 * Sign-in subclass of a_2 with two methods: a returns a new ArrayList copied from the options'
 * field b, or an empty list for null options, and c builds a SignInServiceClient.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SignInClientFactory extends com.google.android.gms.common.api.a.a_2 {
    @Override // com.google.android.gms.common.api.a.a_2
    public final List a(GoogleSignInOptions googleSignInOptions) {
        if (googleSignInOptions == null) {
            // Collections.emptyList is immutable, unlike the mutable copy returned in the other
            // case.
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(googleSignInOptions.b);
        return arrayList;
    }

    @Override // com.google.android.gms.common.api.a.a_2
    public final com.google.android.gms.common.api.a.e c(Context context, Looper looper, ClientConfig clientConfig, Object options,
            com.google.android.gms.common.api.c.b connectionCallbacks, com.google.android.gms.common.api.c.c_2 connectionFailedListener) {
        // options must be a GoogleSignInOptions; any other type throws ClassCastException here,
        // while null passes through to the client.
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) options;
        return new SignInServiceClient(context, looper, clientConfig, googleSignInOptions, connectionCallbacks, connectionFailedListener);
    }
}
