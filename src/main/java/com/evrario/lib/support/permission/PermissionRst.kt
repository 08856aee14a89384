package com.evrario.lib.support.permission

/**
 * The answer to a permission request: which of the permissions are granted and which denied.
 */
class PermissionRst {
    var grantedPermissions: List<String> = emptyList()
    var deniedPermissions: List<String> = emptyList()
}
