package com.ss.ugc.effectplatform.model

/** An image as the platform serves it. */
class UrlModel
