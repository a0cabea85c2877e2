/*
 * Finds DNS-SD services of the EDINNPU_SERVICE type through NsdManager and resolves them one at a
 * time. Each resolved host goes into a site chosen by its site attribute, and a copy of the site
 * list is posted to observers. _startDiscovery stops any earlier run, takes a multicast lock and
 * registers a fresh discovery listener. Found services either claim the AtomicBoolean resolver
 * lock and resolve at once, or wait in a queue. Every resolve callback, on success or failure,
 * calls resolveNextInQueue, which starts the next queued service or releases the lock.
 */
package com.belrolin.android.edin.discovery;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.belrolin.android.edin.common.NpuInfo;
import com.belrolin.android.edin.common.SiteInfo;
import com.belrolin.android.edin.live.NpuInfoItem;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class EdinDiscoveryImpl_nsd extends EdinDiscoveryImpl {
    private NsdManager.ResolveListener resolveListener;
    private NsdManager.DiscoveryListener discoveryListener;
    private final NsdManager nsdManager;
    private WifiManager.MulticastLock multicastLock;
    private final WifiManager wifiManager;
    /**
     * True while a resolve is in flight. onServiceFound sets it with compareAndSet, and it is
     * cleared when the queue runs empty and by _stopDiscovery.
     */
    private final AtomicBoolean resolverLock;
    /**
     * Discovery callbacks fill this queue, resolve callbacks drain it, and onServiceLost removes
     * entries by service name.
     */
    private final ConcurrentLinkedQueue<NsdServiceInfo> pendingServices;

    public EdinDiscoveryImpl_nsd(Context context) {
        super();
        // The services come from the application context, so this object does not keep the
        // caller's context.
        Context appContext = context.getApplicationContext();
        nsdManager = (NsdManager) appContext.getSystemService(Context.NSD_SERVICE);
        discoveryListener = null;
        resolveListener = null;
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        resolverLock = new AtomicBoolean(false);
        pendingServices = new ConcurrentLinkedQueue<>();
    }

    @Override
    protected void _startDiscovery() {
        // Stopping first unregisters any previous listener and releases its multicast lock. A new
        // listener is then created, because NsdManager does not accept a listener that is still
        // registered.
        stopDiscovery();

        discoveryListener = new EdinDiscoveryListener();

        // Holding the multicast lock lets Wi-Fi receive the multicast mDNS traffic. The lock is
        // reference counted, so _stopDiscovery must release it once for this acquire.
        multicastLock = wifiManager.createMulticastLock(TAG);
        multicastLock.setReferenceCounted(true);
        multicastLock.acquire();
        
        nsdManager.discoverServices(
                EDINNPU_SERVICE,
                NsdManager.PROTOCOL_DNS_SD,
                discoveryListener);
    }
    
    /**
     * Hands the resolver lock to the next queued service. For example, if three services are found
     * together, the first resolves and two are queued. Each finished resolve polls one more, and
     * after the third the poll returns null and the lock is cleared.
     */
    private void resolveNextInQueue() {
        NsdServiceInfo serviceInfo = pendingServices.poll();
        if (serviceInfo != null) {
            resolveListener = new EdinResolveListener(serviceInfo.getServiceName());
            nsdManager.resolveService(
                    serviceInfo,
                    resolveListener);
            Log.v(TAG, "resolve service started:" + serviceInfo);
        } else {
            resolverLock.set(false);
            Log.v(TAG, "resolver lock released");
        }
    }

    @Override
    protected boolean _stopDiscovery() {
        // The result is true only when a listener was registered, so stopDiscovery logs only then.
        boolean stopped = false;
        if(discoveryListener != null) {
            nsdManager.stopServiceDiscovery(discoveryListener);
            discoveryListener = null;
            stopped = true;
        }
        if(multicastLock != null) {
            multicastLock.release();
            multicastLock = null;
        }
        // Clearing the flag lets the next discovery run start a resolve at once.
        resolverLock.set(false);
        return stopped;
    }

    /**
     * Remembers the name of the service it was started for, so a result for another name can be
     * told apart.
     */
    private class EdinResolveListener implements NsdManager.ResolveListener {
        public static final String ATTRIB_MBUS_ADDRESS = "mbus";
        public static final String ATTRIB_FIRMWARE_VERSION = "firmware";
        public static final String ATTRIB_VERSION = "version";
        public static final String ATTRIB_SITE_NAME = "site";

        private final String serviceName;

        public EdinResolveListener(String serviceName) {
            this.serviceName = serviceName;
        }

        @Override
        public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
            Log.e(TAG, "Resolve failed" + errorCode + "," +serviceInfo);
            resolveNextInQueue();
        }

        @Override
        public void onServiceResolved(NsdServiceInfo serviceInfo) {
            Log.i(TAG, "Resolve Succeeded. " + serviceInfo);
            Log.i(TAG, "serviceInfo has " +serviceInfo.getAttributes().size() +" attributes");
            serviceInfo.getAttributes().forEach((s, sbv) ->{
                String b = new String (sbv, StandardCharsets.UTF_8);
                Log.i(TAG, "Atrib("+s+") = "+b);
            });

            // A result whose name differs from the requested one is dropped, and the queue moves
            // on.
            if (!serviceInfo.getServiceName().equals(serviceName)) {
                resolveNextInQueue();
                return;
            }

            Map<String, byte[]> attribMap = serviceInfo.getAttributes();
            String host = serviceInfo.getServiceName();
            InetAddress address = serviceInfo.getHost();
            String addr = address.getHostAddress();
            int port = serviceInfo.getPort();
            // An attribute that the service lacks reads as empty text.
            String siteName = getAttribute(attribMap, ATTRIB_SITE_NAME);
            String firmwareVersion = getAttribute(attribMap, ATTRIB_FIRMWARE_VERSION);
            String mbusAddress = getAttribute(attribMap, ATTRIB_MBUS_ADDRESS);

            // The main thread clears the list on a restart, so changes hold its lock.
            synchronized (siteList) {
                // Sites are matched by name without regard to case, so hosts with no site
                // attribute all join one site with an empty name.
                SiteInfo siteInfo = siteList
                        .stream()
                        .filter((si) ->
                                si.getSiteName().equalsIgnoreCase(siteName)
                        )
                        .findFirst().orElse(null);
                if (siteInfo == null) {
                    // New sites get negative ids from the list size: an empty list gives -1, and
                    // the next new site gets -2. A restart clears the list, so numbering begins
                    // again at -1.
                    long siteId = -(siteList.size()+1);
                    siteInfo = new SiteInfoItem(siteId, siteName);
                    siteList.add(siteInfo);
                }

                // Within a site, NPUs are matched by host address; a host already listed is left
                // unchanged and nothing is posted.
                NpuInfo npuInfo = siteInfo.getNpuList()
                        .stream()
                        .filter((ni) -> ni.getHostAddress().equals(addr))
                        .findFirst().orElse(null);
                if(npuInfo == null) {
                    NpuInfoItem newNpuInfo = new NpuInfoItem(0, addr, port);
                    newNpuInfo.setHostname(host);
                    newNpuInfo.setFirmwareVersion(firmwareVersion);
                    newNpuInfo.setMBusAddress(mbusAddress);
                    siteInfo.getNpuList().add(newNpuInfo);
                    // A copy is posted, so observers do not see later changes made to siteList.
                    liveSiteList.postValue(new ArrayList<>(siteList));
                }
            }

            // Runs after the list lock is released and starts the next resolve or frees the
            // resolver lock.
            resolveNextInQueue();
        }

        private String getAttribute(Map<String, byte[]> attribMap, String key) {
            byte[] value = attribMap.get(key);
            return (value != null) ? new String(value, StandardCharsets.UTF_8) : "";
        }
    }

    private class EdinDiscoveryListener implements NsdManager.DiscoveryListener {

        @Override
        public void onStartDiscoveryFailed(String s, int i) {
            // Discovery callbacks run on an NsdManager thread, so the check compares against the
            // current listener; a listener replaced by a restart leaves the new one alone.
            Log.e(TAG, "Discovery failed: Error code:" + i);
            // The failed listener is not registered, so a later stop must not stop it; the
            // multicast lock is released now.
            if (discoveryListener == this) {
                discoveryListener = null;
                _stopDiscovery();
            }
        }

        @Override
        public void onStopDiscoveryFailed(String s, int i) {
            // A failed stop is only logged; _stopDiscovery has already cleared the listener and
            // the lock.
            Log.e(TAG, "Discovery failed: Error code:" + i);
        }

        @Override
        public void onDiscoveryStarted(String s) {
            Log.d(TAG, "Service discovery started: " + s);
        }

        @Override
        public void onDiscoveryStopped(String s) {
            Log.i(TAG, "Discovery stopped: " + s);
        }

        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            Log.i(TAG, "Service discovery success" + serviceInfo);
            if (!serviceInfo.getServiceType().startsWith(EDINNPU_SERVICE)) {
                Log.i(TAG, "Unknown Service Type: " + serviceInfo.getServiceType());
                return;
            }

            // Only one resolve runs at a time; further services wait in the queue.
            resolveListener = new EdinResolveListener(serviceInfo.getServiceName());
            // compareAndSet claims the lock atomically, so when services arrive together only one
            // starts a resolve.
            if(resolverLock.compareAndSet(false, true)) {
                nsdManager.resolveService(serviceInfo, resolveListener);
                Log.v(TAG, "resolve service started:" + serviceInfo);
            } else {
                pendingServices.add(serviceInfo);
            }
        }

        @Override
        public void onServiceLost(NsdServiceInfo serviceInfo) {
            Log.e(TAG, "service lost" + serviceInfo);
            if (serviceInfo == EdinDiscoveryImpl_nsd.this.serviceInfo) {
                EdinDiscoveryImpl_nsd.this.serviceInfo = null;
            }

            // Queued entries with the lost service's name are removed so they are not resolved
            // later; a resolve already running carries on.
            Iterator<NsdServiceInfo> it = pendingServices.iterator();
            while (it.hasNext()) {
                NsdServiceInfo nextInfo = it.next();
                if (nextInfo.getServiceName().equals(serviceInfo.getServiceName())) {
                    it.remove();
                }
            }
        }
    }

    NsdServiceInfo serviceInfo;
}
