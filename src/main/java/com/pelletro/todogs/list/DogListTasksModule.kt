/*
 * Dagger module that supplies DogRepository wherever DogTasks is requested.
 */
package com.pelletro.todogs.list

import dagger.Binds
import dagger.Module

@Module
abstract class DogListTasksModule {

    @Binds
    abstract fun getDogListTasks(dogListRepository: DogRepository): DogTasks
}
