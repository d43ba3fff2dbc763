// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout, not served by Maven Central) RefreshKernel:
// the layout's handle that a header or footer gets when it is set up (none of them calls it here).
package com.scwang.smartrefresh.layout.api

interface RefreshKernel
