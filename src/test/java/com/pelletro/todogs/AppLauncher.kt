/*
 * Drives the launcher activity up to its resumed state under Robolectric. It then dumps the
 * activity's window, and any dialog still showing, as indented text trees built by the recursive
 * printViews.
 */
package com.pelletro.todogs

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start: Robolectric is this app's host. Launches the manifest's launcher activity, with the
 * camera permission granted, and prints what the screen shows. README says how to run it.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Both !! make the test fail when the manifest has no launcher entry; the permission is
        // granted before the activity exists, so its first permission check already passes.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        println("Screen: ${activity.javaClass.simpleName}")
        printViews(activity.window.decorView, "  ")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("Dialog:")
            printViews(it.window!!.decorView, "  ")
        }
    }

    private fun printViews(view: View, indent: String) {
        // An invisible view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for ids that have no resource entry; runCatching turns that
        // into null, and the view is then printed without an id.
        val id = if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
        // Only views with a named id or with text are printed, but the children of unprinted
        // groups are still visited, one indent level deeper.
        if (id != null || view is TextView) {
            val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
            println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
        }
    }
}
