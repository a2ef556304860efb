/*
 * Base for Retrofit calls built against ExchangeRateApi that collects named request parameters in
 * a map, seeded with the API key under "apikey" at construction.
 */
package unnamed;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public abstract class ApiKeyRequest<T> {
    public final HashMap<String, String> parameters = new HashMap<>();

    public abstract Call<T> createRequest(ExchangeRateApi exchangeRateApi);

    public ApiKeyRequest(String apiKey) {
        addParameter("apikey", apiKey);
    }

    /**
     * A repeated name replaces the earlier value, and a null value is rejected by the Kotlin null
     * check.
     */
    public final void addParameter(String name, String parameter) {
        Intrinsics.checkNotNullParameter(parameter, "parameter");
        this.parameters.put(name, parameter);
    }
}
