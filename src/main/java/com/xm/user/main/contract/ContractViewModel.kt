package com.xm.user.main.contract

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.Log
import billing.BillingService
import com.solvalin.lawyer.io.http.HttpUrls
import com.xm.shared.model.databean.OrderInfo
import com.xm.shared.model.databean.PayInfo
import lib.app.shared.store.UserInfo
import lib.app.shared.store.UserStore
import lib.app.shared.ui.pay.PayResult
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/** Orders a contract template from the app's server and pays it through the pay service. */
class ContractViewModel : ViewModel() {
    private val payInfo = MutableLiveData<PayInfo>()
    private val payResult = MutableLiveData<PayResult?>()
    private val payState = MutableLiveData<Int>()
    private val orderResult = MutableLiveData<OrderInfo>()

    fun payInfo(): LiveData<PayInfo> = payInfo
    fun payResult(): LiveData<PayResult?> = payResult
    fun payState(): MutableLiveData<Int> = payState
    fun orderResult(): LiveData<OrderInfo> = orderResult

    fun createOrder(clericalId: Int) {
        post(CREATE_ORDER, mapOf("clerical_id" to clericalId.toString())) {
            payInfo.postValue(PayInfo(it.getString("trade_no")))
        }
    }

    fun startPay(tradeNo: String, payType: Int) {
        val paid = BillingService.pay(tradeNo, payType)
        payResult.value = PayResult(paid, if (paid) "paid" else "unpaid")
    }

    fun queryOrder(tradeNo: String) {
        post(QUERY_ORDER, mapOf("trade_no" to tradeNo)) {
            orderResult.postValue(OrderInfo(it.getInt("status")))
        }
    }

    fun refreshUserInfo() {
        post(USER_INFO, emptyMap()) {
            UserStore.save(UserInfo().apply { clericalId = it.optString("clericalId") })
        }
    }

    /** Posts the form and hands the answer's data object on; a failure is logged and ends the wait. */
    private fun post(url: String, params: Map<String, String>, onData: (JSONObject) -> Unit) {
        val form = FormBody.Builder()
        params.forEach { (k, v) -> form.add(k, v) }
        CLIENT.newCall(Request.Builder().url(hosted(url)).post(form.build()).build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val body = JSONObject(response.body()!!.string())
                if (body.optInt("code") == 200) {
                    onData(body.getJSONObject("data"))
                } else {
                    onFailure(call, IOException(body.optString("msg")))
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                Log.e("ContractViewModel", "$url failed", e)
                payState.postValue(-1)
            }
        })
    }

    companion object {
        private val CLIENT = OkHttpClient()
        val CREATE_ORDER = HttpUrls.API_HOST + "/v1.0/clerical/order/create"
        val QUERY_ORDER = HttpUrls.API_HOST + "/v1.0/clerical/order/query"
        val USER_INFO = HttpUrls.API_HOST + "/v1.0/clerical/user/info"

        /** The lawyer.api.host setting replaces the scheme and host of the server's address. */
        private fun hosted(url: String): String {
            val host = System.getProperty("lawyer.api.host") ?: return url
            return host + url.substring(HttpUrls.API_HOST.length)
        }
    }
}
