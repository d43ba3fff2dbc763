package com.fenleza.business.creation.dressup.main.viewmodel

// 上传图的本地 uri 和远程 uri
class ImageUriPair(private val localUri: String, val remoteUri: String)
