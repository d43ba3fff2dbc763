/*
 * Names the states of a list's paging: reset, loading, loaded, error, end.
 */
package com.bytedance.ies.powerlist.page

enum class PowerPageState {
    Reset,
    Loading,
    Loaded,
    Error,
    End
}
