package com.evrario.havitms.model;

import com.evrario.havitms.location.CoordinateUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\"\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u001e\u0010\0\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u00032\u0006\u0010\u0004\u001a\u00020\u0005\u001a\u000e\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u0004\u001a\u00020\u0005\u001a4\u0010\b\u001a(\u0012\n\u0012\b\u0012\u0004\u0012\u00020\t0\u00010\u0001j\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\t0\u0001j\b\u0012\u0004\u0012\u00020\t`\u0003`\u00032\u0006\u0010\u0004\u001a\u00020\u0005\u00a8\u0006\n", d2 = {"convertContentList",
        "Ljava/util/ArrayList;", "Lcom/evrario/havitms/model/BackWHDetailContent1;", "Lkotlin/collections/ArrayList;",
        "taskModel", "Lcom/evrario/havitms/model/MissionTaskModel;", "convertHeaderData",
        "Lcom/evrario/havitms/model/BackWHDetailHeader;", "convertSubContentList",
        "Lcom/evrario/havitms/model/BackWHDetailContent2;", "app_sfRelease"})
public final class BackWareHouseModelKt {
    public static final ArrayList<BackWHDetailContent1> convertContentList(MissionTaskModel taskModel) {
        List<FeedbackTotalItem> feedbackTotal = taskModel.getFeedbackTotal();
        if (feedbackTotal == null) {
            feedbackTotal = new ArrayList<>();
        }
        List<FeedbackTotalItem> list = feedbackTotal;
        ArrayList<BackWHDetailContent1> arrayList2 = new ArrayList<>();
        for (FeedbackTotalItem feedbackTotalItem : list) {
            arrayList2.add(new BackWHDetailContent1(feedbackTotalItem.getBasketName(), String.valueOf(feedbackTotalItem.getCntIn()), false, 4, null));
        }
        return arrayList2;
    }

    public static final BackWHDetailHeader convertHeaderData(MissionTaskModel taskModel) {
        List<String> splitCoordinate = CoordinateUtils.splitCoordinate(taskModel.getStorageCoordinate());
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
