/*
 * Marks an operation as a write, which Mota.execute sends through the optimistic, queue and
 * network runners.
 */
package com.bytedance.mota

interface Mutation<D : Mutation.MutationData> : Operation<D> {
    interface MutationData : Operation.OperationData
}
