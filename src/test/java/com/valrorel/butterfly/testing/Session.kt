package com.valrorel.butterfly.testing

/** The account SDK's stand-in has no passport server: its session is set as a sign-in would (as [userId]), or signed out. */
fun signIn(signedIn: Boolean = true, userId: Long = 42L) {
    val session = com.bytedance.sdk.account.e.e.a(null)
    for ((name, value) in listOf("loggedIn" to signedIn, "userId" to userId)) {
        session.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(session, value)
    }
}
