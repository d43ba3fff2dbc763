/*
 * Sends a topic search string under the JSON key "query".
 */
package butterfly.api.community.topic.kotlin

import com.google.gson.annotations.SerializedName

import java.io.Serializable

public data class QueryTopicRequest(
  @SerializedName("query")
  public var query: String,
) : Serializable
