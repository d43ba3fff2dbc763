/*
 * Declares an empty serializable request type that carries no fields.
 */
package butterfly.api.aigc.creation.kotlin

import java.io.Serializable

class GetUnbrowsedCreationRecordRequest : Serializable
