/*
 * Binds the fragment_scene_channels layout, whose root is a CoordinatorLayout, to typed fields for
 * a channel list, a content container, a save button and three text labels. The inflate overloads
 * build the view tree and hand it to bind. bind looks up each required view in a fixed order and
 * stops at the first one that is missing. Every field is non-null once constructed, because the
 * constructor is private and is reached only from bind after all six lookups succeed.
 */
package com.belrolin.android.edin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.belrolin.android.edin.R;

/**
 * A view binding class for the layout 'fragment_scene_channels.xml'.
 */
public final class FragmentSceneChannelsBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView channelListRecycler;

    @NonNull
    public final ConstraintLayout channelsContent;

    @NonNull
    public final ExtendedFloatingActionButton fabSaveChannels;

    @NonNull
    public final TextView txtAreaName;

    @NonNull
    public final TextView txtChannelTitle;

    @NonNull
    public final TextView txtSceneName;

    /**
     * Stores references only; all checking has already happened in bind.
     */
    private FragmentSceneChannelsBinding(
            @NonNull final CoordinatorLayout rootView,
            @NonNull final RecyclerView channelListRecycler,
            @NonNull final ConstraintLayout channelsContent,
            @NonNull final ExtendedFloatingActionButton fabSaveChannels,
            @NonNull final TextView txtAreaName,
            @NonNull final TextView txtChannelTitle,
            @NonNull final TextView txtSceneName) {
        this.rootView = rootView;
        this.channelListRecycler = channelListRecycler;
        this.channelsContent = channelsContent;
        this.fabSaveChannels = fabSaveChannels;
        this.txtAreaName = txtAreaName;
        this.txtChannelTitle = txtChannelTitle;
        this.txtSceneName = txtSceneName;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSceneChannelsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSceneChannelsBinding inflate(@NonNull final LayoutInflater inflater,
                                                       @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false so the parent only provides layout params; attaching is
        // done separately below on request.
        final View root = inflater.inflate(R.layout.fragment_scene_channels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSceneChannelsBinding bind(@NonNull final View rootView) {
        // id is updated before each lookup so that, on failure, it still holds the id that was not
        // found. For example, if the recycler and the content container are found but the save
        // button is not, id equals R.id.fab_save_channels when control reaches the throw below.
        int id = R.id.channel_list_recycler;
        final RecyclerView channelListRecycler = ViewBindings.findChildViewById(rootView, id);
        if (channelListRecycler != null) {
            id = R.id.channels_content;
            final ConstraintLayout channelsContent = ViewBindings.findChildViewById(rootView, id);
            if (channelsContent != null) {
                id = R.id.fab_save_channels;
                final ExtendedFloatingActionButton fabSaveChannels = ViewBindings.findChildViewById(rootView, id);
                if (fabSaveChannels != null) {
                    id = R.id.txt_area_name;
                    final TextView txtAreaName = ViewBindings.findChildViewById(rootView, id);
                    if (txtAreaName != null) {
                        id = R.id.txt_channel_title;
                        final TextView txtChannelTitle = ViewBindings.findChildViewById(rootView, id);
                        if (txtChannelTitle != null) {
                            id = R.id.txt_scene_name;
                            final TextView txtSceneName = ViewBindings.findChildViewById(rootView, id);
                            if (txtSceneName != null) {
                                // Reached only when all six lookups returned non-null; the root
                                // cast throws ClassCastException if the root is not a
                                // CoordinatorLayout.
                                return new FragmentSceneChannelsBinding((CoordinatorLayout) rootView, channelListRecycler,
                                        channelsContent, fabSaveChannels, txtAreaName, txtChannelTitle, txtSceneName);
                            }
                        }
                    }
                }
            }
        }
        // Falling out of any nested if lands here, so this single throw covers every missing view,
        // named through the id left in id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
