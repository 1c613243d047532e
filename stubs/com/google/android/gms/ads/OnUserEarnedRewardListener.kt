// Stand-in for the ads SDK's reward listener.
package com.google.android.gms.ads

import com.google.android.gms.internal.ads.zzme

interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: zzme)
}
