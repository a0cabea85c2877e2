/*
 * Supplies the area list for the tile editor and keeps it sorted. Each repository update is
 * wrapped into SortableAreaInfoItem copies, areas without scenes are dropped, and the rest are
 * sorted by user order or by name before being posted to liveAreaList. setSortType re-sorts the
 * list already held. saveEditOrderOfList turns each item's edit order into its user order and
 * passes the list to the repository.
 */
package com.belrolin.android.edin.ui.edittiles;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.belrolin.android.edin.EdinApp;
import com.belrolin.android.edin.common.AreaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class EditTilesViewModel extends AndroidViewModel {

    public enum SortType {
        LEXICAL,
        USER,
        EDITING
    }

    private final EdinApp app;

    /**
     * getLiveAreaList replaces this on each call, so the reset, lookup and sort methods act on
     * whichever instance was made last.
     */
    private MediatorLiveData<List<SortableAreaInfoItem>> liveAreaList;

    private static final Comparator<SortableAreaInfoItem> comparatorByLexical =
            (a, b) -> a.getAreaName().compareTo(b.getAreaName());

    private static final Comparator<SortableAreaInfoItem> comparatorByUser =
            (a, b) -> {
        // Lower user order comes first, e.g. 2 against 5 gives -3. Equal orders fall back to name
        // order.
        int comp = a.getUserOrder() - b.getUserOrder();
        if (comp == 0) {
            comp = comparatorByLexical.compare(a, b);
        }
        return comp;
    };

    private SortType currentSort;

    public EditTilesViewModel(Application application) {
        super(application);

        app = (EdinApp) application;

        currentSort = SortType.USER;

        liveAreaList = new MediatorLiveData<>();
    }

    public LiveData<List<SortableAreaInfoItem>> getLiveAreaList() {
        liveAreaList = new MediatorLiveData<>();
        liveAreaList.addSource(app.edinRepository.getAreaInfo(),
                areaInfos -> updateSort(areaInfos.stream().map(
                        item -> new SortableAreaInfoItem(item)).collect(Collectors.toList())));
        return liveAreaList;
    }

    public SortType getCurrentSortType() {
        return currentSort;
    }

    public void setSortType(SortType sort) {
        currentSort = sort;
        sortList();
    }

    public void resetEditOrderOfList() {
        List<SortableAreaInfoItem> area = liveAreaList.getValue();
        if (area != null) {
            area.forEach(item -> {
                item.setEditOrder(0);
                item.setEdited(false);
            });
        }
    }

    /**
     * Only the first item with a matching id is marked. An unknown id, or a list not yet loaded,
     * changes nothing.
     */
    public void setEditOrderOfItem(long areaId, int position) {
        List<SortableAreaInfoItem> area = liveAreaList.getValue();
        SortableAreaInfoItem item = null;
        if (area != null) {
            item = area.stream().filter(areaInfo -> areaInfo.getAreaId() == areaId).findFirst().orElse(null);
        }
        if (item != null) {
            item.setEditOrder(position);
            item.setEdited(true);
        }
    }

    public void saveEditOrderOfList(List<SortableAreaInfoItem> listOfAreas) {
        listOfAreas.forEach(item -> {
            // The edit order becomes the stored order, e.g. an item at edit order 3 gets user
            // order 3, and its edit marks are then cleared.
            item.setUserOrder(item.getEditOrder());
            item.setEditOrder(0);
            item.setEdited(false);
        });
        ArrayList<AreaInfo> listToSave = new ArrayList<>(listOfAreas);
        app.edinRepository.saveUserOrder(listToSave);
    }

    private void sortList() {
        // Before any list has arrived there is nothing to sort.
        if (liveAreaList == null)
            return;
        List<SortableAreaInfoItem> unsorted = liveAreaList.getValue();
        if (unsorted == null)
            return;
        updateSort(unsorted);
    }

    private void updateSort(List<SortableAreaInfoItem> unsortedAreaList) {
        List<SortableAreaInfoItem> filteredAreasWithScenes = unsortedAreaList.stream().filter(area ->
                area.hasScenes()).collect(Collectors.toList());
        // Any sort other than USER, EDITING included, orders by name.
        if (currentSort == SortType.USER) {
            Collections.sort(filteredAreasWithScenes, comparatorByUser);
        } else {
            Collections.sort(filteredAreasWithScenes, comparatorByLexical);
        }
        // postValue delivers the new filtered list to observers on the main thread.
        liveAreaList.postValue(filteredAreasWithScenes);
    }

}
