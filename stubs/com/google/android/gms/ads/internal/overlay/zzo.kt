// Stand-in for the ads SDK's overlay: zzbw() closes it.
package com.google.android.gms.ads.internal.overlay

interface zzo {
    fun zzbw()
}
