package com.bytedance.bpea.basics

/**
 * The caller's certificate for a privacy-sensitive call, passed along with the call's entry.
 */
interface Cert
