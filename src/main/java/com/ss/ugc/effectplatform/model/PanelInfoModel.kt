package com.ss.ugc.effectplatform.model

/** A panel's description, as the platform answers it. */
class PanelInfoModel
