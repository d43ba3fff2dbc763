package butterfly.api.common.reference.kotlin

import java.io.Serializable

/**
 * A corner of a face box. No file reads its fields yet, so it holds none.
 */
class Coordinate : Serializable
