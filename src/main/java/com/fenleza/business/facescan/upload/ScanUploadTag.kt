/*
 * Declares an empty interface that types can implement as a marker.
 */
package com.fenleza.business.facescan.upload

interface ScanUploadTag
