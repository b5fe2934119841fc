/*
 * Looks up the ENS domains and registrations of one address through a GraphQL endpoint and stores
 * them per address. A per-address request cache suppresses calls while the last result is fresh.
 * getInstance lazily creates one shared instance whose constructor builds the OkHttp client, a
 * default Gson and a Retrofit proxy of IEnsAPI. getBalances checks the cache for this address,
 * fills the address into ENS_QUERY and enqueues the call. The callback replaces the stored ENS
 * data for the address, updates the cache record and reports to the Command.
 */
package ralvanex.defioverview.rest.defi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.defi.EnsDao;
import ralvanex.defioverview.rest.RestConstantUtils;
import ralvanex.defioverview.rest.defi.inter.IEnsAPI;
import ralvanex.defioverview.type.GraphQLQuery;
import ralvanex.defioverview.type.defi.EnsResult;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EnsAPI {

    private static EnsAPI ensInstanceAPI = null;
    /**
     * Token inside ENS_QUERY that is replaced with the address before each call; it must appear
     * verbatim in the query text for the substitution to work.
     */
    private static final String ADDRESS_PLACEHOLDER = "{address_placeholder}";
    /**
     * GraphQL selection of the account whose id equals the address, with its domain names and, for
     * each registration, the domain name, registration date and expiry date.
     */
    public static final String ENS_QUERY = " {\n" +
            "    accounts(where : {id:\"" + ADDRESS_PLACEHOLDER + "\"}) {\n" +
            "      id\n" +
            "      domains {\n" +
            "        name\n" +
            "      }\n" +
            "    registrations {\n" +
            "      domain {\n" +
            "        name\n" +
            "      }\n" +
            "      registrationDate\n" +
            "      expiryDate\n" +
            "    }\n" +
            "  }\n" +
            "}\n";

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;

    private IEnsAPI ensAPI;

    public static EnsAPI getInstance(){
        if (ensInstanceAPI == null) ensInstanceAPI = new EnsAPI();
        return ensInstanceAPI;
    }

    private EnsAPI(){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        this.httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        this.gson = new GsonBuilder().create();

        ensAPI = new Retrofit.Builder()
                .baseUrl("https://api.thegraph.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(this.httpClientBuilder.build())
                .build()
                .create(IEnsAPI.class);
    }

    public void getBalances(Command command, String address){
        // Unlike the global fee and market lookups, this cache is keyed by address, so each
        // address has its own freshness and failure record.
        RequestCache cachedRequest = RequestCacheDao.findCachedRequest(RequestTypeEnum.ENS_GRAPHNODE, address);
        if(cachedRequest != null && !cachedRequest.isObsolete(RequestTypeEnum.ENS_GRAPHNODE.getLimitInMs())){
            command.success();
        } else {
            Callback<EnsResult> callback = new Callback<EnsResult>() {
                @Override
                public void onResponse(Call<EnsResult> call, Response<EnsResult> response) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    // A successful status with an empty body, such as 204, takes the failure
                    // branch and stores that status.
                    if (response.isSuccessful() && response.body() != null) {
                        // Deleting first means domains no longer returned for the address do not
                        // linger next to the new ones.
                        EnsDao.deleteByAddress(address);
                        EnsDao.updateOrCreate(response.body(), address);
                        // Reusing the existing id overwrites this address's record; the first
                        // success uses the current time as id, with a null code and both
                        // timestamps now.
                        RequestCache newRequest = new RequestCache(cachedRequest == null  ? now : cachedRequest.getId() ,
                                RequestTypeEnum.ENS_GRAPHNODE.getCode(), address, null, now, now);
                        RequestCacheDao.updateOrCreate(newRequest);
                        command.success();
                    } else {
                        // The last successful timestamp is carried over, or 0 with no prior
                        // record, so the time of the last good fetch survives errors.
                        RequestCache newRequest = new RequestCache(cachedRequest == null  ? now : cachedRequest.getId() ,
                                RequestTypeEnum.ENS_GRAPHNODE.getCode(), address, response.code(), now, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                        RequestCacheDao.updateOrCreate(newRequest);
                        command.fail();
                    }
                }

                @Override
                public void onFailure(Call<EnsResult> call, Throwable t) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    // Code 0 records a transport failure rather than an HTTP status.
                    RequestCache newRequest = new RequestCache(cachedRequest == null  ? now : cachedRequest.getId() ,
                            RequestTypeEnum.ENS_GRAPHNODE.getCode(), address, 0, now, cachedRequest == null ? 0L : cachedRequest.getLastSuccessfulTimestamp());
                    RequestCacheDao.updateOrCreate(newRequest);
                    command.fail();
                    t.printStackTrace();
                }
            };

            // The address is lowercased with Locale.ENGLISH so the result does not depend on the
            // default locale; for example "0xAB" becomes "0xab" before it replaces the
            // placeholder.
            ensAPI.getBalances(new GraphQLQuery(ENS_QUERY.replace(ADDRESS_PLACEHOLDER, address.toLowerCase(Locale.ENGLISH)))).enqueue(callback);
        }
    }

}
