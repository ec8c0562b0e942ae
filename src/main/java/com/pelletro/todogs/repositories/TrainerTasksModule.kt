/*
 * Tells Dagger to supply TrainerRepository wherever TrainerTasks is injected.
 */
package com.pelletro.todogs.repositories

import dagger.Binds
import dagger.Module

@Module
abstract class TrainerTasksModule {
    @Binds
    abstract fun getTrainerTasks(trainerRepository: TrainerRepository): TrainerTasks
}
