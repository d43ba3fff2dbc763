/*
 * Request for the feedback settings; it has no fields, so it carries no parameters.
 */
package butterfly.api.community.settings.kotlin

import java.io.Serializable

class GetFeedbackSettingsRequest : Serializable
