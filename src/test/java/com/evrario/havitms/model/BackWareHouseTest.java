/*
 * Parses a task JSON with Gson into MissionTaskModel and checks the three BackWareHouseModelKt
 * converters. The header is built from the warehouse fields, there is one row per basket with its
 * cntIn as a string, and each basket gets a list of its stations' names and values.
 */
package com.evrario.havitms.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;

public class BackWareHouseTest {
    private static final String TASK = "{\"storageCoordinate\":\"30.274, 120.155\",\"storageAddress\":\"杭州北仓\","
            + "\"expectDoneTime\":\"18:30\",\"feedbackTotal\":["
            + "{\"basketName\":\"冷藏筐\",\"cntIn\":12,\"stations\":[{\"name\":\"南站\",\"value\":\"7\"},{\"name\":\"东站\",\"value\":\"5\"}]},"
            + "{\"basketName\":\"周转箱\",\"cntIn\":3,\"stations\":[]}]}";

    @Test
    public void theReturnPageShowsTheWarehouseAndEachBasketWithItsStations() {
        MissionTaskModel task = new Gson().fromJson(TASK, MissionTaskModel.class);

        BackWHDetailHeader header = BackWareHouseModelKt.convertHeaderData(task);
        // The coordinate is split at the comma with no trimming: latitude 30.274 and longitude "
        // 120.155", which keeps its leading space. The header takes them as longitude first, then
        // latitude.
        assertEquals(new BackWHDetailHeader("返回仓库", "杭州北仓", "18:30", " 120.155", "30.274"), header);

        ArrayList<BackWHDetailContent1> rows = BackWareHouseModelKt.convertContentList(task);
        assertEquals(new BackWHDetailContent1("冷藏筐", "12", false), rows.get(0));
        assertEquals(new BackWHDetailContent1("周转箱", "3", false), rows.get(1));

        ArrayList<ArrayList<BackWHDetailContent2>> stations = BackWareHouseModelKt.convertSubContentList(task);
        assertEquals(new BackWHDetailContent2("东站", "5"), stations.get(0).get(1));
        assertTrue(stations.get(1).isEmpty());
    }

    @Test
    public void noBasketsGiveEmptyListsAndABadCoordinateEmptyOnes() {
        // A fresh model has no baskets, and a coordinate with no comma, such as unknown, gives
        // empty strings for both parts.
        MissionTaskModel task = new MissionTaskModel();
        task.setStorageCoordinate("unknown");
        assertTrue(BackWareHouseModelKt.convertContentList(task).isEmpty());
        assertTrue(BackWareHouseModelKt.convertSubContentList(task).isEmpty());
        BackWHDetailHeader header = BackWareHouseModelKt.convertHeaderData(task);
        assertEquals("", header.getLatitude());
        assertEquals("", header.getLongitude());
    }
}
