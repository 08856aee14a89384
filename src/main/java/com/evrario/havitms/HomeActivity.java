package com.evrario.havitms;

import android.content.Intent;
import android.os.Bundle;

import com.evrario.havitms.base.BaseActivity;

/**
 * The screen after login: hosts MainFragment (task and user-centre tabs, the mission drawer) and
 * hands it a notice's intent (extra "data", the message url).
 */
public final class HomeActivity extends BaseActivity {
    private MainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mainFragment = new MainFragment();
        loadRootFragment(R.id.home_container, mainFragment, true, false);
        operatePushIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        operatePushIntent(intent);
    }

    private void operatePushIntent(Intent intent) {
        if (intent != null && intent.hasExtra("data")) {
            getSupportFragmentManager().executePendingTransactions();
            mainFragment.operatePushIntent(intent);
        }
    }
}
