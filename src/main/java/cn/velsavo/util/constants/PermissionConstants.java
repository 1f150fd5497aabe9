/*
 * Lists the coarse and fine location permissions as one array, for calls that take several
 * permissions.
 */
package cn.velsavo.util.constants;

import android.Manifest;

public class PermissionConstants {
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
}
