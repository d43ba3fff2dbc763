// Stand-in for SmartRefreshLayout's (com.scwang.smartrefresh.layout, not served by Maven Central) RefreshHeader:
// the view above the content that a pull down reveals.
package com.scwang.smartrefresh.layout.api

interface RefreshHeader : RefreshInternal
