package com.bytedance.edu.common.roma.model

/**
 * The kinds of routing problem that ParamValidator reports to RomaConfig.errorListener.
 */
enum class RomaErrorType {
    /** The route names no model class. */
    NOTFOUNDMODEL,

    /** The model class has RouterField fields but no model could be read from the url. */
    MODELNULL,

    /** A RouterField parameter is missing or empty in the url. */
    REQUIREDENULL,
}
