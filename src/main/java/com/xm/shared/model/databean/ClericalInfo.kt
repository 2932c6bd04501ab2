package com.xm.shared.model.databean

import java.io.Serializable

/** A contract template on sale. */
data class ClericalInfo(
    val id: Int = 0,
    val title: String = "",
    val buy_count: Int = 0,
    val fee: Double = 0.0,
    val description: String = "",
    val file_page: Int = 0,
    val file_format: String = "",
    val file_url: String = "",
    val preview: List<String> = emptyList(),
    var isDownload: Boolean = false,
    var download_path: String = ""
) : Serializable
