/*
 * Unchecked exception whose message includes the tag of the NitaView that was not found.
 */
package com.bytedance.nita.exception

class NitaViewNotFoundException(tag: String) : RuntimeException(" ${tag} Nitaview is not find,  please add NitaView at First")
