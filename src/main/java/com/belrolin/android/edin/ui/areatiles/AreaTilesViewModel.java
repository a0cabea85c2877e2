/*
 * Holds the list state for the area tile screen: it keeps repository areas that have scenes and
 * match any selected tag, sorts them by user order or by name, and publishes the selected area.
 * liveAreaList is a mediator recomputed when the repository's areas or the sort flag change, and
 * again when the tag selection changes. Each recompute is followed by updateSelectedArea, which
 * looks up the repository's current area id in the new list. The repository stores -1 for no area.
 * getLiveAreaList must run before any recompute, since it creates the mediator.
 */
package com.belrolin.android.edin.ui.areatiles;

import android.app.Application;
import android.util.ArraySet;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.AreaInfo;
import com.belrolin.android.edin.common.AreaTagInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class AreaTilesViewModel extends AndroidViewModel {
    private final EdinApp app;

    public interface OnTagSelectionChangedListener {
        void onTagSelectionChanged();
    }

    /**
     * True, the initial value, orders by user order and false orders by name; a change triggers a
     * recompute through the mediator.
     */
    private final MutableLiveData<Boolean> liveSortControl;

    /**
     * Lives in the view model so the tag filter survives view recreation; membership follows
     * AreaTagInfo equality.
     */
    private final Set<AreaTagInfo> selectedTagSet;

    /**
     * Holds a single listener; the fragment sets it to null in onDestroyView.
     */
    private OnTagSelectionChangedListener tagSelectionChangedListener = null;


    /**
     * Null until getLiveAreaList first runs, and replaced on each call.
     */
    private MediatorLiveData<List<AreaInfo>> liveAreaList;
    private final MutableLiveData<AreaInfo> liveSelectedArea;

    private boolean isTagSelectionVisible;

    public AreaTilesViewModel(@NonNull Application application) {
        super(application);

        this.app = (EdinApp)application;
        this.liveSortControl = new MutableLiveData<>(true);
        this.selectedTagSet = new ArraySet<>();
        this.liveSelectedArea = new MutableLiveData<>();
        this.isTagSelectionVisible = false;
    }

    public void setTagSelectionChangedListener(OnTagSelectionChangedListener tagSelectionChangedListener) {
        this.tagSelectionChangedListener = tagSelectionChangedListener;
    }


    public void setSelectedAreaId(long selectedAreaId) {
        // Callers pass Long.MAX_VALUE for no area, which is stored as the repository's -1.
        app.edinRepository.setCurrentArea(selectedAreaId == Long.MAX_VALUE ? -1 : selectedAreaId);
    }

    public void updateSelectedArea() {
        long selectedAreaId = app.edinRepository.getCurrentAreaId();
        // Starts from the value already published, so if the current id is absent from the new
        // list, for example filtered out by a tag, the previous area stays published.
        AreaInfo selectedArea = (selectedAreaId != -1)
                ? liveSelectedArea.getValue()
                : null;

        // get area from area list
        if (selectedAreaId != -1) {
            List<AreaInfo> areaInfoList = liveAreaList.getValue();
            if (areaInfoList != null) {
                final Optional<AreaInfo> areaInfoOpt =
                        areaInfoList.stream().filter(aInfo -> aInfo.getAreaId() == selectedAreaId).findAny();
                if (areaInfoOpt.isPresent()) {
                    selectedArea = areaInfoOpt.get();
                }
            }
        }
        // Published even when unchanged; the adapter ignores a position it already highlights.
        liveSelectedArea.setValue(selectedArea);
    }

    public LiveData<AreaInfo> getLiveSelectedArea() {
        return liveSelectedArea;
    }


    public LiveData<List<AreaInfo>> getLiveAreaList() {
        // A fresh mediator on each call rebinds the field, so recomputes write to the list from
        // the most recent call.
        this.liveAreaList = new MediatorLiveData<>();
        // A new list from the repository resets the adapter's selection, so it is restored after.
        liveAreaList.addSource(app.edinRepository.getAreaInfo(), areaInfos -> {
                this.liveAreaList.setValue(updateAreaList(areaInfos));
                updateSelectedArea();
        });

        // A sort change re-sorts the repository's latest list without waiting for new data.
        liveAreaList.addSource(liveSortControl, aBoolean -> updateLiveAreaList());
        return liveAreaList;
    }

    public LiveData<List<AreaTagInfo>> getAreaTags() {
        return app.edinRepository.getAreaTagInfo();
    }

    public void setUserSort(boolean userSort) {
        liveSortControl.setValue(userSort);
    }

    private void updateLiveAreaList() {
        // Requires that the repository already holds a list; otherwise requireNonNull throws
        // NullPointerException.
        List<AreaInfo> areaList = app.edinRepository.getAreaInfo().getValue();
        liveAreaList.setValue(updateAreaList(Objects.requireNonNull(areaList)));
        updateSelectedArea();
    }

    private List<AreaInfo> updateAreaList(List<AreaInfo> unsortedAreaList) {

        // A missing sort value is treated as name order.
        final boolean userSort = liveSortControl.getValue() != null ?
                liveSortControl.getValue()
                : false;

        // select areas with scenes
        List<AreaInfo> areaList =
                unsortedAreaList.stream().filter(AreaInfo::hasScenes).collect(Collectors.toList());

        // select areas with selected tags
        if (!selectedTagSet.isEmpty()) {
            // An area passes when any selected tag lists its id, and the loop stops at the first
            // match; with tag A covering areas 1 and 2 and tag B covering area 3, areas 1, 2 and 3
            // all remain.
            areaList = areaList.stream().filter(areaInfo -> {
                boolean selected = false;
                for (Iterator<AreaTagInfo> it = selectedTagSet.iterator();
                     it.hasNext() && !selected; ) {
                    final AreaTagInfo tagInfo = it.next();
                    selected = tagInfo.getTagAreas()
                            .stream().anyMatch(aITag -> aITag.longValue() == areaInfo.getAreaId());
                }
                return selected;
            }).collect(Collectors.toList());
        }

        //sort areas by user order or by name.
        if (userSort) {
            // Equal user orders are broken by name: orders 2, 1, 1 with names b, c, a give a, c,
            // b.
            Collections.sort(areaList, Comparator.comparingInt(AreaInfo::getUserOrder).thenComparing(AreaInfo::getAreaName));
        }
        else {
            // String natural order is case-sensitive, so "Z" sorts before "a".
            Collections.sort(areaList, Comparator.comparing(AreaInfo::getAreaName));
        }
        return areaList;
    }

    public void setSelectedTag(AreaTagInfo tagInfo, boolean selected) {

        // add and remove report whether the set changed, so repeated calls neither recompute nor
        // notify.
        final boolean changed = selected ?
                selectedTagSet.add(tagInfo)
                : selectedTagSet.remove(tagInfo);

        if (changed) {
            updateLiveAreaList();
            if (tagSelectionChangedListener != null) {
                tagSelectionChangedListener.onTagSelectionChanged();
            }
        }
    }

    public boolean isSelectedTagsEmpty() {
        return selectedTagSet.isEmpty();
    }

    /**
     * Returns the field itself, so callers see later changes to the selection.
     */
    public Set<AreaTagInfo> getSelectedTags() {
        return selectedTagSet;
    }

    public void clearTagSelection() {
        // Does nothing on an empty set, which avoids a recompute and a listener call.
        if (selectedTagSet.size() > 0) {
            selectedTagSet.clear();
            updateLiveAreaList();
            if (tagSelectionChangedListener != null) {
                tagSelectionChangedListener.onTagSelectionChanged();
            }
        }
    }

    public void setTagSelectionVisible(boolean tagSelectionVisible) {
        this.isTagSelectionVisible = tagSelectionVisible;
        // Hiding the panel drops the filter, so no tag stays applied while its chip is out of
        // view.
        if (!this.isTagSelectionVisible) {
            clearTagSelection();
        }
    }

    public boolean isTagSelectionVisible() {
        return isTagSelectionVisible;
    }
}
