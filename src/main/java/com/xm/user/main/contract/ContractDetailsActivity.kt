/*
 * Shows one contract template passed in through the intent, lets the user buy it, then downloads
 * and opens the file. initView fills the views from the ClericalInfo extra and checks whether the
 * user owns the item and already has its file on disk; the button's label then decides between the
 * pay popup and opening or downloading. Payment runs through the view model: createOrder feeds
 * payInfo, which records tradeNo and starts payment, and payResult or a later order query ends in
 * onPaySucceeded. The four download fields must be set before startDownload, because
 * createDownloadTask reads them and then observes the task until it finishes.
 */
package com.xm.user.main.contract

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tencent.smtt.sdk.QbSdk
import com.xm.common.util.ToastUtil
import com.xm.shared.model.databean.ClericalInfo
import com.xm.user.R
import com.xuexiang.xutil.common.SpanUtils
import com.yxf.rxandroidextensions.activity.PermissionResult
import lib.app.base.util.banner.IndicatorConfig
import lib.app.base.util.log.LogPrinter
import lib.app.shared.event.GlobalState
import lib.app.shared.permission.PermissionRequester
import lib.app.shared.store.UserStore
import lib.app.shared.ui.banner.BannerViewHolder
import lib.app.shared.ui.dialog.LoadingDialog
import lib.app.shared.ui.pay.PayResultHandler
import lib.app.shared.ui.widget.DownloadProgressDialog
import lib.app.shared.ui.widget.PayPopup
import lib.download.core.DownloadManager
import lib.download.core.DownloadTask
import lib.download.core.request.DownloadRequestFactory
import lib.preview.image.BannerViewer
import lib.toolkit.core.common.log.Logger
import lib.toolkit.core.file.FileUtils
import lib.toolkit.core.res.ColorUtils
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class ContractDetailsActivity : Hilt_ContractDetailsActivity(){
    /**
     * Set only when the item's fee is above zero; it feeds both price labels and the pay popup's
     * price.
     */
    private var fee: Double? = null
    /**
     * -1 means no method has been picked yet, and the pay button refuses to go on while it stays
     * -1; a value of 0 skips PayResultHandler in the payResult observer.
     */
    private var payType = -1 // 当前支付方式
    /**
     * Holds the trade number from payInfo until the order is settled or queried; empty means there
     * is nothing to query.
     */
    private var tradeNo = "" // 当前没有付款成功的订单
    private var clericalInfo: ClericalInfo? = null
    private var payPopup: PayPopup? = null
    private var downloadDialog: DownloadProgressDialog? = null
    /**
     * Assigned only in createDownloadTask, which calls observeDownloadTask right after, so the
     * observer never reads it unset.
     */
    private lateinit var downloadTask: DownloadTask
    private val loadingDialog : LoadingDialog by lazy {
        LoadingDialog(this)
    }

    /**
     * These four fields are the inputs createDownloadTask reads; both the click handler and
     * onPaySucceeded fill them from clericalInfo just before startDownload.
     */
    private var clericalIdText = ""
    private var fileUrl = ""
    private var fileName = ""
    private var fileFormat = ""

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // The intent must carry a ClericalInfo under "bean"; every later use of clericalInfo in
        // this method relies on it.
        clericalInfo = intent.getSerializableExtra("bean") as ClericalInfo
        LogPrinter().print(clericalInfo.toString())
        binding.titleContracts.text = clericalInfo!!.title
        // A buy_count of 12 shows "12下载"; zero or less hides the label.
        if (clericalInfo!!.buy_count >0){
            binding.tvDownloadCount.text = clericalInfo!!.buy_count.toString() + "下载"
        } else{
            binding.tvDownloadCount.visibility = View.GONE
        }
        // The yen sign is set at size 13 and followed by the fee, so a fee of 9.9 shows "¥9.9" on
        // both price labels.
        if (clericalInfo!!.fee > 0) {
            fee = clericalInfo!!.fee
            val price = SpanUtils()
                .append("\u00A5")
                .setFontSize(13, true)
                .append(fee.toString())
                .create()
            binding.tvBookPrice.text = price
            binding.acPrice.text = price
        }

        binding.explainTv.text = clericalInfo!!.description
        // Each line is a label followed by its value, built as one span, and the label carries the
        // main button color.
        binding.numberPageTv.text = SpanUtils().append("页数：").setForegroundColor(
            ColorUtils.getColor(R.color.color_main_button_n)).append(clericalInfo!!.file_page.toString()).create()
        binding.typeContractTv.text = SpanUtils().append("类型：").setForegroundColor(
            ColorUtils.getColor(R.color.color_main_button_n)).append("VIP模板").create()
        binding.fileFormatTv.text = SpanUtils().append("格式：").setForegroundColor(
            ColorUtils.getColor(R.color.color_main_button_n)).append(clericalInfo!!.file_format).create()
        binding.tipsTv.text = SpanUtils().append("提示：").setForegroundColor(
            ColorUtils.getColor(R.color.color_main_button_n)).append("数字产品不支持退货").create()

        initBanner(clericalInfo!!.preview)
        val userinfo = UserStore.userInfo().value
        // clericalId is a comma-separated list of the ids the user owns; with "3,17" and an item
        // id of 17, the second entry matches.
        if(userinfo != null && userinfo.clericalId.isNotEmpty()){
            val id = userinfo.clericalId
            for (i in id.split(",").toTypedArray()) {
                if (clericalInfo!!.id == i.toInt()) {
                    // The name is title, id and format under Downloads/Lawyer, the same name
                    // createDownloadTask writes, so a file downloaded earlier is found here.
                    val path = FileUtils.getExternalPath(Environment.DIRECTORY_DOWNLOADS+ "/Lawyer") + "/" + clericalInfo!!.title +clericalInfo!!.id + "."+ clericalInfo!!.file_format
                    if (FileUtils.isFileExists(path)){
                        clericalInfo!!.isDownload = true
                        clericalInfo!!.download_path = path
                        binding.downloadContractBtn.text = getString(R.string.see_contract)
                    } else{
                        clericalInfo!!.isDownload = false
                        clericalInfo!!.download_path = ""
                        binding.downloadContractBtn.text = getString(R.string.down_contract)
                    }
                    // Stops at the first matching id, so the file check runs at most once.
                    break
                }
            }
        }

        binding.downloadContractBtn.setOnClickListener {
            // The button label works as the purchase state: the single_buy text means not yet
            // bought, any other text means the item can be opened or downloaded.
            if (binding.downloadContractBtn.text.toString() == getString(R.string.single_buy)){
                showPayPopup()
            } else{
                clericalInfo?.let {
                    if (it.isDownload) {
                        openFile(this,it.download_path)
                    } else {
                        clericalIdText = it.id.toString()
                        fileUrl = it.file_url
                        fileName = it.title + clericalIdText
                        fileFormat = it.file_format
                        startDownload()
                    }
                }
            }
        }

        // With type 1 the button offers a download, or viewing when the file is already on disk.
        if (intent.getIntExtra("type", 0) == 1) {
            binding.downloadContractBtn.setText(R.string.down_contract)
            if (clericalInfo != null && clericalInfo!!.isDownload) {
                binding.downloadContractBtn.text = getString(R.string.see_contract)
            }
        }
    }


    /**
     * The popup and its listeners are built once and reused; only the price is refreshed on each
     * call.
     */
    private fun showPayPopup() {
        if (payPopup == null) {
            payPopup = PayPopup(this)
            payPopup?.setTitleText(getString(R.string.contract_template))
            payPopup?.setOnPayTypeSelectedListener(object : PayPopup.OnPayTypeSelectedListener {
                override fun onPayTypeSelected(type: Int) {
                    setPayType(type)
                }
            })
            payPopup?.payButton()?.setOnClickListener {
                if (payType == -1) {
                    ToastUtil.showRes(R.string.no_selector_pay_type)
                    return@setOnClickListener
                }
                // The loading dialog stays up until the payResult or payState observer hides it.
                loadingDialog.showLoading()
                payPopup?.dismiss()
                createPayOrder()
            }
        }
        payPopup?.setPrice(fee.toString())

        if (payPopup?.isShowing != true) {
            payPopup?.showAt(window.decorView as ViewGroup)
        }
    }

    private fun setPayType(type: Int) {
        payType = type
    }

    /**
     * The order created here comes back through payInfo, observed in initObserver.
     */
    private fun createPayOrder() {
        clericalInfo?.let{
            (vm as ContractViewModel).createOrder(clericalInfo!!.id)
        }
    }

    override fun initObserver() {
        // When the app reports a return from payment, any still-unsettled trade is checked with
        // the server.
        GlobalState.payReturnEvent().observe(this) {
            if (it) {
                queryPendingTrade()
            }
        }
        (vm as ContractViewModel).payInfo().observe(this){
            // The trade number is stored before payment starts so that a later query has an order
            // to check.
            tradeNo = it.trade_no
            (vm as ContractViewModel).startPay(it.trade_no, payType)
        }
        (vm as ContractViewModel).payResult().observe(this) {
            if (it != null) {
                if (it.pay_success) {
                    // The paid order is settled, so neither the pay-result handler nor a pay-return
                    // event queries it again.
                    tradeNo = ""
                    (vm as ContractViewModel).payState().setValue(1)
                    GlobalState.paySuccessEvent().setValue(true)
                    onPaySucceeded()
                }
                loadingDialog.hideLoading()
                // For any method but 0 the result goes to PayResultHandler, whose callback queries
                // the pending trade; after a success tradeNo is already empty, so that query does
                // nothing.
                if (payType != 0)
                    PayResultHandler().handle(this, payType, it, object : PayResultHandler.Callback {
                        override fun onResult(resultStatus: String) {
                            queryPendingTrade()
                        }
                    })
            }
        }

        (vm as ContractViewModel).orderResult().observe(this){
            // Status 1 means the server has the order as paid; any other value only shows a
            // not-paid toast.
            if (it.status == 1) {
                onPaySucceeded()
            } else {
                ToastUtil.showRes(R.string.did_not_pay)
            }
        }

        (vm as ContractViewModel).payState().observe(this) {
            loadingDialog.hideLoading()
            payPopup?.dismiss()
        }
    }

    /**
     * tradeNo is cleared after the query, so when both the pay-return event and the handler
     * callback arrive, only the first one sends a query.
     */
    private fun queryPendingTrade() {
        if (TextUtils.isEmpty(tradeNo)) return


        (vm as ContractViewModel).queryOrder(tradeNo)
        tradeNo = ""
    }

    /**
     * Reached once per paid order, from the pay result or from the order query, and starts a
     * download or opens the file.
     */
    private fun onPaySucceeded() {
        ToastUtil.showRes(R.string.pay_successful)
        binding.downloadContractBtn.setText(R.string.down_contract)
        (vm as ContractViewModel).refreshUserInfo()
        // Same branch as the button's click handler: open a file already on disk, otherwise fill
        // the download fields and download.
        clericalInfo?.let {
            if (it.isDownload) {
                openFile(this,it.download_path)
            } else {
                clericalIdText = it.id.toString()
                fileUrl = it.file_url
                fileName = it.title + clericalIdText
                fileFormat = it.file_format
                startDownload()
            }
        }
    }

    /**
     * Storage permission is requested on every call; when granted, the file opens in the QbSdk
     * reader, and when denied, a toast asks for it unless the denial is permanent.
     */
    private fun openFile(context: Context, pathName: String) {
        PermissionRequester.requestStorage(this).subscribe {
            if (it) {
                val params = HashMap<String, String>()

                // The reader gets "local" set to true and a menuData JSON holding this app's
                // package name.
                params["local"] = "true"
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("pkgName", context.applicationContext.packageName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val json = jsonObject.toString()
                params["menuData"] = json
                QbSdk.getMiniQBVersion(context)

                QbSdk.openFileReader(
                    context,
                    pathName,
                    params
                ) { logReceivedValue(it) }
            } else {
                if (!PermissionResult.isPermanentlyDenied(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        this
                    )
                ) {
                    ToastUtil.showText("请开启文件存储权限")
                }
            }
        }
    }

    private fun logReceivedValue(value: String) {
        Logger.log("onReceiveValue $value")
    }

    @SuppressLint("CheckResult")
    private fun startDownload() {
        // Below Android Q the storage permission must be granted before downloading; on Q and
        // above the download starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionRequester.requestStorage(this).subscribe {
                if (it) {
                    // 已同意存储权限的申请
                    DownloadManager.start(createDownloadTask(), true)
                } else {
                    // 被拒绝了存储权限的申请
                    if (!PermissionResult.isPermanentlyDenied(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            this
                        )
                    ) {
                        ToastUtil.showText("请开启文件存储权限")
                    }
                }
            }
        } else {
            // Android 10 及以上系统进行直接下载
            DownloadManager.start(createDownloadTask(), true)
        }
    }

    private fun createDownloadTask(): DownloadTask {
        // download_path first holds the relative path for the request, then is replaced by the
        // absolute path that openFile needs. With title "A", id 5 and format "pdf", it goes from
        // "Lawyer/A5.pdf" to the external Download/Lawyer folder plus "/A5.pdf".
        clericalInfo?.download_path = "Lawyer/" + fileName + "." + fileFormat
        // The task id is the item id as text.
        downloadTask = DownloadTask(clericalIdText, fileUrl, DownloadRequestFactory.create(clericalInfo?.download_path!!))
        clericalInfo?.download_path = FileUtils.getExternalPath(Environment.DIRECTORY_DOWNLOADS + "/Lawyer") + "/" + fileName + "." + fileFormat
        // Each new task gets its own observer tied to this activity's lifecycle.
        observeDownloadTask()
        return downloadTask
    }

    private fun observeDownloadTask() {
        // On each change the observer checks which fields changed: Waiting opens the progress
        // dialog, and Finished closes it, relabels the button, marks the item downloaded and opens
        // the file.
        downloadTask.changes().observe(this) { status: Int ->
            if (downloadTask.isChanged(DownloadTask.STATUS)) {
                Log.i("task","状态: ${downloadTask.status()}")
                if (downloadTask.status().name == "Waiting") {
                    showDownloadDialog()
                } else if (downloadTask.status().name == "Finished") {
                    dismissDownloadDialog()
                    binding.downloadContractBtn.text = getString(R.string.see_contract)
                    clericalInfo?.isDownload = true
                    openFile(this, clericalInfo?.download_path!!)
                }
            }
            downloadTask.isChanged(DownloadTask.ERROR)
            if (downloadTask.isChanged(DownloadTask.PROGRESS)) {
                // A progress of 0.456 logs "45.6" and sets the dialog to 45, since toInt drops the
                // fraction.
                Log.i("task","进度: ${String.format("%.1f", downloadTask.progress() * 100)}")
                updateDownloadProgress((downloadTask.progress() * 100).toInt())
            }
        }
    }

    private fun showDownloadDialog() {
        // The dialog is created once, kept, and cannot be cancelled by the user.
        if (downloadDialog == null) {
            downloadDialog = DownloadProgressDialog(this)
        }
        downloadDialog?.setCancelable(false)
        downloadDialog?.show()
    }

    private fun dismissDownloadDialog() {
        downloadDialog?.dismiss()
    }

    private fun updateDownloadProgress(value: Int) {
        downloadDialog?.updateProgress(value)
    }
    
    /**
     * Several images get a styled slider indicator built from the two colors below.
     */
    private fun initBanner(img: List<String>) {
        // With a single image the indicator is turned off.
        val indicatorConfig: IndicatorConfig = if (img.size == 1) {
            IndicatorConfig.Builder(this).setIndicatorEnabled(false).setIndicatorVisibility(View.GONE).build()
        } else {
            IndicatorConfig.Builder(this).setIndicatorEnabled(true).setIndicatorVisibility(View.VISIBLE).setSliderWidth(13).setSliderHeight(8).setSliderGap(12).setBottomMargin(10)
                .setSliderColors(ContextCompat.getColor(this, R.color.color_base_test_ban),
                    ContextCompat.getColor(this, R.color.color_base_blue)).setStyle(2).build()
        }

        // Clicking a page opens the full-screen viewer at that position; each page uses the
        // contract image item layout.
        binding.topIb.setIndicatorConfig(
            indicatorConfig
        ).setOnPageClickListener { index, position -> showBannerPreview(this, img, index, position) }
            .setPages(img){ createBannerHolder(this) }
    }
    private fun showBannerPreview(context: ContractDetailsActivity, picUrl: List<String>, index: Int, position: Int) {
        // The viewer starts at the clicked page, does not loop, and loads each URL into its
        // ImageView through Glide.
        BannerViewer.Builder(
            context,
            picUrl
        ){ imageView: ImageView, url: String? -> loadBannerImage(context, imageView, url) }
            .setStartPosition(position)
            .setLoop(false)
            .show()
    }

    private fun loadBannerImage(context: ContractDetailsActivity, imageView: ImageView, path: String?) {
        Glide.with(context).load(path).into(imageView)
    }

    private fun createBannerHolder(context: ContractDetailsActivity): BannerViewHolder<String>? {
        val view = LayoutInflater.from(context).inflate(R.layout.top_image_item_contract, null)
        return BannerViewHolder<String>(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }
}
