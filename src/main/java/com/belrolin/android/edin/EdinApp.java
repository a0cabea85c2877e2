/*
 * Builds the application's shared objects once, when the process starts, and exposes them as
 * public fields. An HTTP gateway wraps a Volley request queue, and a live repository combines a
 * Room database, that gateway and a single-thread scheduler; a demo repository, discovery and
 * navigation are built alongside. setDemoMode picks the active repository and also posts it to a
 * LiveData, so observers can react to a switch. Every field is null until onCreate has run.
 */
package com.belrolin.android.edin;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.belrolin.android.edin.common.EdinRepository;
import com.belrolin.android.edin.db.EdinDatabase;
import com.belrolin.android.edin.demo.EdinRepositoryDemo;
import com.belrolin.android.edin.discovery.EdinDiscovery;
import com.belrolin.android.edin.discovery.EdinDiscoveryImpl_nsd;
import com.belrolin.android.edin.live.EdinRepositoryLive;
import com.belrolin.android.edin.net.gateway.GatewayConnection;
import com.belrolin.android.edin.net.gateway.http.GatewayConnectionHttp;
import com.belrolin.android.edin.net.gateway.http.GatewayRequestHttpBase;
import com.belrolin.android.edin.ui.navigation.MyNavigation;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class EdinApp extends Application {

   public GatewayConnection gateway;
   public EdinDiscovery edinDiscovery;
   public MyNavigation navigation;
   public EdinRepository edinRepository;

   private EdinRepositoryLive liveRepository;
   private EdinRepositoryDemo demoRepository;
   private MutableLiveData<EdinRepository> liveEdinRepository;

   @Override
   public void onCreate() {
      super.onCreate();

      ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
      EdinDatabase database = Room.databaseBuilder(getApplicationContext(), EdinDatabase.class, "edin_database").build();

      RequestQueue httpRequestQueue = Volley.newRequestQueue(this.getApplicationContext());

      // Adapts the Volley queue to the gateway's queue interface: requests are added directly, and
      // closeAll cancels the queued requests carrying the given tag.
      GatewayConnectionHttp.HttpRequestQueue httpQueue = new GatewayConnectionHttp.HttpRequestQueue() {
         @Override
         public void postRequest(GatewayRequestHttpBase request) {
            httpRequestQueue.add(request);
         }

         @Override
         public void closeAll(String tag) {
            httpRequestQueue.cancelAll(tag);
         }
      };

      gateway = new GatewayConnectionHttp(httpQueue);
      liveRepository = new EdinRepositoryLive(database, gateway, executor);
      demoRepository = new EdinRepositoryDemo(this.getApplicationContext());
      liveEdinRepository = new MutableLiveData<>();
      // Must come after liveEdinRepository is created, because setDemoMode posts to it; passing
      // false starts the app on the live repository.
      setDemoMode(false);

      edinDiscovery = new EdinDiscoveryImpl_nsd(this.getApplicationContext());
      navigation = new MyNavigation();
   }

   public LiveData<EdinRepository> getLiveEdinRepository() { return liveEdinRepository; }

   public void setDemoMode(boolean demoMode) {
      edinRepository = demoMode ? demoRepository : liveRepository;
      // postValue hands the value to the main thread later, so edinRepository changes first. Two
      // quick calls may reach observers as a single delivery of the last value.
      liveEdinRepository.postValue(edinRepository);
   }

   public boolean isDemoModeActive() {
      // Compares references, so demo mode means the field holds anything other than the live
      // instance.
      return (edinRepository != liveRepository);
   }
}
