package com.peldelia.shout;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.peldelia.shout.CommonClass.AppConstants;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Interfaces.Appservice;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Application. It keeps itself in a static field for the code that needs a Context outside
 * any screen, and builds the Retrofit client on the first getApi(), so AppConstants.MainUrl can
 * still be changed before then.
 */
public class Appcontroller extends Application {

    /**
     * Set in onCreate, so getApp and getInstance return null if called before the Application is
     * created.
     */
    private static Appcontroller mInstance;
    private Appservice api;

    public static Context getApp() {
        return mInstance;
    }

    public static synchronized Appcontroller getInstance() {
        return mInstance;
    }

    /**
     * Built once and cached, so later changes to AppConstants.MainUrl have no effect. Retrofit
     * rejects a base URL whose path does not end in "/".
     */
    public Appservice getApi() {
        if (api == null) {
            // Callbacks run on the main thread, as Retrofit does on a device.
            final Handler handler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppConstants.MainUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
            api = retrofit.create(Appservice.class);
        }
        return api;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the Util calls below, so anything they reach through getApp() already
        // sees the instance.
        mInstance = this;
        // First loads of the interstitials that afterwards reload only on their failure flags.
        Util.SpecificFullScreenCall();
        Util.AudioFFullScreenAdLoadLiv();
        Util.AudioFullScreenAdLoadLivAttempt();
    }
}
