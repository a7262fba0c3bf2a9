package ru.renvoza.apk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.renvoza.apk.network.BristolApi;
import ru.renvoza.apk.network.Constants;

/**
 * The application: holds the context, the one Retrofit client and the age confirmation.
 */
public class AppMain extends Application {
    private static Context sContext;
    private static Retrofit sRetrofit;
    private static BristolApi sClient;
    private boolean mAgeMore18 = false;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Built on first use. The base URL is Constants.SERVER unless the setting "server" (a system
     * property) names another. Callbacks run on the main thread, since they update the views.
     */
    public static Retrofit getRetrofit() {
        if (sRetrofit == null) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("server", Constants.SERVER))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        private final Handler mHandler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            mHandler.post(command);
                        }
                    })
                    .build();
        }
        return sRetrofit;
    }

    public static BristolApi getClient() {
        if (sClient == null) {
            sClient = getRetrofit().create(BristolApi.class);
        }
        return sClient;
    }

    public boolean is18() {
        return mAgeMore18;
    }

    public void setAgeMore18(boolean ageMore18) {
        mAgeMore18 = ageMore18;
    }
}
