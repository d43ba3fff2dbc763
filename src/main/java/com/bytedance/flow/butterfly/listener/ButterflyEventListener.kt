package com.bytedance.flow.butterfly.listener

import com.bytedance.flow.butterfly.component.Component

/**
 * The app's event listener component (ButterflyHandler); no caller names a member of it.
 */
interface ButterflyEventListener : Component
