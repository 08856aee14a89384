/*
 * Shows the upgrade dialog and downloads the APK while the dialog tracks progress. When the
 * download is done it opens the system installer on the file. A failed download shows a toast and
 * closes the screen. start() reaches this screen through the Application saved by init(), so init
 * must run first, or start does nothing.
 */
package com.evrario.havitms.upgrade

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.evrario.havitms.model.VersionModel
import com.solrodor.commonui.dialog.DialogUtils
import com.solrodor.commonui.toast.ToastHelper
import java.io.File

/**
 * Installs a newer version: downloads the APK while the upgrade dialog shows the progress, then
 * hands it to the installer. A forced version can't be cancelled.
 */
class UpgradeActivity : AppCompatActivity() {
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a download url there is nothing to install, so the screen closes right away.
        val url = intent.getStringExtra(EXTRA_URL) ?: return finish()
        // a forced version offers no cancel button
        val cancel = if (intent.getBooleanExtra(EXTRA_FORCE, false)) null else View.OnClickListener {
            dialog?.dismiss()
            finish()
        }
        dialog = DialogUtils.createUpgradeDialog(
            this, intent.getStringExtra(EXTRA_VERSION), intent.getStringExtra(EXTRA_DESC),
            intent.getStringExtra(EXTRA_SIZE), cancel
        ).apply { show() }
        download(url)
    }

    private fun download(url: String) {
        // The APK goes to the app's external files folder, or to internal storage when that isn't
        // available. Any earlier file of the same name is removed before the download.
        val apk = File(getExternalFilesDir(null) ?: filesDir, "havitms.apk")
        apk.delete()
        DownloadTask(url, apk, null, object : DownloadTask.DownloadListener {
            override fun onSuccess() {
                DialogUtils.updateProgress(100)
                // from Android 7 on a file uri in an intent throws, and the installer takes a
                // content uri; before that it takes only the file
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority must match a FileProvider declared for this package with that
                    // name, or getUriForFile throws.
                    FileProvider.getUriForFile(this@UpgradeActivity, "$packageName.fileprovider", apk)
                } else {
                    Uri.fromFile(apk)
                }
                // NEW_TASK and the read grant let the installer open the content uri.
                startActivity(Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }

            override fun onProgress(percent: Int) {
                DialogUtils.updateProgress(percent)
            }

            // Shows a toast, then closes the dialog and the screen, also for a forced version.
            override fun onFailure(ex: Exception?) {
                ToastHelper.getInstance().showToast("下载失败，请稍后重试")
                dialog?.dismiss()
                finish()
            }
        }).execute()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_VERSION = "version"
        private const val EXTRA_DESC = "desc"
        private const val EXTRA_SIZE = "size"
        private const val EXTRA_FORCE = "force"
        /**
         * Set by init; start keeps no other context, so it uses the Application and needs
         * NEW_TASK.
         */
        private var application: Application? = null

        fun init(application: Application) {
            this.application = application
        }

        /**
         * isForce "1" becomes the force extra, and any other value, or null, leaves the dialog
         * cancellable. A null url passes through and makes onCreate finish.
         */
        fun start(ver: VersionModel) {
            val context = application ?: return
            context.startActivity(Intent(context, UpgradeActivity::class.java)
                .putExtra(EXTRA_URL, ver.url)
                .putExtra(EXTRA_VERSION, ver.version)
                .putExtra(EXTRA_DESC, ver.desc)
                .putExtra(EXTRA_SIZE, ver.size)
                .putExtra(EXTRA_FORCE, "1" == ver.isForce)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
