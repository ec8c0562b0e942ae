/*
 * Binds PurchaseRepository as the implementation injected wherever PurchaseTasks is requested.
 */
package com.pelletro.todogs.main

import dagger.Binds
import dagger.Module

@Module
abstract class MainTasksModule {

    @Binds
    abstract fun getMainTasks(purchaseRepository: PurchaseRepository): PurchaseTasks
}
