/*
 * Profile screen that shows the installed app version and lets the user sign out. onCreate
 * inflates the view binding, wires the logout button and fills in the version text once. Logout
 * ends the Firebase session before it opens the login screen.
 */
package com.pelletro.todogs.profile

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelletro.todogs.R
import com.pelletro.todogs.databinding.ActivityProfileBinding
import com.pelletro.todogs.login.LoginActivity

class ProfileActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.logoutButton.setOnClickListener { logout() }
        setupVersion(binding)
    }

    /**
     * Reads this app's own package info. If the lookup fails, the stack trace is printed and the
     * version text keeps whatever the layout set.
     */
    private fun setupVersion(binding: ActivityProfileBinding) {
        val packageInfo: PackageInfo = try {
            packageManager.getPackageInfo(this.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return
        }
        // From API 28 the code is read as longVersionCode, while older releases only offer the int
        // versionCode. Both branches pass the name and the code into the same format string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            binding.versionText.text = getString(
                R.string.version_number_format, packageInfo.versionName,
                packageInfo.longVersionCode
            )
        else
            binding.versionText.text = getString(
                R.string.version_number_format, packageInfo.versionName,
                packageInfo.versionCode
            )

    }

    private fun logout() {
        Firebase.auth.signOut()
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        // Finishing removes the profile screen, so pressing Back on the login screen does not
        // return to it.
        finish()
    }
}
