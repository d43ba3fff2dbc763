package com.bytedance.mota.storage.motacache

/** Why data is written to the caches: a fake result shown ahead of time, a mutation's or a query's result. */
enum class StorageOperation {
    Optimistic,
    Mutation,
    Query
}
