/*
 * Marks an operation as a read, which Mota.execute sends through the cache and network runners.
 */
package com.bytedance.mota

interface Query<D : Operation.OperationData> : Operation<D> {
}
