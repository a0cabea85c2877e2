/*
 * Checks, on an in-memory Room database that each test builds and closes itself, that the merge
 * inserts replace an existing row instead of adding a second one.
 */
package com.belrolin.android.edin.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The DAOs on the app's database, called as the live repository calls them. */
@RunWith(RobolectricTestRunner.class)
public class EdinDatabaseTest {

    @Test
    public void mergeInsertsReplaceAnAreaNumbersItemAndKeepOneTileOrderPerArea() {
        // allowMainThreadQueries lets the DAOs run synchronously on the test thread.
        EdinDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EdinDatabase.class)
                .allowMainThreadQueries().build();
        db.siteItemDao().insert(new SiteItemEntity("Site"));
        // The site's generated id is read back through the DAO so the NPU row can refer to it.
        long siteId = db.siteItemDao().findAllSiteItems().get(0).getSiteId();
        db.npuInfoDao().insert(new NpuInfoEntity(siteId, "127.0.0.1"));
        long npuId = db.npuInfoDao().findAllNpuInfoForSite(siteId).get(0).getNpuId();
        db.areaIdDao().insertAreaIdWithMerge(siteId, "Hall");
        db.areaIdDao().insertAreaIdWithMerge(siteId, "Lobby");

        // Two merges for the same NPU and area number 3 must leave one row, holding the later
        // name, Lobby.
        db.areaItemDao().insertAreaItemWithMerge(npuId, 3, "Hall");
        db.areaItemDao().insertAreaItemWithMerge(npuId, 3, "Lobby");
        List<AreaItemEntity> items = db.areaItemDao().findAllAreaItemsByNpuId(npuId);
        assertEquals(1, items.size());
        assertEquals("Lobby", items.get(0).getAreaName());

        // The second call differs only in the case of the area name, yet one tile order remains
        // for the user, so the merge matches names regardless of case.
        db.tileOrderDao().insertTileOrderWithMerge(siteId, "installer", "Hall", 1);
        db.tileOrderDao().insertTileOrderWithMerge(siteId, "installer", "HALL", 2);
        assertEquals(1, db.tileOrderDao().findAllItemsForUser(siteId, "installer").size());
        db.close();
    }
}
