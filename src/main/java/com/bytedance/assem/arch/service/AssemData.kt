package com.bytedance.assem.arch.service

/**
 * The data an [AssemProvider] hands out.
 */
interface AssemData
