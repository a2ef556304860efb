/*
 * Turns ApiKeyRequest objects into HTTP calls against ExchangeRateApi through one Retrofit
 * instance shared process-wide. create builds that instance on its first call, creates the API
 * proxy from it and lets the request choose the Call. request wraps create in an RxJava Single, so
 * nothing runs until subscription. The static retrofit field is the shared state, and the base URL
 * of whichever call builds it is used by every later call.
 */
package unnamed;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    /**
     * Set by create on first use, then read without the lock.
     */
    public static Retrofit retrofit;
    public static final ApiClient.ApiFactory factory = new ApiClient.ApiFactory();

    public static final class ApiFactory {
        /**
         * Creates the ExchangeRateApi and lets the request build its call from it.
         */
        public final <Q extends ApiKeyRequest<R>, R> Call<R> create(Q apiKeyRequest, String baseUrl) {
            TimeUnit timeUnit;
            ApiFactory apiClient = this;
            // Locking the single factory instance stops two threads that both see retrofit as null
            // from each building a client.
            synchronized (apiClient) {
                if (ApiClient.retrofit == null) {
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    OkHttpClient.Builder httpClientConfigBuilder = new OkHttpClient.Builder();
                    httpClientConfigBuilder.addInterceptor(httpLoggingInterceptor);
                    timeUnit = TimeUnit.SECONDS;
                    // Connect, read and write each give up after 20 seconds.
                    httpClientConfigBuilder.connectTimeout((long)20, timeUnit);
                    httpClientConfigBuilder.readTimeout((long)20, timeUnit);
                    httpClientConfigBuilder.writeTimeout((long)20, timeUnit);
                    OkHttpClient httpClient = httpClientConfigBuilder.build();
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    // baseUrl only matters here, so calls after the first one ignore their own
                    // baseUrl.
                    retrofitBuilder.baseUrl(baseUrl);
                    retrofitBuilder.client(httpClient);
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
                    ApiClient.retrofit = retrofitBuilder.build();
                }
            }
            Retrofit retrofit = ApiClient.retrofit;
            Intrinsics.checkNotNull(retrofit);
            Object object = retrofit.create(ExchangeRateApi.class);
            Intrinsics.checkNotNullExpressionValue(object, "retrofit!!.create(APIInterface::class.java)");
            return apiKeyRequest.createRequest((ExchangeRateApi)object);
        }

        /**
         * Runs the request when subscribed; an HTTP error status fails with HttpException.
         */
        public final <Q extends ApiKeyRequest<R>, R> Single<R> request(Q apiKeyRequest, String baseUrl) {
            return Single.fromCallable(() -> {
                // create runs on every subscription, so each subscriber gets a fresh Call, and
                // execute blocks the subscribing thread.
                Response<R> response = create(apiKeyRequest, baseUrl).execute();
                if (!response.isSuccessful()) {
                    throw new HttpException(response);
                }
                return response.body();
            });
        }
    }
}
