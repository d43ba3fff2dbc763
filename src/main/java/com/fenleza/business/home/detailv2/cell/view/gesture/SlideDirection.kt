package com.fenleza.business.home.detailv2.cell.view.gesture

/**
 * The three directions a slide can take: up, down and left.
 */
enum class SlideDirection {

  UP,
  DOWN,

  LEFT,
}
