/*
 * Builds and runs the request for the latest rates. The parameters are inherited from
 * ApiKeyRequest. createRequest turns them into a Retrofit call on ExchangeRateApi.
 * requestLatestCurrencies hands that request and the server URL to ApiClient.factory, which
 * returns the result as an RxJava Single.
 */
package unnamed;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Call;

/**
 * The request for the latest exchange rates (GET currencies_latest with the API key), and its run.
 */
public final class CurrencyService extends ApiKeyRequest<Map<String, Map<String, Double>>> {

    public CurrencyService(String apiKey) {
        super(apiKey);
    }

    @Override
    public final Call<Map<String, Map<String, Double>>> createRequest(ExchangeRateApi exchangeRateApi) {
        return exchangeRateApi.fetchLatestRates(parameters);
    }

    public static Single<Map<String, Map<String, Double>>> requestLatestCurrencies(CurrencyService request, String serverUrl) {
        return ApiClient.factory.request(request, serverUrl);
    }
}
