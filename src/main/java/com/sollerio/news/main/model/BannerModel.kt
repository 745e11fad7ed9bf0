package com.sollerio.news.main.model

/**
 * 启动页广告：url 为图片或视频地址，type 为 1 时是图片，其他为需下载的文件
 */
class BannerModel {
    var url: String = ""
    var type: Int = 0
}
