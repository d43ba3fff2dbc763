package com.fenleza.business.profile.avatar.crop

import android.graphics.Bitmap
import com.valrorel.butterfly.testing.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The crop's upload: the cropped picture is saved and handed to the account server's avatar upload;
 * with no account server to take it, the upload step reports failure and no avatar is saved.
 */
@RunWith(RobolectricTestRunner::class)
class CropViewModelTest {

    @Test
    fun aCropThatCannotBeUploadedReportsFailure() {
        val viewModel = CropViewModel()
        val statuses = mutableListOf<CropViewModel.StatusResult>()
        viewModel.status.observeForever { statuses.add(it) }

        viewModel.changeAvatar(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888))

        await { statuses.isNotEmpty() }
        assertEquals(listOf(CropViewModel.StatusResult.Fail), statuses)
        assertNull(viewModel.result.value)
    }
}
