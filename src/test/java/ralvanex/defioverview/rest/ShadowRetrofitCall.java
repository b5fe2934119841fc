package ralvanex.defioverview.rest;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Test host setup: an answer that arrives after the test that asked for it has ended is dropped,
 * so it can't reach the next test's app through the shared main looper (on a device an app's answers
 * reach only that app). Registered for every test in robolectric.properties.
 */
@Implements(className = "retrofit2.OkHttpCall", isInAndroidSdk = false)
public class ShadowRetrofitCall {
    @RealObject
    private Object realCall;

    @Implementation
    protected void enqueue(final Callback<Object> callback) {
        final Application askedIn = RuntimeEnvironment.getApplication();
        reflector(OkHttpCallReflector.class, realCall).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (askedIn == RuntimeEnvironment.getApplication()) callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (askedIn == RuntimeEnvironment.getApplication()) callback.onFailure(call, t);
            }
        });
    }

    @ForType(className = "retrofit2.OkHttpCall")
    interface OkHttpCallReflector {
        @Direct
        void enqueue(Callback<Object> callback);
    }
}
