/*
 * Fetches protocol fee data from the cryptofees.info API through a lazily created singleton
 * Retrofit client and stores it ranked by fee. getProjects first checks the request cache and
 * calls the network only when no cache row exists or the row is obsolete. On success it sorts and
 * ranks the protocols, writes them, records the success time and calls command.success(). The
 * non-success, unusable-body and network-failure paths all go through failedRequest, which records
 * the attempt and status code, keeps the last success time and calls command.fail().
 */
package ralvanex.defioverview.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.CryptoFeeProtocol;
import ralvanex.defioverview.model.CryptoFeeProtocolFee;
import ralvanex.defioverview.model.CryptoFeesDao;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.type.CryptoFeesData;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CryptoFeesAPI {

    private static CryptoFeesAPI cryptoFeesInstanceAPI;
    private ICryptoFeesAPI cryptoFeesAPI;

    private OkHttpClient.Builder httpClientBuilder;
    private Gson gson;

    public static CryptoFeesAPI getInstance() {
        if (cryptoFeesInstanceAPI == null) {
            cryptoFeesInstanceAPI = new CryptoFeesAPI();
        }
        return cryptoFeesInstanceAPI;
    }

    /**
     * Logs full request and response bodies and applies the RestConstantUtils timeouts in seconds.
     * It also registers CryptoFeesFeesDeserializer, so each CryptoFeeProtocolFee in a response is
     * built by it.
     */
    private CryptoFeesAPI() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(RestConstantUtils.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(RestConstantUtils.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(RestConstantUtils.WRITE_TIMEOUT, TimeUnit.SECONDS);

        gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<CryptoFeeProtocolFee>() {
                }.getType(), new CryptoFeesFeesDeserializer())
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://cryptofees.info/api/v1/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callFactory(httpClientBuilder.build())
                .build();

        this.cryptoFeesAPI = retrofit.create(ICryptoFeesAPI.class);
    }

    public void getProjects(final Command command) {
        // The fee request has no detail id, so a single cache row covers it. Its obsolete check
        // uses the limit the enum defines for this request type.
        final RequestCache cachedData = RequestCacheDao.findCachedRequest(RequestTypeEnum.CRYPTO_FEES_FEES, null);
        if (cachedData == null || cachedData.isObsolete(RequestTypeEnum.CRYPTO_FEES_FEES.getLimitInMs())) {
            Callback<CryptoFeesData> callback = new Callback<CryptoFeesData>() {
                @Override
                public void onResponse(Call<CryptoFeesData> call, Response<CryptoFeesData> response) {
                    // One timestamp serves as both the attempt time and the success time of the
                    // new cache row.
                    long time = Calendar.getInstance().getTimeInMillis();

                    if (response.isSuccessful()) {
                        CryptoFeesData projects = response.body();
                        if (projects != null && projects.success) {
                            CryptoFeesDao.deleteAll();
                            // Sorts by the first fee entry, highest first. Fees mapped to -1 sort
                            // last. A protocol with no fees, or a null fee, also sorts last.
                            Collections.sort(projects.protocols, new Comparator<CryptoFeesData.CryptoFeesProtocol>() {
                                @Override
                                public int compare(CryptoFeesData.CryptoFeesProtocol o1, CryptoFeesData.CryptoFeesProtocol o2) {
                                    // Collections.sort is stable, so protocols that compare equal
                                    // here, such as two without a fee, keep their response order.
                                    boolean has1 = hasFee(o1);
                                    boolean has2 = hasFee(o2);
                                    if (has1 != has2) {
                                        return has1 ? -1 : 1;
                                    }
                                    if (!has1) {
                                        return 0;
                                    }
                                    try {
                                        // Comparing o2 to o1 puts larger fees first; for example,
                                        // fees 5.0 and 12.5 end up ordered 12.5, then 5.0. Any
                                        // exception here makes the pair compare equal.
                                        return o2.fees.get(0).realmGet$fee().compareTo(o1.fees.get(0).realmGet$fee());
                                    } catch (Exception ex) {
                                        // ignore
                                    }
                                    return 0;
                                }
                            });
                            List<CryptoFeeProtocol> feeProtocols = new ArrayList<>();
                            // Ranks start at 1 for the highest fee: the protocol at list index 0
                            // gets rank 1, index 1 gets rank 2, and so on.
                            for (int i = 1; i <= projects.protocols.size(); i++) {
                                feeProtocols.add(new CryptoFeeProtocol(i, projects.protocols.get(i - 1)));
                            }
                            CryptoFeesDao.updateOrCreateRank(feeProtocols);
                            // Reuses the existing cache row id when there is one; otherwise the
                            // current time becomes the id. The status code slot is null on
                            // success, and both timestamps are now.
                            RequestCache cache = new RequestCache(
                                    cachedData == null ? time : cachedData.getId(),
                                    RequestTypeEnum.CRYPTO_FEES_FEES.getCode(),
                                    null,
                                    null,
                                    time,
                                    time
                            );
                            RequestCacheDao.updateOrCreate(cache);
                            command.success();
                        } else {
                            failedRequest(command, null, cachedData, RequestTypeEnum.CRYPTO_FEES_FEES, null, response.code());
                        }
                    } else {
                        failedRequest(command, null, cachedData, RequestTypeEnum.CRYPTO_FEES_FEES, null, response.code());
                    }
                }

                @Override
                public void onFailure(Call<CryptoFeesData> call, Throwable t) {
                    failedRequest(command, t, cachedData, RequestTypeEnum.CRYPTO_FEES_FEES, null, 0);
                }
            };
            this.cryptoFeesAPI.getProjects().enqueue(callback);
        } else {
            // The cached data is still fresh, so success is reported without a network call.
            command.success();
        }
    }

    /**
     * True only when the first fee entry and its value are both non-null; later entries are
     * ignored.
     */
    private static boolean hasFee(CryptoFeesData.CryptoFeesProtocol p) {
        return p.fees != null && !p.fees.isEmpty() && p.fees.get(0) != null
                && p.fees.get(0).realmGet$fee() != null;
    }

    /**
     * Records a failed attempt in the request cache. The row id and the last successful timestamp
     * carry over from cachedData, or become now and 0 when no row existed. getProjects passes the
     * HTTP code, or 0 when the call itself failed. The cache is written before command.fail()
     * runs.
     */
    public static void failedRequest(Command command, Throwable t, RequestCache cachedData, RequestTypeEnum type, String detailId, int statusCode) {
        long time = Calendar.getInstance().getTimeInMillis();
        RequestCache cache = new RequestCache(
                cachedData == null ? time : cachedData.getId(),
                type.getCode(),
                detailId,
                statusCode,
                time,
                cachedData == null ? 0L : cachedData.getLastSuccessfulTimestamp()
        );
        RequestCacheDao.updateOrCreate(cache);
        command.fail();
        if (t != null) {
            t.printStackTrace();
        }
    }

}
