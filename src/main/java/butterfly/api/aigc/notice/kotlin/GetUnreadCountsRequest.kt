package butterfly.api.aigc.notice.kotlin

import java.io.Serializable

/**
 * Asks for the unread counts of the user's notice groups; it carries no field.
 */
class GetUnreadCountsRequest : Serializable
