package com.evrario.havitms.model;

import com.evrario.havitms.location.LatLngSplitter;

import java.util.ArrayList;
import java.util.List;


public final class BackWareHouseModelKt {
    public static final ArrayList<BackWHDetailContent1> convertContentList(MissionTaskModel taskModel) {
        List<FeedbackTotalItem> feedbackTotal = taskModel.getFeedbackTotal();
        if (feedbackTotal == null) {
            feedbackTotal = new ArrayList<>();
        }
        List<FeedbackTotalItem> list = feedbackTotal;
        ArrayList<BackWHDetailContent1> arrayList2 = new ArrayList<>();
        for (FeedbackTotalItem feedbackTotalItem : list) {
            arrayList2.add(new BackWHDetailContent1(feedbackTotalItem.getBasketName(), String.valueOf(feedbackTotalItem.getCntIn()), false));
        }
        return arrayList2;
    }

    public static final BackWHDetailHeader convertHeaderData(MissionTaskModel taskModel) {
        List<String> splitCoordinate = LatLngSplitter.splitLatLngCharseq(taskModel.getStorageCoordinate());
        return new BackWHDetailHeader("返回仓库", taskModel.getStorageAddress(), taskModel.getExpectDoneTime(), splitCoordinate.get(1), splitCoordinate.get(0));
    }

    public static final ArrayList<ArrayList<BackWHDetailContent2>> convertSubContentList(MissionTaskModel taskModel) {
        List<FeedbackTotalItem> feedbackTotal = taskModel.getFeedbackTotal();
        if (feedbackTotal == null) {
            feedbackTotal = new ArrayList<>();
        }
        List<FeedbackTotalItem> list = feedbackTotal;
        ArrayList arrayList2 = new ArrayList();
        for (FeedbackTotalItem feedbackTotalItem : list) {
            arrayList2.add(new ArrayList(feedbackTotalItem.getStations()));
        }
        return arrayList2;
    }
}
