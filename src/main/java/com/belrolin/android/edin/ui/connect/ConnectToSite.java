/*
 * Connects a fragment to a site. A site with a positive id goes straight to
 * connectToSavedSiteById. Any other site is first checked through the repository while an
 * indefinite snackbar shows. A successful check adds the site and connects using the key the
 * repository returns. A failed check shows ConnectDlgFragment, where Continue takes the success
 * path anyway and Abort does nothing. Every observer and listener is tied to the parent's view
 * lifecycle, so the parent must already have a view when either static entry point is called.
 */
package com.belrolin.android.edin.ui.connect;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.snackbar.Snackbar;
import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.common.EdinRepository;
import com.belrolin.android.edin.common.SiteInfo;
import com.belrolin.android.edin.common.SiteItem;

public class ConnectToSite {

    static final String TAG = "ConnectToSite";

    private final Fragment parent;
    private final EdinApp app;
    private final SiteInfo siteInfo;

    public static void connectToSavedSite(Fragment parent, SiteItem item) {
        // A null siteInfo works here only because this path never reaches beginConnect or
        // connectSuccess, the methods that read siteInfo.
        ConnectToSite connect = new ConnectToSite(parent, null);
        connect.connectToSavedSiteById(item.getSiteId());
    }

    public static void connectWithChecking(Fragment parent, SiteInfo siteInfo) {
        ConnectToSite connect = new ConnectToSite(parent, siteInfo);
        // Positive ids are saved sites. Zero (manual entry) and negative (discovered) ids go
        // through the connection check first.
        if (siteInfo.getSiteId() > 0) {
            connect.connectToSavedSiteById(siteInfo.getSiteId());
        } else {
            connect.beginConnect();
        }
    }


    private ConnectToSite(Fragment parent, SiteInfo siteInfo) {
        this.parent = parent;
        // The parent must be attached to an activity whose application is an EdinApp; otherwise
        // getActivity is null or the cast fails.
        this.app = (EdinApp)parent.getActivity().getApplication();
        this.siteInfo = siteInfo;
    }

    private void beginConnect() {
        // The snackbar is indefinite, so it stays up until one of the two handled result codes
        // dismisses it.
        Snackbar snackbar = Snackbar.make(parent.getView(), R.string.connecting_to_site, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
        app.edinRepository.checkConnection(siteInfo).observe(parent.getViewLifecycleOwner(), resultCode -> {
            // Any other ResultCode leaves the snackbar showing and waits for the next emission.
            switch (resultCode) {
                case RESULT_OK:
                    snackbar.dismiss();
                    connectSuccess();
                    break;
                case RESULT_FAILED:
                    snackbar.dismiss();
                    connectFailed();
            }
        });
    }

    private void connectSuccess() {
        // The id is captured only for the failure log.
        final long siteId = siteInfo.getSiteId();
        LiveData<Long> liveSiteId = app.edinRepository.addSite(siteInfo);
        liveSiteId.observe(parent.getViewLifecycleOwner(), key -> {
            // A key of -1 is skipped while waiting for a real one, and 0 is logged as a failure.
            // Any other value is the saved key; for example, key 7 leads to
            // connectToSavedSiteById(7).
            if (key != -1) {
                if (key == 0) {
                    Log.e(TAG, "addSite("+siteId+") failed");
                } else {
                    connectToSavedSiteById(key);
                }
            }
        });
    }

    private void connectFailed() {
        ConnectDlgFragment.newInstance(EdinRepository.ResultCode.RESULT_FAILED)
                .show(parent.getChildFragmentManager(), ConnectDlgFragment.TAG);

        // The listener is registered right after show, before the user can press a button. It is
        // tied to the view lifecycle so it goes away with the parent's view.
        parent.getChildFragmentManager().setFragmentResultListener(ConnectDlgFragment.TAG, parent.getViewLifecycleOwner(), (req, result) -> {
            ConnectDlgFragment.ConnectDlgResult chosen = (ConnectDlgFragment.ConnectDlgResult) result.getSerializable("result");
            switch (chosen) {
                // Continue treats the site as reachable and adds it despite the failed check.
                case CONTINUE:
                    connectSuccess();
                    break;
                case ABORT:
                    break;
            }
        });
    }

    private void connectToSavedSiteById(long siteId) {

    }
}
