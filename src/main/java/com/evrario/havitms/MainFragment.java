/*
 * Hosts a two-page pager (the home page and the user center) that a custom tab bar switches, plus
 * a side drawer that lists missions. onViewCreated builds the pager and the drawer's list, then
 * the tabs, then the drawer listener. Selecting a tab turns the pager and marks that tab's icon
 * and text as selected. Each time the drawer opens, the mission list is fetched and handed to an
 * adapter that holds the same HomeFragment instance shown as page 0. Event-bus codes open or close
 * the drawer or recolor the tab bar, and the new-message manager shows or hides a notice on the
 * second tab.
 */
package com.evrario.havitms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.solrodor.commonui.toast.ToastHelper;
import com.evrario.havitms.base.BaseFragment;
import com.evrario.havitms.base.ResponseStatus;
import com.evrario.havitms.eventbus.EventBean;
import com.evrario.havitms.eventbus.EventBusMessageManager;
import com.evrario.havitms.home.HomeFragment;
import com.evrario.havitms.home.data.MissionRepository;
import com.evrario.havitms.manager.NewMsgTaskManager;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.usercenter.UserCenterFragment;
import com.evrario.lib_ui_view_loadingprogress.LoadingProgressView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.Subscribe;

/**
 * Looked-up views are cached for the life of one view hierarchy, and the cache is emptied in
 * onDestroyView.
 */
