/*
 * An empty Serializable request type with no fields to send.
 */
package butterfly.api.aigc.user.kotlin

import java.io.Serializable

class VerifyUserLoginRequest : Serializable {
}
