/*
 * Drives buying a contract template: createOrder asks the server for a trade number, startPay pays
 * it, queryOrder asks the server for the order's status, and refreshUserInfo stores the ids of the
 * templates the user owns. Each step publishes its answer in its own LiveData and nothing here
 * enforces their order, so the screen must call them in sequence. Every server call goes through
 * post, which hands the answer's data object to a step-specific handler and turns any failure into
 * -1 on payState.
 */
package com.xm.user.main.contract

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.Log
import billing.BillingService
import com.melrovel.library.io.tuple.Tuple2
import com.melrovel.library.listener.api.APIRequestCallback
import com.solvalin.lawyer.io.api.MainApiIO
import com.solvalin.lawyer.io.http.HttpUrls
import com.xm.shared.model.databean.OrderInfo
import com.xm.shared.model.databean.PayInfo
import lib.app.shared.store.UserInfo
import lib.app.shared.store.UserStore
import lib.app.shared.ui.pay.PayResult
import org.json.JSONObject

/** Orders a contract template from the app's server and pays it through the pay service. */
class ContractViewModel : ViewModel() {
    private val payInfo = MutableLiveData<PayInfo>()
    private val payResult = MutableLiveData<PayResult?>()
    private val payState = MutableLiveData<Int>()
    private val orderResult = MutableLiveData<OrderInfo>()

    fun payInfo(): LiveData<PayInfo> = payInfo
    fun payResult(): LiveData<PayResult?> = payResult
    /**
     * Exposed as MutableLiveData, unlike the others, so the screen can also write this state.
     */
    fun payState(): MutableLiveData<Int> = payState
    fun orderResult(): LiveData<OrderInfo> = orderResult

    fun createOrder(clericalId: Int) {
        post(CREATE_ORDER, mapOf("clerical_id" to clericalId.toString())) {
            // Only the trade number is kept; a data object without "trade_no" makes getString
            // throw a JSONException inside the success callback.
            payInfo.value = PayInfo(it.getString("trade_no"))
        }
    }

    fun startPay(tradeNo: String, payType: Int) {
        // The pay call's boolean becomes both the success flag and the status text, "paid" or
        // "unpaid".
        val paid = BillingService.pay(tradeNo, payType)
        payResult.value = PayResult(paid, if (paid) "paid" else "unpaid")
    }

    fun queryOrder(tradeNo: String) {
        post(QUERY_ORDER, mapOf("trade_no" to tradeNo)) {
            // Status 1 means paid, as OrderInfo states; any other number is passed on unchanged
            // for the observer to judge.
            orderResult.value = OrderInfo(it.getInt("status"))
        }
    }

    fun refreshUserInfo() {
        post(USER_INFO, emptyMap()) {
            // Replaces whatever UserStore held with a new UserInfo carrying only the bought ids;
            // optString keeps a missing field from throwing.
            UserStore.save(UserInfo().apply { clericalId = it.optString("clericalId") })
        }
    }

    /** Posts to the server and hands the answer's data object on; a failure is logged and ends the wait. */
    private fun post(url: String, params: Map<String, String>, onData: (JSONObject) -> Unit) {
        MainApiIO.getInstance().postRequest(url, params, object : APIRequestCallback<String, Tuple2<Int, String>> {
            override fun onSuccess(body: String) {
                // The body must parse as a JSON object with a "data" object inside, otherwise a
                // JSONException is thrown from this callback.
                onData(JSONObject(body).getJSONObject("data"))
            }

            override fun onError(e: Tuple2<Int, String>) {
                Log.e("ContractViewModel", "$url: ${e._1} ${e._2}")
                // Every failed call sets the same -1, whichever step made it, so this value alone
                // does not tell which request failed.
                payState.value = -1
            }

            // Nothing is left to do here; success and failure have already been handled.
            override fun onComplete() {
            }
        })
    }

    companion object {
        /**
         * All three endpoints sit under the app's API host and are sent through post.
         */
        val CREATE_ORDER = HttpUrls.API_HOST + "/v1.0/clerical/order/create"
        val QUERY_ORDER = HttpUrls.API_HOST + "/v1.0/clerical/order/query"
        val USER_INFO = HttpUrls.API_HOST + "/v1.0/clerical/user/info"
    }
}
