package com.evrario.lib.application;

import android.app.Application;

import com.evrario.lib.app.ApplicationHolder;
import com.evrario.uatu2.Uatu2;
import com.evrario.uatu2.model.init.Uatu2Config;
import com.evrario.uatu2.model.init.Uatu2Setting;

/**
 * Base Application of the libraries: holds the Application for them and starts uatu2 logging.
 */
public class SFApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHolder.instance.setApplication(this);
        Uatu2.instance.init(new Uatu2Config(null), new Uatu2Setting());
    }
}
