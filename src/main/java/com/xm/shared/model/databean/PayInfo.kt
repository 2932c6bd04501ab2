package com.xm.shared.model.databean

/** An order the server created, to be paid under its trade number. */
data class PayInfo(val trade_no: String)

/** The server's state of an order: status 1 is paid. */
data class OrderInfo(val status: Int)
