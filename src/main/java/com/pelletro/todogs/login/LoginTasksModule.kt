/*
 * Makes Dagger supply LoginRepository wherever LoginTasks is injected.
 */
package com.pelletro.todogs.login

import dagger.Binds
import dagger.Module

@Module
abstract class LoginTasksModule {
    @Binds
    abstract fun getLoginTasks(loginRepository: LoginRepository): LoginTasks
}
