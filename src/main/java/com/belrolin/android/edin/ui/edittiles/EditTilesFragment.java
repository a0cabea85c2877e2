/*
 * Screen where the user reorders area tiles by dragging them in a grid and saves the new order. It
 * takes its list from the activity-scoped EditTilesViewModel and passes it to EditTilesAdapter. A
 * long press asks an ItemTouchHelper to start a drag, and AreaMoveCallback moves the item in the
 * adapter and sets liveIsEdited, which enables the undo menu item. The toolbar's reset sorts by
 * name and undo returns to the stored user order. Save writes each tile's position as its edit
 * order, hands the list to the view model and navigates back to the area home.
 */
package com.belrolin.android.edin.ui.edittiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.belrolin.android.edin.R;
import com.belrolin.android.edin.ui.navigation.HostActions;

import java.util.List;

public class EditTilesFragment extends Fragment {

    private HostActions actions;

    private static final String ARG_AREA = "areaId";
    /**
     * Long.MAX_VALUE means no area was given.
     */
    private long areaId = Long.MAX_VALUE;

    private EditTilesViewModel tilesViewModel;

    private EditTilesAdapter tilesAdapter;

    /**
     * Whether the shown order differs from the saved one. It is created in onViewCreated, so the
     * drag callback and menu handlers must only run after that.
     */
    MutableLiveData<Boolean> liveIsEdited;

    public class AreaMoveCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            // Drags are started by the adapter's long-press listener through startDrag, so the
            // helper's own long-press detection stays off.
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder) {
            // All four directions, since tiles move across both rows and columns of a grid. The
            // zero swipe flags match swiping being disabled.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView,
                              @NonNull RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getBindingAdapterPosition();
            int toPosition = target.getBindingAdapterPosition();
            // The adapter reorders its list and reports the move. Returning true tells the helper
            // the move happened, so the drag continues from the new position.
            tilesAdapter.itemMoved(fromPosition, toPosition);
            liveIsEdited.postValue(true);
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state here is a drag, as swiping is off.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                if (viewHolder instanceof EditTilesAdapter.AreaViewHolder) {
                    EditTilesAdapter.AreaViewHolder item = (EditTilesAdapter.AreaViewHolder) viewHolder;
                    tilesAdapter.onTileSelected(item);
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView,
                              @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // The drag has ended, so the tile's highlight goes.
            viewHolder.itemView.findViewById(R.id.area_button).setActivated(false);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

    }

    public static EditTilesFragment newInstance(long areaId) {
        EditTilesFragment fragment = new EditTilesFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_AREA, areaId);
        fragment.setArguments(args);
        return fragment;
    }

    public EditTilesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over the arguments, so a recreated fragment keeps its area. Both fall
        // back to Long.MAX_VALUE.
        if (savedInstanceState != null) {
            areaId = savedInstanceState.getLong(ARG_AREA, Long.MAX_VALUE);
        } else {
            if (getArguments() != null) {
                areaId = getArguments().getLong(ARG_AREA, Long.MAX_VALUE);
            }
        }

        tilesAdapter = new EditTilesAdapter();

        // Scoped to the activity, so the list and sort type outlive this fragment's view.
        tilesViewModel = new ViewModelProvider(this.requireActivity()).get(EditTilesViewModel.class);

        actions = (HostActions) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_tiles, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int columns = getResources().getInteger(R.integer.area_span_count);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns, GridLayoutManager.VERTICAL, false);

        RecyclerView areaList = view.findViewById(R.id.area_list);
        areaList.setHasFixedSize(true);
        areaList.setLayoutManager(layoutManager);
        areaList.setAdapter(tilesAdapter);

        // Start from the stored user order before the list observer is attached.
        tilesViewModel.setSortType(EditTilesViewModel.SortType.USER);
        tilesViewModel.getLiveAreaList().observe(this.getViewLifecycleOwner(), areas ->
                tilesAdapter.setAreaList(areas));

        // Install the drag and drop of tiles
        ItemTouchHelper dragTouchHelper = new ItemTouchHelper(new AreaMoveCallback());
        dragTouchHelper.attachToRecyclerView(areaList);
        // This is the listener the adapter calls on a long press.
        tilesAdapter.setDragListener(viewHolder -> dragTouchHelper.startDrag(viewHolder));

        MaterialToolbar toolbar = view.findViewById(R.id.tool_bar);
        MenuItem undoItem = toolbar.getMenu().findItem(R.id.action_undo);
        liveIsEdited = new MutableLiveData<>(false);
        liveIsEdited.observe(this.getViewLifecycleOwner(), edited -> {
            // Undo is enabled only while there are unsaved edits.
            undoItem.setEnabled(edited);
        });

        toolbar.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.action_reset: {
                    // Clears the edit marks and re-sorts by name. This counts as an edit, since
                    // the shown order may now differ from the stored one.
                    tilesViewModel.resetEditOrderOfList();
                    liveIsEdited.postValue(true);
                    tilesViewModel.setSortType(EditTilesViewModel.SortType.LEXICAL);
                    return true;
                }
                case R.id.action_undo: {
                    // Drops all edits and re-sorts by the stored user order.
                    tilesViewModel.resetEditOrderOfList();
                    liveIsEdited.postValue(false);
                    tilesViewModel.setSortType(EditTilesViewModel.SortType.USER);
                    return true;
                }
                case R.id.action_save: {
                    // Nothing is written unless an edit was made, but navigation happens either
                    // way.
                    if (liveIsEdited.getValue()) {
                        List<SortableAreaInfoItem> areas = tilesAdapter.getAreaList();
                        // Mark the edit order of every tile, shown or not, since position has
                        // changed
                        for (int n = 0; n < areas.size(); n++) {
                            // Position in the shown list becomes the edit order, e.g. the third
                            // tile gets 2. The view model then copies it into the user order.
                            areas.get(n).setEditOrder(n);
                        }
                        tilesViewModel.saveEditOrderOfList(areas);
                    }
                    actions.navigateTo(HostActions.Actions.AreaHome, Long.MAX_VALUE, null);
                    return true;
                }
                default:
                    break;
            }
            return false;
        });

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ARG_AREA, areaId);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_tiles, menu);
    }

}
