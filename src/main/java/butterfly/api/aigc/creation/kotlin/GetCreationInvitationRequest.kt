/*
 * Request carrying a single invitation id, serialized under the invitation_id key.
 */
package butterfly.api.aigc.creation.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetCreationInvitationRequest(
    @SerializedName("invitation_id")
    var invitationId: Long
):Serializable
