/*
 * Declares a request type with no fields that is Java-serializable.
 */
package butterfly.api.aigc.creation.kotlin

import java.io.Serializable

class CreationRecordUserExposureRequest : Serializable
