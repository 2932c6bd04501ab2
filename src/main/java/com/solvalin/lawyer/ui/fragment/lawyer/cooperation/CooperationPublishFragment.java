/*
 * Builds the form for publishing a cooperation request and sends it to the server. The cooperation
 * type passed through newInstance decides which rows are shown, which checks run and which type
 * picker opens. Each row opens a picker or dialog whose callback stores the value in a field and
 * shows it in the row's arrow text. checkAndPublish reads those fields and stops at the first
 * missing one with a toast, and doPublish submits them and opens the detail screen. Province, city
 * and area lists are parsed from an asset file on a background thread; the region picker checks
 * that they are ready before it opens.
 */
package com.solvalin.lawyer.ui.fragment.lawyer.cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.pickerview.OptionsPickerView;
import com.melrovel.library.pickerview.TimePickerView;
import com.melrovel.library.pickerview.bean.city.CityJson;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.widget.layout.TextTextArrowLayout;
import com.melrovel.library.utils.CommonUtils;
import com.melrovel.library.utils.GetJsonDataUtil;
import com.melrovel.library.utils.LogUtils;
import com.melrovel.library.utils.StringUtils;
import com.melrovel.library.utils.TimeUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.location.MyLocationManager;
import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.common.StringListJson;
import com.solvalin.lawyer.entity.common.field.ReclassifyJson;
import com.solvalin.lawyer.io.api.CooperationApiIO;
import com.solvalin.lawyer.ui.activity.lawyer.cooperation.CooperationDetailActivity;
import com.solvalin.lawyer.ui.widget.dialog.AvailableDataDialog;
import com.solvalin.lawyer.ui.widget.dialog.ChooseFieldDialog;
import com.solvalin.lawyer.ui.widget.dialog.InputContentDialog;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own listener for the field, available-data and input dialogs, which are shown
 * through the child fragment manager, so their results arrive in the callbacks below.
 */
