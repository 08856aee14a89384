/*
 * Sets up the process-wide application object. It stores itself in a static holder and then, only
 * when running in the app's main process, starts crash reporting, plugins, login UI, polling,
 * location, analytics, dialog and toast styling, and the message service. Other processes of the
 * app only get MultiDex installed and the instance set. Login UI setup is called directly with the
 * ID from the holder and also from the OAID provider's callback. On Android 12 and later, that
 * callback also hands the same ID to the analytics SDK.
 */
package com.evrario.havitms

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.multidex.MultiDex
import com.baidu.mobstat.StatService
import com.solrodor.commonui.toast.ToastHelper
import com.solrodor.ghostinmatrix.lib_android_shadow.ShadowLauncher
import com.solrodor.libpasscore.InitConfig
import com.solrodor.mapsdk.location.AppLocationManager
import com.solrodor.passui.PassUiLauncher
import com.solrodor.polling.PollingHelper
import com.evrario.havitms.plugin.PluginInitializer
import com.evrario.havitms.push.NewMessageService
import com.evrario.havitms.upgrade.UpgradeActivity
import com.evrario.lib.application.SFApplication
import com.evrario.lib.common.oaid.CuidHolder
import com.evrario.lib.common.oaid.OaidProvider
import com.evrario.lib.common.wrapper.ContextExtKt
import com.evrario.lib.nxdesign.dialog.NXDialog
import com.evrario.lib.nxdesign.toast.NXToast
import com.tencent.bugly.crashreport.CrashReport

class SfApplication : SFApplication() {
    companion object {
        /**
         * Assigned at the start of onCreate in every process, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: SfApplication
    }

    private fun initLogReport() {
        val context: Context = this
        CrashReport.UserStrategy(context).run {
            // Crash reports are tagged with the device ID from the app's ID helper, and the app ID
            // is looked up by the key BUGLY_APPID; debug mode follows the build flag.
            setDeviceID(ContextExtKt.getCuid(ContextExtKt.getSf(context)))
            // Inside run, this refers to the UserStrategy, so the strategy carrying the device ID
            // is what is passed as the last argument.
            CrashReport.initCrashReport(
                applicationContext,
                ContextExtKt.metaDataString(ContextExtKt.getSf(context), "BUGLY_APPID"),
                BuildFlags.debugEnabled,
                this
            )
        }
    }

    /**
     * Check if the current process is a main process. If not, ignore some time-consuming initialization process.
     */
    private fun isMainProcess(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val mainProcessName = this.packageName
        val myPid: Int = android.os.Process.myPid()
        // A process matches only if both its PID equals ours and its name equals the package name,
        // so a secondary process named like package:suffix fails the name check.
        for (info: ActivityManager.RunningAppProcessInfo in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Secondary dex files are loaded here, before onCreate, so classes outside the primary dex
        // are available to the initialisation that follows.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the process check, so the instance exists in secondary processes too.
        instance = this
        if (isMainProcess()) {
            initLogReport()
            PluginInitializer.init(this)

            OaidProvider.instance.init {
                val secret: String = CuidHolder.instance.getCuid()
                val initConfig: InitConfig =
                    InitConfig.InitConfigBuilder().setSecret(secret).build()
                PassUiLauncher.init(this@SfApplication, initConfig)

                //百度统计设置为OAID
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The ID sent to analytics as OAID is the same holder value used as the login
                    // secret above.
                    val oaid = CuidHolder.instance.getCuid()
                    StatService.setOaid(this@SfApplication, oaid)
                }
            }

            UpgradeActivity.init(this)
            ToastHelper.setApplication(this)
            val secret: String = CuidHolder.instance.getCuid()
            val initConfig: InitConfig =
                InitConfig.InitConfigBuilder().setSecret(secret).build()
            PassUiLauncher.init(this, initConfig)
            PollingHelper.init(this)
            AppLocationManager.getInstance().init(this)
            StatService.start(this)
            NXDialog.init(this, R.color.color_app_blue, R.drawable.inputbox_cursor_xxhdpi)
            NXToast.INSTANCE.init(this, 3000)
            // ShadowLauncher is given the service class that is started just below.
            ShadowLauncher.init(instance, NewMessageService::class.java)
// 开启服务
            try {
                // From Android 8.0 on, the service is started with startForegroundService, which
                // requires the service to call startForeground soon after; older versions use
                // startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(Intent(applicationContext, NewMessageService::class.java))
                } else {
                    startService(Intent(this, NewMessageService::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