public final class MainFragment
        extends BaseFragment
        implements NewMsgTaskManager.MsgNoticeUpdateListener {
    /**
     * Index order is the page order, and it must match the tab order: index 0 is the home page,
     * index 1 is the user center.
     */
    private ArrayList<Fragment> fragmentArray;
    private HomeFragmentPagerAdapter pagerAdapter;
    private MissionListAdapter missionListAdapter;
    /**
     * A single instance serves as pager page 0 and is also passed to the mission list adapter, so
     * drawer items act on the fragment that is actually displayed.
     */
    private final HomeFragment homeFragment = new HomeFragment();
    /**
     * Maps a view id to the view found for it. A null entry counts as a miss, so that id is looked
     * up again on the next call.
     */
    private HashMap viewCache;

    /**
     * Inflates one custom tab view and sets its label. The icon is set only when iconRes is
     * non-null, and its selected state is toggled later by updateTabSelectedStatus.
     */
    private final View createTabItem(CharSequence text, Integer iconRes) {
        View view = getLayoutInflater().inflate(R.layout.home_tab_item, null);
        View view2 = view.findViewById(R.id.home_tab_text);
        ((TextView)view2).setText(text);
        if (iconRes != null) {
            ((ImageView)view.findViewById(R.id.home_tab_icon)).setImageResource(iconRes.intValue());
        }
        return view;
    }

    /**
     * Walks every tab and marks a tab selected only when its position equals selTab's. With tabs 0
     * and 1 and selTab at position 1, tab 0 is cleared and tab 1 is set. A null selTab clears
     * every tab, and tabs without a custom view are skipped.
     */
    private final void updateTabSelectedStatus(TabLayout tabs, TabLayout.Tab selTab) {
        int tabCount = tabs.getTabCount();
        int i = 0;
        while (i < tabCount) {
            ImageView imageView;
            TextView textView;
            TabLayout.Tab tab = tabs.getTabAt(i);
            View customView = tab != null ? tab.getCustomView() : null;
            if (customView != null) {
                textView = (TextView)customView.findViewById(R.id.home_tab_text);
            } else {
                textView = null;
            }
            if (customView != null) {
                imageView = (ImageView)customView.findViewById(R.id.home_tab_icon);
            } else {
                imageView = null;
            }
            boolean isSelected = selTab != null && i == selTab.getPosition();
            if (imageView != null) {
                imageView.setSelected(isSelected);
            }
            if (textView != null) {
                textView.setSelected(isSelected);
            }
            ++i;
        }
    }

    /**
     * Turns the pager to the page at the tab's index, which works because fragmentArray and the
     * tabs share the same order.
     */
    private final void selectPage(int position) {
        HomeViewPager homeViewPager = (HomeViewPager)findCachedView(R.id.homeViewPager);
        homeViewPager.setCurrentItem(position);
        // the mission drawer is locked closed while the user center page is shown
        ((DrawerLayout)findCachedView(R.id.drawerlayout)).setDrawerLockMode(position == 1 ? 1 : 0);
    }

    /**
     * Targets tab index 1. It returns quietly when the tab bar is not found (no view) or has fewer
     * than two tabs, for example when a notice update arrives before initTabLayout has run.
     */
    private final void setUserCenterNoticeVisible(boolean isShowNotice) {
        TabLayout tab_layout = (TabLayout)findCachedView(R.id.tab_layout);
        if (tab_layout == null || tab_layout.getTabCount() <= 1) return;
        TabLayout.Tab tab = tab_layout.getTabAt(1);
        View view = null;
        View customView = null;
        if (tab != null) {
            customView = tab.getCustomView();
        }
        if (customView != null) {
            view = customView.findViewById(R.id.home_tab_notice);
        }
        View userCenterNotice = view;
        if (isShowNotice) {
            if (userCenterNotice == null) return;
            userCenterNotice.setVisibility(View.VISIBLE);
        } else {
            if (userCenterNotice == null) return;
            userCenterNotice.setVisibility(View.GONE);
        }
    }

    /**
     * The null check covers bus events that arrive while no view exists, because the fragment
     * stays registered from onCreate to onDestroy.
     */
    private final void openMissionMenu() {
        DrawerLayout drawerlayout = (DrawerLayout)findCachedView(R.id.drawerlayout);
        if (drawerlayout == null) return;
        drawerlayout.openDrawer((ConstraintLayout)findCachedView(R.id.drawer));
    }

    private final void closeMissionMenu() {
        DrawerLayout drawerlayout = (DrawerLayout)findCachedView(R.id.drawerlayout);
        if (drawerlayout == null) return;
        drawerlayout.closeDrawer((ConstraintLayout)findCachedView(R.id.drawer));
    }

    /**
     * Only onDrawerOpened does anything: every opening starts a new fetch of the mission list.
     */
    private final void initDrawerLayout() {
        ((DrawerLayout)findCachedView(R.id.drawerlayout)).addDrawerListener((DrawerLayout.DrawerListener)new DrawerLayout.DrawerListener(){

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                MainFragment.this.refreshMissionList();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * The repository callback gets OnStart, then a success or failure result, then OnFinish, and
     * the spinner is shown on start and hidden on finish. Each branch returns Unit.INSTANCE
     * because the callback is a Kotlin function type.
     */
    private final void refreshMissionList() {
        new MissionRepository().fetchMissionList(status -> {
            if (status instanceof ResponseStatus.OnStart) {
                MainFragment.this.showSmallLoading();
            } else if (status instanceof ResponseStatus.ResultSuccess) {
                ResponseStatus.ResultSuccess success = (ResponseStatus.ResultSuccess) status;
                Log.e("success:model", String.valueOf(success.getModel()));
                MissionListAdapter adapter = MainFragment.this.missionListAdapter;
                if (adapter != null) {
                    Object data = success.getModel();
                    // A model that is not an ArrayList reaches the adapter as null instead of
                    // causing a cast failure.
                    adapter.setMissionList((ArrayList) (!(data instanceof ArrayList) ? null : data));
                }
            } else if (status instanceof ResponseStatus.ResultFailure) {
                ResponseStatus.ResultFailure failure = (ResponseStatus.ResultFailure) status;
                Log.e("failure:model", String.valueOf(failure.getModel()));
                Object error = failure.getModel();
                ToastHelper toastHelper;
                String message;
                // The toast text comes from the Throwable's message or from the
                // MotherResultModel's errmsg. Any other model type gets a fixed fallback text.
                if (error instanceof Throwable) {
                    toastHelper = ToastHelper.getInstance();
                    message = ((Throwable) failure.getModel()).getMessage();
                } else {
                    if (!(error instanceof MotherResultModel)) {
                        ToastHelper.getInstance().showToast("\u83b7\u53d6\u5931\u8d25");
                        // Returns early because the fallback toast has already been shown, so the
                        // shared showToast below is not reached.
                        return Unit.INSTANCE;
                    }
                    toastHelper = ToastHelper.getInstance();
                    message = ((MotherResultModel) failure.getModel()).getErrmsg();
                }
                toastHelper.showToast(message);
            } else if (status instanceof ResponseStatus.OnFinish) {
                MainFragment.this.hideSmallLoading();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Must run before initTabLayout so the pager has its adapter before any tab selection calls
     * selectPage.
     */
    private final void initFragment() {
        HomeViewPager homeViewPager = (HomeViewPager)findCachedView(R.id.homeViewPager);
        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs never tears
        // down either one.
        homeViewPager.setOffscreenPageLimit(2);
        this.fragmentArray = CollectionsKt.arrayListOf(new Fragment[]{this.homeFragment, new UserCenterFragment()});
        FragmentManager fragmentManager = this.getChildFragmentManager();
        ArrayList<Fragment> arrayList = this.fragmentArray;
        // The child fragment manager nests both pages inside this fragment's lifecycle.
        this.pagerAdapter = new HomeFragmentPagerAdapter(fragmentManager, arrayList);
        HomeViewPager homeViewPager2 = (HomeViewPager)findCachedView(R.id.homeViewPager);
        homeViewPager2.setAdapter((PagerAdapter)this.pagerAdapter);
        this.missionListAdapter = new MissionListAdapter(this.homeFragment);
        RecyclerView rvMenu = (RecyclerView)findCachedView(R.id.rvMenu);
        rvMenu.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(this.getContext()));
        RecyclerView rvMenu2 = (RecyclerView)findCachedView(R.id.rvMenu);
        rvMenu2.setAdapter((RecyclerView.Adapter)this.missionListAdapter);
    }

    /**
     * Both tabs are added before the listener is registered, so the listener reacts only to
     * selections made after setup.
     */
    private final void initTabLayout() {
        ((TabLayout)findCachedView(R.id.tab_layout)).addTab(((TabLayout)findCachedView(R.id.tab_layout)).newTab().setCustomView(this.createTabItem((CharSequence)"\u5f53\u524d\u4efb\u52a1", Integer.valueOf(R.drawable.sel_home_tab_mission))));
        ((TabLayout)findCachedView(R.id.tab_layout)).addTab(((TabLayout)findCachedView(R.id.tab_layout)).newTab().setCustomView(this.createTabItem((CharSequence)"\u4e2a\u4eba\u4e2d\u5fc3", Integer.valueOf(R.drawable.sel_home_tab_usercenter))));
        ((TabLayout)findCachedView(R.id.tab_layout)).addOnTabSelectedListener((TabLayout.BaseOnTabSelectedListener)new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A null tab falls back to page 0.
                MainFragment.this.selectPage(tab != null ? tab.getPosition() : 0);
                TabLayout tab_layout = (TabLayout)MainFragment.this.findCachedView(R.id.tab_layout);
                MainFragment.this.updateTabSelectedStatus(tab_layout, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Returns null when the fragment has no view, so callers that run outside the view lifetime
     * must check the result.
     */
    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(i);
        if (view != null) return view;
        View view2 = this.getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(i);
        this.viewCache.put(i, view);
        return view;
    }

    public final void showSmallLoading() {
        LoadingProgressView ivSmallLoading = (LoadingProgressView)findCachedView(R.id.ivSmallLoading);
        ivSmallLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the "data" string extra and passes it as the URL of the message detail screen. It does
     * nothing if the fragment is not attached to an activity.
     */
    public final void operatePushIntent(Intent intent) {
        String url = intent.getStringExtra("data");
        FragmentActivity activity = this.getActivity();
        if (activity == null) return;
        NavigationKt.navigateToMessageDetail((Activity) activity, url);
    }

    @Override
    public void onMsgNoticeUpdate(boolean hasNewMsg) {
        this.setUserCenterNoticeVisible(hasNewMsg);
    }

    public final void hideSmallLoading() {
        LoadingProgressView ivSmallLoading = (LoadingProgressView)findCachedView(R.id.ivSmallLoading);
        if (ivSmallLoading == null) return;
        ivSmallLoading.setVisibility(View.GONE);
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache == null) return;
        this.viewCache.clear();
    }

    /**
     * Registration is tied to the fragment lifetime, not the view lifetime, so callbacks can
     * arrive while no view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusMessageManager.INSTANCE.registerObserver(this);
        NewMsgTaskManager.INSTANCE.addListener((NewMsgTaskManager.MsgNoticeUpdateListener)this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusMessageManager.INSTANCE.unRegisterObserver(this);
        NewMsgTaskManager.INSTANCE.removeListener((NewMsgTaskManager.MsgNoticeUpdateListener)this);
    }

    /**
     * Dropping the cache keeps a re-created view from being served views of the destroyed
     * hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * 403 closes the drawer, 402 opens it, 100 and 102 set the tab bar to the theme background,
     * and 101 sets it to white. Other codes are ignored.
     */
    @Subscribe
    public final void onReceiveMessage(EventBean event) {
        switch (event.getCode()) {
            case 403: {
                this.closeMissionMenu();
                return;
            }
            case 402: {
                this.openMissionMenu();
                return;
            }
            case 100: 
            case 102: {
                TabLayout tab_layout = (TabLayout)this.findCachedView(R.id.tab_layout);
                if (tab_layout == null) return;
                tab_layout.setBackgroundColor(this.getResources().getColor(R.color.theme_background));
                return;
            }
            case 101: {
                TabLayout tab_layout = (TabLayout)this.findCachedView(R.id.tab_layout);
                if (tab_layout == null) return;
                tab_layout.setBackgroundColor(this.getResources().getColor(R.color.white));
                return;
            }
        }
    }

    /**
     * Order matters: the pager and list first, then the tabs that drive the pager, then the drawer
     * listener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initFragment();
        this.initTabLayout();
        this.initDrawerLayout();
    }
}
