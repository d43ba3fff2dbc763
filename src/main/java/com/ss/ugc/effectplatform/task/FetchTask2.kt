package com.ss.ugc.effectplatform.task

/** A fetch task that ends with a result of type T. */
abstract class FetchTask2<T>
