/*
 * Application class that Hilt injects on startup through its superclass.
 */
package com.pelletro.todogs

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class TodogsApplication : Hilt_TodogsApplication()
