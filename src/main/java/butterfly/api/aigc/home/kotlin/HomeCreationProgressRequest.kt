/*
 * Declares an empty Serializable request type that carries no parameters.
 */
package butterfly.api.aigc.home.kotlin

import java.io.Serializable

class HomeCreationProgressRequest : Serializable
