/*
 * Contract for producing a SimPlayerController; implementations decide how it is built.
 */
package com.bytedance.butterfly.player.simplayer

interface SimPlayerFactory {

	fun createFactory(): SimPlayerController
}
