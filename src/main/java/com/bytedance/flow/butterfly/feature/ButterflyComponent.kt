package com.bytedance.flow.butterfly.feature

import com.bytedance.flow.butterfly.component.Component

/**
 * The app's feature component, registered at the start (ComponentsInitTask); no caller names a member of it.
 */
class ButterflyComponent : Component
