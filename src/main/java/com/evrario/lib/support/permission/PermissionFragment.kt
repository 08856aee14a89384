/*
 * Checks a list of runtime permissions when the fragment starts, asks the system for the ones not
 * yet held, and reports the granted and denied lists to a callback before the fragment removes
 * itself. The caller sets permissions and delegatePermissionRst before the fragment starts.
 * onStart runs the check, which either reports right away or issues a request with code 1018. The
 * result comes back through onRequestPermissionsResult and is merged with the permissions found
 * already held. requestingPermissions marks a pending request, so a restart during the system
 * dialog does not ask again.
 */
package com.evrario.lib.support.permission

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PermissionFragment : Fragment() {

    var permissions = arrayListOf<String>()
    var hostedActivity: FragmentActivity? = null
    /**
     * Filled during the check with permissions already held, then placed at the front of the
     * granted list when a request result arrives.
     */
    private val alreadyAuthorizedPermissions = arrayListOf<String>()
    /**
     * Holds exactly the permissions handed to the system; while it is non-empty a request is
     * outstanding.
     */
    private val requestingPermissions = arrayListOf<String>()
    var delegatePermissionRst: ((PermissionRst) -> Unit)? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hostedActivity = activity as FragmentActivity
    }

    override fun onDestroy() {
        hostedActivity = null
        permissions.clear()
        delegatePermissionRst = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start unless a request is still pending, and activity!! throws if the
        // fragment is not attached.
        if (requestingPermissions.isNotEmpty()) return
        checkPermissionsWithFragment(this, activity!!, permissions)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        onPermissionsResult(requestCode, permissions, grantResults)
    }


    private fun onPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Matches the code passed to requestPermissions in checkPermissionsWithFragment; any other
        // code is ignored and the fragment stays attached.
        if (requestCode == 1018) {
            val allowList = arrayListOf<String>()
            allowList.addAll(alreadyAuthorizedPermissions)
            val denyList = arrayListOf<String>()
            // Each requested permission is looked up by name in the returned arrays. One absent
            // from them, as with an empty result, counts as denied. For example, asking for CAMERA
            // and RECORD_AUDIO with only CAMERA granted gives allow = held + [CAMERA] and deny =
            // [RECORD_AUDIO].
            for (permission in requestingPermissions) {
                var isFinded = false
                for (index in grantResults.indices) {
                    val gr = grantResults[index]
                    if (permissions[index] == permission) {
                        if (gr == PermissionChecker.PERMISSION_GRANTED) {
                            allowList.add(permission)
                        } else {
                            denyList.add(permission)
                        }
                        isFinded = true
                        break
                    }
                }
                if (!isFinded) {
                    denyList.add(permission)
                }
            }
            // Cleared before the callback, so the pending marker is gone whether or not a callback
            // is set.
            requestingPermissions.clear()
            delegatePermissionRst?.let {
                val rst = PermissionRst()
                rst.deniedPermissions = denyList
                rst.grantedPermissions = allowList
                it.invoke(rst)
            }
            finish()
        }
    }

    private fun checkPermissionsWithFragment(fragment: Fragment, context: Context, permissions: ArrayList<String>) {
        val permissionsShouldRequested = arrayListOf<String>()
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        val targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion
        for (permission in permissions) {
            // Below API 23 permissions are granted at install time, so each one is recorded as
            // already authorized.
            if (Build.VERSION.SDK_INT >= 23) {
                val permissionCheckResult = if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    // targetSdkVersion >= 23, 使用 Context.checkSelfPermission
                    context.checkSelfPermission(permission)
                } else {
                    // targetSdkVersion < 23, 使用 PermissionChecker.checkSelfPermission
                    PermissionChecker.checkSelfPermission(context, permission)
                }
                if (permissionCheckResult != PermissionChecker.PERMISSION_GRANTED) {
                    permissionsShouldRequested.add(permission)
                } else {
                    alreadyAuthorizedPermissions.add(permission)
                }
            } else {
                alreadyAuthorizedPermissions.add(permission)
            }
        }
        if (permissionsShouldRequested.isNotEmpty()) {
            // Replaces any previous set so the result handler matches only this request.
            requestingPermissions.clear()
            requestingPermissions.addAll(permissionsShouldRequested)
            fragment.requestPermissions(permissionsShouldRequested.toTypedArray(), 1018)
        } else {
            delegatePermissionRst?.let {
                val rst = PermissionRst()
                // Nothing needed requesting, so the whole input list is reported as granted: a
                // copy, since onDestroy clears the fragment's own list.
                rst.grantedPermissions = ArrayList(permissions)
                it.invoke(rst)
            }
            finish()
        }
    }


    private fun finish() {
        // Does nothing once hostedActivity is null, as after onDestroy; commit schedules the
        // removal rather than running it immediately.
        hostedActivity?.supportFragmentManager?.apply {
            beginTransaction().run {
                remove(this@PermissionFragment)
                commit()
            }
        }
    }
}