public class CooperationPublishFragment extends BaseFragment implements ChooseFieldDialog.OnChooseFieldListener,
        AvailableDataDialog.OnChooseAvailableDataListener,
        InputContentDialog.OnInputContentListener,
        MyLocationManager.MyLocationChangeListener {

    private TextTextArrowLayout ttal_cooperation_publish_region;
    private TextTextArrowLayout ttal_cooperation_publish_type;
    private TextTextArrowLayout ttal_cooperation_publish_data;
    private TextTextArrowLayout ttal_cooperation_publish_standard_money;
    private TextTextArrowLayout ttal_cooperation_publish_fee;
    private TextTextArrowLayout ttal_cooperation_publish_expire_time;
    private EditText et_cooperation_publish_desc;
    private Button btn_cooperation_publish;


    /**
     * Date from the expiry picker, formatted by TimeUtils.getYMDTime; publishing is refused while
     * it is empty.
     */
    protected String mExpireTime;

    /**
     * Each picker is built on first use and reused afterwards; setPicker is called only when the
     * picker is built.
     */
    private OptionsPickerView pvOptions;
    private OptionsPickerView pvConsultFileTypeOptions;
    private TimePickerView pvCustomTime;

    /**
     * Filled from the server by getConsultType the first time it is needed; each entry is both
     * shown in the picker and stored as mConsultFieldId when chosen.
     */
    private List<String> mConsultFileTypeList;

    /**
     * Read from the "keyCooperationType" argument. setViewData handles "1", "3" and "4", and "1"
     * and "3" add extra checks in checkAndPublish.
     */
    private String mCooperationType;

    /**
     * Set together by the region picker; an empty mProvinceName means no region has been chosen
     * yet.
     */
    private String mProvinceName;
    private String mCityName;
    private String mDistrictName;
    /**
     * Both are reset to "0" by every checkAndPublish call before they are sent.
     */
    private String mSelectCityCode;
    private String mCityCode;
    /**
     * Second-level id from ChooseFieldDialog, which is used by every type except "1".
     */
    private String mFieldId;
    private String mAvailableData;//可提供资料
    private String mTargetAmount;//标的金额
    private String mPayMoney;//支付金额
    /**
     * Chosen entry of the consult-file type list, required only for type "1".
     */
    private String mConsultFieldId;

    /**
     * Description text read when publishing; an empty value stops the publish.
     */
    private String content;

    // Set last by initJsonData, so a picker that sees it also sees the complete city and area lists.
    private volatile ArrayList<CityJson> options1Items;
    /**
     * Index-aligned with options1Items: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the areas of city c in that province.
     */
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;

    /**
     * Shared location client from MyLocationManager, set in onInitData and torn down in onDestroy.
     */
    private MyLocationManager mLocationClient;

    private boolean isLocationCityCode;

    /**
     * Stores the type under "keyCooperationType", which onInitData reads back with
     * getStringArguments.
     */
    public static CooperationPublishFragment newInstance(String cooperationType) {
        Bundle args = new Bundle();
        args.putString("keyCooperationType", cooperationType);
        CooperationPublishFragment cooperationPublishFragment = new CooperationPublishFragment();
        cooperationPublishFragment.setArguments(args);
        return cooperationPublishFragment;
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_cooperation_publish;
    }

    @Override
    protected void onInitView(View rootView) {
        ttal_cooperation_publish_region = rootView.findViewById(R.id.ttal_cooperation_publish_region);
        ttal_cooperation_publish_type = rootView.findViewById(R.id.ttal_cooperation_publish_type);
        ttal_cooperation_publish_data = rootView.findViewById(R.id.ttal_cooperation_publish_data);
        ttal_cooperation_publish_standard_money = rootView.findViewById(R.id.ttal_cooperation_publish_standard_money);
        ttal_cooperation_publish_fee = rootView.findViewById(R.id.ttal_cooperation_publish_fee);
        ttal_cooperation_publish_expire_time = rootView.findViewById(R.id.ttal_cooperation_publish_expire_time);
        et_cooperation_publish_desc = rootView.findViewById(R.id.et_cooperation_publish_desc);
        btn_cooperation_publish = rootView.findViewById(R.id.btn_cooperation_publish);
    }

    @Override
    protected void onInitData() {
        mCooperationType = getStringArguments("keyCooperationType");

        mLocationClient = MyLocationManager.getInstance(mContext);
        mLocationClient.initLocation();

        setViewData();
        // Parses the region asset off the main thread. Until it finishes, options1Items stays null
        // and a tap on the region row does nothing.
        new Thread(this::initJsonData).start();
    }

    @Override
    protected void onInitListener() {
        ttal_cooperation_publish_region.setOnClickListener(this);
        ttal_cooperation_publish_type.setOnClickListener(this);
        ttal_cooperation_publish_data.setOnClickListener(this);
        ttal_cooperation_publish_fee.setOnClickListener(this);
        ttal_cooperation_publish_standard_money.setOnClickListener(this);
        ttal_cooperation_publish_expire_time.setOnClickListener(this);
        btn_cooperation_publish.setOnClickListener(this);


        // From here until onDestroy calls destroyLocation, the fragment receives location changes.
        mLocationClient.setLocationChangeListener(this);
    }

    @Override
    protected void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.ttal_cooperation_publish_region://所在地区
                isLocationCityCode = false;
                showPickerView();
                break;
            case R.id.ttal_cooperation_publish_type: //类型
                getConsultType();
                break;
            case R.id.ttal_cooperation_publish_data: //可提供资料
                AvailableDataDialog.newInstance().show(getChildFragmentManager(), "available_data_dialog");
                break;
            case R.id.ttal_cooperation_publish_fee: //申请匹配费用
                // Code 8 marks the fee input and code 7 the target amount; onInputContentSuccess
                // tells the two apart by this code.
                InputContentDialog.newInstance(8).show(getChildFragmentManager(), "input_dialog");
                break;
            case R.id.ttal_cooperation_publish_standard_money: //标的金额
                InputContentDialog.newInstance(7).show(getChildFragmentManager(), "input_dialog");
                break;
            case R.id.ttal_cooperation_publish_expire_time: //有效期
                showTimePickerView();
                break;
            case R.id.btn_cooperation_publish: //发布
                isLocationCityCode = true;
                checkAndPublish();
                break;
        }
    }

    @Override
    public void onChooseFieldData(String onelevelId, String twolevelId, String details, List<ReclassifyJson.ReclassifyList> dataList) {
        // Only the second-level id and the display text are kept; the first-level id and the list
        // are ignored.
        mFieldId = twolevelId;
        ttal_cooperation_publish_type.setArrowText(details);
    }

    @Override
    public void onChooseAvailableData(String data) {
        LogUtils.d("mAvailableData==" + data);
        mAvailableData = data;
        ttal_cooperation_publish_data.setArrowText(data);
    }

    @Override
    public void onInputContentSuccess(int code, String content) {
        // Any code other than 7 counts as the fee, so code 8 from the fee row ends up in
        // mPayMoney.
        if (code == 7) {
            mTargetAmount = content;
            ttal_cooperation_publish_standard_money.setArrowText(content);
        } else {
            mPayMoney = content;
            ttal_cooperation_publish_fee.setArrowText(content);
        }
    }

    /**
     * 校验输入后发布
     */
    private void checkAndPublish() {
        // Checks run in form order and stop at the first gap with a toast: region, then the
        // consult type and available data for type "1", the target amount for type "3", then fee,
        // expiry and description. For example, type "4" with region, fee and expiry set but an
        // empty description stops at the last check.
        boolean isLawyerType = "1".equals(mCooperationType);
        // Both codes are always sent as "0"; the region reaches the server as the three names.
        mSelectCityCode = "0";
        mCityCode = "0";

        if (StringUtils.isEmpty(mProvinceName)) {
            // The message for a missing region depends on the type.
            ToastUtils.showShort(isLawyerType ? R.string.text_please_select_consult_file : R.string.text_please_select_lawyer_region);
            return;
        }

        if (isLawyerType) {
            if (StringUtils.isEmpty(mConsultFieldId)) {
                ToastUtils.showShort(R.string.text_please_select_consult_type);
                return;
            }

            if (StringUtils.isEmpty(mAvailableData)) {
                ToastUtils.showShort(R.string.text_please_select_available_data);
                return;
            }
        }

        if ("3".equals(mCooperationType) && StringUtils.isEmpty(mTargetAmount)) {
            ToastUtils.showShort(R.string.text_please_input_standard_money);
            return;
        }

        if (StringUtils.isEmpty(mPayMoney)) {
            ToastUtils.showShort(R.string.text_please_input_expect_fee);
            return;
        }

        if (StringUtils.isEmpty(mExpireTime)) {
            ToastUtils.showShort(R.string.text_please_select_expire_time);
            return;
        }

        content = StringUtils.getEditTextString(et_cooperation_publish_desc.getText());

        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort(R.string.text_hint_please_describe_your_ques_in_detail);
            return;
        }

        doPublish();
    }

    /**
     * 发布
     */
    private void doPublish() {
        showLoadingDialog();
        // All collected fields go into one request. Values for rows hidden in this type, such as
        // mTargetAmount for type "1", are sent as whatever they hold, possibly null.
        CooperationApiIO.getInstance().doCooperationPublish(mCooperationType, mConsultFieldId, mAvailableData, mFieldId, content, mProvinceName, mCityName, mDistrictName, mSelectCityCode, mCityCode, mPayMoney, mTargetAmount, mExpireTime, new APIRequestCallback<StringJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(StringJson stringJson) {
                Intent intent = new Intent(mContext, CooperationDetailActivity.class);
                intent.putExtra("keyCooperationType", mCooperationType);
                // The response data is used as the order id of the new entry on the detail screen.
                intent.putExtra("keyOrderId", stringJson.getData());
                startActivity(intent);

                // Leaves the form after starting the detail screen.
                finish();
            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                ToastUtils.showShort(error._2);
            }

            @Override
            public void onComplete() {
                // Dismisses the loading dialog shown before the request.
                dismissDialog();
            }
        });
    }


    /**
     * 展示类型选择
     */
    private void showConsultFileTypePickerView() {// 弹出选择器

        if (pvConsultFileTypeOptions == null) {
            pvConsultFileTypeOptions = new OptionsPickerView.Builder(mContext, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                if (CommonUtils.isArrayIndexOutOfBounds(mConsultFileTypeList, options1)) return;
                mConsultFieldId = mConsultFileTypeList.get(options1);
                ttal_cooperation_publish_type.setArrowText(mConsultFileTypeList.get(options1));
            }).setTitleText("").build();

            // The list is bound only when the picker is first built; getConsultType opens the
            // picker only after the list has entries.
            pvConsultFileTypeOptions.setPicker(mConsultFileTypeList);
        }

        pvConsultFileTypeOptions.show();
    }

    /**
     * 展示地区选择
     */
    private void showPickerView() {// 弹出选择器
        // Does nothing while the region data is still loading or if the asset held no provinces.
        if (options1Items != null && options1Items.size() > 0) {
            if (pvOptions == null) {
                pvOptions = new OptionsPickerView.Builder(mContext, (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    mProvinceName = options1Items.get(options1).getPickerViewText();
                    mCityName = options2Items.get(options1).get(option2);
                    mDistrictName = options3Items.get(options1).get(option2).get(options3);

                    ttal_cooperation_publish_region.setArrowText(mProvinceName + " " + mCityName + " " + mDistrictName);
                }).setTitleText("城市选择").build();

                // Binds the three aligned levels once; the callback above reads the same fields by
                // index.
                pvOptions.setPicker(options1Items, options2Items, options3Items);
            }

            pvOptions.show();
        }
    }

    /**
     * 时间选择-选择有效期
     */
    private void showTimePickerView() {
        if (pvCustomTime == null) {
            // Selection runs from today to ten years ahead and starts at today.
            Calendar startDate = Calendar.getInstance();                //当前时间
            Calendar endDate = Calendar.getInstance();                //当前时间
            endDate.add(Calendar.YEAR, 10);                       //10年后的时间
            //时间选择器
            pvCustomTime = new TimePickerView.Builder(mContext)
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    .setDate(startDate)
                    .setRangeDate(startDate, endDate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTitleText(getString(R.string.text_expire_time))
                    .isCenterLabel(false)
                    .build();
            pvCustomTime.setTimeSelectListener((date, v) -> {//选中事件回调
                // Only year, month and day columns are shown, so the stored value carries no time
                // of day.
                mExpireTime = TimeUtils.getYMDTime(date);
                ttal_cooperation_publish_expire_time.setArrowText(mExpireTime);
            });

        }

        pvCustomTime.show();
    }

    /**
     * 选择类型
     */
    public void getConsultType() {
        // Types other than "1" use the field dialog, whose result comes back through
        // onChooseFieldData.
        if (!"1".equals(mCooperationType)) {
            ChooseFieldDialog.newInstance().show(getChildFragmentManager(), "choose_field_dialog");
            return;
        }

        // The list is fetched from the server only while the local list is empty; after that the
        // cached list opens the picker directly.
        if (!CommonUtils.isEmptyList(mConsultFileTypeList)) {
            showConsultFileTypePickerView();
            return;
        } else {
            showLoadingDialog();
        }

        CooperationApiIO.getInstance().getConsultFilesType(new APIRequestCallback<StringListJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(StringListJson stringListJson) {
                if (mConsultFileTypeList == null) {
                    mConsultFileTypeList = new ArrayList<>();
                }
                // New entries are appended to any already held, since the list is created here
                // only when null.
                mConsultFileTypeList.addAll(stringListJson.getData());

                // Opens the picker as soon as the list arrives.
                showConsultFileTypePickerView();
            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                ToastUtils.showShort(error._2);
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        });
    }


    private void setViewData() {
        // A null type leaves the layout as inflated, and so does any type other than "1", "3" or
        // "4", because no case matches.
        if (mCooperationType == null) return;

        switch (mCooperationType) {
            case "1":
                ttal_cooperation_publish_region.setText(R.string.text_consult_files_region);
                ttal_cooperation_publish_type.setText(R.string.text_consult_files_type);
                ttal_cooperation_publish_data.setVisibility(View.VISIBLE);
                // Type "1" shows the available-data row and hides the target amount.
                ttal_cooperation_publish_standard_money.setVisibility(View.GONE);
                ttal_cooperation_publish_fee.setVisibility(View.VISIBLE);
                ttal_cooperation_publish_expire_time.setVisibility(View.VISIBLE);
                break;
            case "4":
                ttal_cooperation_publish_region.setText(R.string.text_lawyer_region);
                ttal_cooperation_publish_type.setText(R.string.text_question_type);
                ttal_cooperation_publish_data.setVisibility(View.GONE);
                ttal_cooperation_publish_standard_money.setVisibility(View.GONE);
                ttal_cooperation_publish_fee.setVisibility(View.VISIBLE);
                ttal_cooperation_publish_expire_time.setVisibility(View.VISIBLE);
                break;
            case "3":
                ttal_cooperation_publish_region.setText(R.string.text_lawyer_region);
                ttal_cooperation_publish_type.setText(R.string.text_question_type);
                ttal_cooperation_publish_data.setVisibility(View.GONE);
                // Only type "3" shows the target amount, which matches the check in
                // checkAndPublish that only type "3" must fill it in.
                ttal_cooperation_publish_standard_money.setVisibility(View.VISIBLE);
                ttal_cooperation_publish_fee.setVisibility(View.VISIBLE);
                ttal_cooperation_publish_expire_time.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 加载省市县数据
     */
    private void initJsonData() {//解析数据

        // Each call starts from new lists, so a second run replaces the data instead of appending
        // to it. The province list is handed to options1Items only once the others are built.
        ArrayList<CityJson> provinces = new ArrayList<CityJson>();
        options2Items = new ArrayList<ArrayList<String>>();
        options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

        // Reads province.json from the assets and parses it into CityJson entries with their
        // cities and areas.
        String JsonData = GetJsonDataUtil.getJson(mContext, "province.json");//获取assets目录下的json文件数据
        ArrayList<CityJson> provinceBean = GetJsonDataUtil.parseData(JsonData);//解析成实体
        /**
         * 添加省份数据
         */
        provinces.addAll(provinceBean);

        List<CityJson> cityAreaList = provinces;

        for (int i = 0; i < cityAreaList.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < cityAreaList.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String cityName = cityAreaList.get(i).getCity().get(c).getName();
                cityList.add(cityName);//添加城市

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                // Example: a province with cities c1, whose areas are [a, b], and c2, which has no
                // areas, gives cityList [c1, c2] and province_AreaList [[a, b], [""]].
                if (cityAreaList.get(i).getCity().get(c).getArea() == null
                        || cityAreaList.get(i).getCity().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < cityAreaList.get(i).getCity().get(c).getArea().size(); d++) {
                        String AreaName = cityAreaList.get(i).getCity().get(c).getArea().get(d);
                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        options1Items = provinces;
    }


    @Override
    public void onDestroy() {
        // Guarded because mLocationClient is set only in onInitData.
        if (mLocationClient != null) {
            mLocationClient.destroyLocation();
        }
        super.onDestroy();
    }
}
