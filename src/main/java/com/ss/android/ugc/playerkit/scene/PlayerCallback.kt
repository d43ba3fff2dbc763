/*
 * Empty marker interface with no members to implement.
 */
package com.ss.android.ugc.playerkit.scene

interface PlayerCallback
