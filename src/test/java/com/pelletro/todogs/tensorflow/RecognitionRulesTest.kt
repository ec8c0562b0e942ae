/*
 * Checks two steps of the recognition path without any screen: how the Classifier ranks the breeds
 * in one picture, and how MainViewModel.rotateBitmap turns a frame.
 */
package com.pelletro.todogs.tensorflow

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import com.pelletro.todogs.Fixtures
import com.pelletro.todogs.list.DogRepository
import com.pelletro.todogs.main.MainViewModel
import com.pelletro.todogs.main.PurchaseRepository
import com.pelletro.todogs.repositories.TrainerRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecognitionRulesTest {

    @Test
    fun classifierGivesAtMostTenBreedsHighestFirst() {
        // Twelve breeds in bands of 24 down to 13 rows: the two smallest don't make the list.
        val picture = Bitmap.createBitmap(8, (13..24).sum(), Bitmap.Config.ARGB_8888)
        var top = 0
        for ((band, rows) in (24 downTo 13).withIndex()) {
            // Every row of a band takes the colour of Fixtures' picture for label band*9, so band
            // 0 stands for label 0 and band 11 for label 99.
            picture.setPixels(IntArray(8 * rows) { Fixtures.pictureOf(band * 9).getPixel(0, 0) }, 0, 8, 0, top, 8, rows)
            top += rows
        }

        val recognitions = Classifier(RuntimeEnvironment.getApplication()).recognizeImage(picture)

        assertEquals((0 until 10).map { Fixtures.labels[it * 9] }, recognitions.map { it.id })
        // The top breed fills 24 of 222 rows, so its confidence should be about 10.8 with 1.5 of
        // slack, on a 0 to 100 scale.
        assertEquals(24f / (13..24).sum() * 100, recognitions[0].confidence, 1.5f)
    }

    @Test
    fun rotateBitmapTurnsTheFrameByTheSensorRotation() {
        val viewModel = MainViewModel(DogRepository(), PurchaseRepository(), TrainerRepository(), SavedStateHandle())
        // The host draws no pixels through a rotating matrix, so only the turned size is checked.
        val frame = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)

        // A 4x2 frame turned by 90 comes back 2 wide and 4 high.
        val rotated = viewModel.rotateBitmap(frame, 90)

        assertEquals(listOf(2, 4), listOf(rotated.width, rotated.height))
        assertEquals(frame, viewModel.rotateBitmap(frame, 0))
    }
}
