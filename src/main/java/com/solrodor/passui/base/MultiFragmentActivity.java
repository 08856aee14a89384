/*
 * Activity that keeps several fragments in one container and switches between them by hiding the
 * current one and adding or showing the target, so each fragment keeps its views and state.
 * onCreate applies the theme, sets the shared layout, finds the title bar and reads the
 * "alternative" extra before calling initViews. titleBar is only set at that point, so
 * showFragment and setLeftClickListener work from initViews onward. currentFragment records which
 * fragment is visible between switches.
 */
package com.solrodor.passui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.solrodor.passui.R2;
import com.solrodor.passui.widget.MyTitleBar;

public abstract class MultiFragmentActivity extends FragmentActivity{

    protected MyTitleBar titleBar;
    protected FragmentTransaction transaction;
    /**
     * Defaults to true when the launching intent carries no "alternative" extra.
     */
    private boolean alternative = true;
    private Fragment currentFragment;

    protected abstract void initViews();

    /**
     * 设置左上角控件点击响应
     *
     * @param listener
     */
    protected void setLeftClickListener(View.OnClickListener listener) {
        titleBar.setLeftOnClickListener(listener);
        titleBar.setVisibility(View.VISIBLE);

    }


    /**
     * 切换Fragment
     *
     * @param to
     */
    protected void switchFragment(Fragment to) {
        // Each switch uses a new transaction; the field only keeps the latest one.
        transaction = getSupportFragmentManager().beginTransaction();

        if(currentFragment != null){
            transaction.hide(currentFragment);
        }

        // Adding a fragment that is already added would throw, so a fragment seen before is shown
        // instead.
        if (!to.isAdded()) {    // 先判断是否添加过
            transaction.add(R2.Id.layout_content, to);  // 隐藏当前的fragment，添加下一个到Activity中
        } else {
            transaction.show(to);   // 显示下一个
        }
        currentFragment = to;

        transaction.commit();
    }

    /**
     * 展示Fragment
     *
     * @param to
     * @param titleContent
     */
    protected void showFragment(Fragment to,String titleContent){
        titleBar.setTitleContent(titleContent);
        switchFragment(to);

    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public boolean isAlternative() {
        return alternative;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before any views are built.
        setTheme(R2.Style.PassTheme);
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_multifragment);
        titleBar = (MyTitleBar) findViewById(R2.Id.title_bar);
        alternative = getIntent().getBooleanExtra("alternative",true);

        initViews();
    }
}
