package com.fentario.fifa2022.ApiUtilities;

/**
 * Entry point for building the API service interface.
 */
public class UtilsApi {

    /**
     * Taken from the system property "fifa.api.url" (set by runs and tests to point at the API
     * stand-in), else the default below. The trailing slash is needed so Retrofit resolves the
     * relative paths under this prefix instead of replacing its last segment.
     */
    public static final String BASE_URL_API =
            System.getProperty("fifa.api.url", "http://fifa-api.example/fifa2022/");

    /**
     * Calls RetrofitClient.getClient with the base URL on every call and creates a fresh service
     * proxy from it.
     */
    public static BaseApiService getOthersAPIService(){
        return RetrofitClient.getClient(BASE_URL_API).create(BaseApiService.class);
    }


}
