/*
 * Carries album screen state: album cells, optional diff updates for normal and face media,
 * selected images and the selected album.
 */
package com.fenleza.business.creation.album.impl.model

import com.bytedance.assem.arch.viewModel.State

data class AllMediaModelState(
    val chooseMediaModels:List<AlbumDescModel> = emptyList(),
    val diffUpdateNormalMedias: AlbumDiffState? = null,
    val diffUpdateFaceMedias: AlbumDiffState? = null,
    val selectedImages: MutableList<String> = mutableListOf<String>(),
    val selectedAlbum: String? = null,
): State
