package com.bytedance.assem.provider

/**
 * Tag for ability components
 */
interface AbilityComponent {
}
