package com.sollerio.news.push

import cn.jpush.android.service.JCommonService

class PushService : JCommonService() {
}
