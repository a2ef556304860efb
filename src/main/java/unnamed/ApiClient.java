package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class ApiClient {
    public static Retrofit retrofit;
    public static final ApiClient.ApiFactory factory = new ApiClient.ApiFactory();

    public static final class ApiFactory {
        /**
         * Creates an ExchangeRateApi proxy and lets the request build its call from it.
         */
        public final <Q extends ApiKeyRequest<R>, R> ApiCall<R> create(Q apiKeyRequest, String baseUrl) {
            TimeUnit timeUnit;
            ApiFactory apiClient = this;
            // The shared Retrofit is built once under this lock; later calls reuse it.
            synchronized (apiClient) {
                if (ApiClient.retrofit == null) {
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.level = 2;
                    HttpClientConfig.HttpClientConfigBuilder httpClientConfigBuilder = new HttpClientConfig.HttpClientConfigBuilder();
                    httpClientConfigBuilder.interceptors.add(httpLoggingInterceptor);
                    timeUnit = TimeUnit.SECONDS;
                    Intrinsics.checkParameterIsNotNull(timeUnit, "unit");
                    // 20-second connect, read and write timeouts.
                    httpClientConfigBuilder.connectTimeout = DurationUtil.toMillis((long)20, timeUnit);
                    httpClientConfigBuilder.readTimeout = DurationUtil.toMillis((long)20, timeUnit);
                    httpClientConfigBuilder.writeTimeout = DurationUtil.toMillis((long)20, timeUnit);
                    HttpClientConfig httpClient = new HttpClientConfig(httpClientConfigBuilder);
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    // Only the first call's baseUrl is used; later calls with a different URL
                    // still reach the first one.
                    retrofitBuilder.baseUrl(baseUrl);
                    retrofitBuilder.callFactory = httpClient;
                    JsonMapper jsonMapper = new JsonMapper();
                    JsonConverterFactory converterFactory = new JsonConverterFactory(jsonMapper);
                    retrofitBuilder.converterFactories.add(converterFactory);
                    ApiCallAdapterFactory callAdapterFactory = new ApiCallAdapterFactory();
                    retrofitBuilder.callAdapterFactories.add(callAdapterFactory);
                    ApiClient.retrofit = retrofitBuilder.build();
                }
            }
            Retrofit retrofit = ApiClient.retrofit;
            Intrinsics.checkNotNull(retrofit);
            // Proxies require an interface with no superinterfaces; these checks run on every
            // call.
            if (!ExchangeRateApi.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            if (ExchangeRateApi.class.getInterfaces().length > 0) {
                throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
            }
            // With eager validation every abstract method is parsed now, so bad declarations fail
            // at creation rather than on first use.
            if (retrofit.validateEagerly) {
                PlatformSupport platform = PlatformSupport.current;
                for (Method method : ExchangeRateApi.class.getDeclaredMethods()) {
                    if (!platform.isDefaultMethod(method) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.loadServiceMethod(method);
                    }
                }
            }
            Object object = Proxy.newProxyInstance((ClassLoader)ExchangeRateApi.class.getClassLoader(), (Class[])new Class[]{ExchangeRateApi.class}, new ServiceInvocationHandler(retrofit));
            Intrinsics.checkNotNullExpressionValue(object, "retrofit!!.create(APIInterface::class.java)");
            return apiKeyRequest.createRequest((ExchangeRateApi)object);
        }
    }
}
