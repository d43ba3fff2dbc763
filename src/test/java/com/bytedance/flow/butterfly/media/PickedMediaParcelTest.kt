package com.bytedance.flow.butterfly.media

import android.os.Parcel
import com.bytedance.flow.butterfly.algorithm.ilasdk.FaceModel
import com.bytedance.flow.butterfly.media.model.FaceMediaModel
import com.bytedance.flow.butterfly.media.model.MediaModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A picked album medium goes on to the next screen as a Parcel: its id and faces come back. */
@RunWith(RobolectricTestRunner::class)
class PickedMediaParcelTest {

    private fun roundTrip(model: FaceMediaModel): FaceMediaModel {
        val parcel = Parcel.obtain()
        try {
            model.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return FaceMediaModel.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun aPickedMediumKeepsItsIdAndFaces() {
        val face = FaceModel(7, 0.1f, 0.9f, 0.2f, 0.8f, 1f, 2f, 3f, 0.5f, 0.9f, 0.7f, 30f, 0.4f, 0.3f, 0.95f)
        val picked = FaceMediaModel(MediaModel(42)).apply { setFaces(arrayOf(face)) }

        val back = roundTrip(picked)
        assertEquals("42", back.id)
        assertArrayEquals(arrayOf(face), back.faces)

        // A medium the scanner found no faces in comes back without faces.
        assertNull(roundTrip(FaceMediaModel(MediaModel(43))).faces)
    }
}
