package com.bytedance.ies.xelement.common

// The engine a Player plays through; nothing in the app names a member of it.
interface PlayerEngine
