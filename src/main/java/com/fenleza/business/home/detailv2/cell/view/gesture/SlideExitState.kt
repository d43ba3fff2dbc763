package com.fenleza.business.home.detailv2.cell.view.gesture

/**
 * Three ordered phases of a slide exit: started, ongoing and finished.
 */
enum class SlideExitState {

  START,

  SLIDING,

  END

}
