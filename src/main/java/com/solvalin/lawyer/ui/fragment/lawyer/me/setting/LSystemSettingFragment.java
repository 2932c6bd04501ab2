package com.solvalin.lawyer.ui.fragment.lawyer.me.setting;

import com.solvalin.lawyer.ui.activity.common.PermissionSettingActivity;
import com.solvalin.lawyer.ui.fragment.user.me.setting.USystemSettingFragment;

/**
 * The lawyer's settings: those of the user, with the lawyer's permission screen. The caller is
 * told (isNeedSetResult) when the account's cancellation was applied for.
 */
public class LSystemSettingFragment extends USystemSettingFragment {

    @Override
    protected Class<?> getPermissionActivity() {
        return PermissionSettingActivity.class;
    }

    public boolean isNeedSetResult() {
        return isCancelAccountApplied;
    }
}
