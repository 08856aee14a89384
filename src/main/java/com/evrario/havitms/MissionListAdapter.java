/*
 * Keeps its own list of missions with one selected card. setMissionList marks the card whose
 * waybill id matches the one HomeFragment is showing. A tap moves the selection to the tapped
 * card, redraws every row and asks HomeFragment to show that waybill.
 */
package com.evrario.havitms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrario.havitms.home.HomeFragment;
import com.evrario.havitms.model.MissionListModel;

import java.util.ArrayList;

/**
 * The waybill cards of the mission drawer. Tapping a card selects it and shows its task on the
 * home page.
 */
public final class MissionListAdapter extends RecyclerView.Adapter<VH> {
    private final HomeFragment homeFragment;
    private final ArrayList<MissionListModel> missions = new ArrayList<>();

    public MissionListAdapter(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /** null clears the list */
    public void setMissionList(ArrayList<MissionListModel> list) {
        missions.clear();
        if (list != null) missions.addAll(list);
        String shown = homeFragment.getWaybillId();
        for (MissionListModel mission : missions) {
            // Only an equal waybill id selects a card: with shown id "B" over cards A, B and C,
            // just B is selected, and a null shown id selects none.
            mission.setSelected(shown != null && shown.equals(mission.getWaybillId()));
        }
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission_card, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        MissionListModel mission = missions.get(position);
        holder.setData(mission, position == missions.size() - 1, position == 0);
        holder.itemView.setOnClickListener((View view) -> {
            for (MissionListModel item : missions) {
                // Compared by reference, so exactly the tapped object is selected even if two
                // cards share a waybill id.
                item.setSelected(item == mission);
            }
            // The whole list is redrawn because the previously selected card may be at any
            // position.
            notifyDataSetChanged();
            homeFragment.showMission(mission.getWaybillId());
        });
    }

    @Override
    public int getItemCount() {
        return missions.size();
    }
}
