/*
 * Asks PermissionHelper.request for the location and camera groups in one call, then feeds back a
 * system answer that allows location and refuses the camera. The test checks how the helper splits
 * that answer. Granted permissions go to onGranted with all=false, since not everything was
 * allowed. Refused ones go to onDenied with never=true. Each callback is recorded as a string, so
 * both order and content are compared at once.
 */
package com.talvovan.mobile.common.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pages ask for permission groups through PermissionHelper and act on the user's answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionHelperTest {

    @Test
    fun userAnswerReachesCallbackSplitIntoGrantedAndDeniedForGood() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        PermissionHelper.request(activity, object : IPermission.PermissionCallback {
            override fun onGranted(permissions: List<String>?, all: Boolean) {
                answers.add("granted $permissions all=$all")
            }

            override fun onDenied(permissions: List<String>?, never: Boolean) {
                answers.add("denied $permissions never=$never")
            }
        }, PermissionHelper.LOCATION_PERMISSION, PermissionHelper.CAMERA_PERMISSION)

        // The user allows location and refuses the camera in the system dialog.
        val asked = shadowOf(activity).lastRequestedPermission
        // Granting in the shadow application makes later permission checks agree with the result
        // array. The camera is left ungranted.
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        )
        // The result array assumes the request listed coarse location, fine location and then
        // camera, the same order the expected strings use.
        activity.onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        )

        // Exactly two callbacks, granted first. Each list is printed with List.toString.
        assertEquals(
            listOf(
                "granted [${Manifest.permission.ACCESS_COARSE_LOCATION}, ${Manifest.permission.ACCESS_FINE_LOCATION}] all=false",
                "denied [${Manifest.permission.CAMERA}] never=true"
            ), answers
        )
    }
}
