/*
 * Exception that carries a StatusInfo, which may be null, for the caller to read.
 */
package com.fenleza.business.creation.dressup.main.viewmodel

import butterfly.api.common.status_info.kotlin.StatusInfo

class DressUpStatusException(val statusInfo: StatusInfo?): Exception()
