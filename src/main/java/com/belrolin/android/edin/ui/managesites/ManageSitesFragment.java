/*
 * Shows the manage sites layout and nothing else; the view is inflated without attaching, because
 * the fragment manager adds the returned view to the container.
 */
package com.belrolin.android.edin.ui.managesites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belrolin.android.edin.R;

/**
 * The manage sites screen, opened from the sites drawer.
 */
public class ManageSitesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manage_sites, container, false);
    }
}
