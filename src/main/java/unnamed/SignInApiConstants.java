/*
 * Builds the "SignIn.API" API object once at class load from a client builder and a client key,
 * and exposes both the builder and the API statically.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class SignInApiConstants {
    public static final ClientBuilder clientBuilder;
    public static final com.google.android.gms.common.api.a api;

    static {
        com.google.android.gms.common.api.a.f clientKey = new com.google.android.gms.common.api.a.f<>();
        new com.google.android.gms.common.api.a.f<>();
        clientBuilder = new ClientBuilder();
        new AuthClientBuilder();
        new Scope(1, "profile");
        new Scope(1, "email");
        api = new com.google.android.gms.common.api.a<>("SignIn.API", clientBuilder, clientKey);
    }
}
