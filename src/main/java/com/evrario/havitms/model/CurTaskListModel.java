package com.evrario.havitms.model;

import java.util.ArrayList;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"Lcom/evrario/havitms/model/CurTaskListModel;",
        "Ljava/util/ArrayList;", "Lcom/evrario/havitms/model/CurTaskModel;", "Lkotlin/collections/ArrayList;", "()V",
        "app_sfRelease"})
public final class CurTaskListModel extends ArrayList<CurTaskModel> {
    public boolean contains(CurTaskModel model) {
        return super.contains((Object) model);
    }

    // Only CurTaskModel elements can match
    @Override
    public final boolean contains(Object element) {
        if (element instanceof CurTaskModel) {
            return contains((CurTaskModel) element);
        }
        return false;
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(CurTaskModel model) {
        return super.indexOf((Object) model);
    }

    @Override
    public final int indexOf(Object element) {
        if (element instanceof CurTaskModel) {
            return indexOf((CurTaskModel) element);
        }
        return -1;
    }

    public int lastIndexOf(CurTaskModel model) {
        return super.lastIndexOf((Object) model);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof CurTaskModel) {
            return lastIndexOf((CurTaskModel) element);
        }
        return -1;
    }

    @Override
    public final CurTaskModel remove(int i) {
        return removeAt(i);
    }

    public boolean remove(CurTaskModel model) {
        return super.remove((Object) model);
    }

    @Override
    public final boolean remove(Object element) {
        if (element instanceof CurTaskModel) {
            return remove((CurTaskModel) element);
        }
        return false;
    }

    public CurTaskModel removeAt(int i) {
        return super.remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
