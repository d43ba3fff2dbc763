/*
 * A SparkFactory object that keeps every default member of the interface unchanged.
 */
package com.bytedance.hybrid.spark

object DefaultSparkFactory : SparkFactory
