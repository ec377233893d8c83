/*
 * Holds string constants that serve as lookup keys: one names a manifest meta-data entry, and the
 * rest name values kept in a key-value store. Readers find stored values by the string text alone,
 * so renaming a constant is harmless, but changing its text loses access to anything already saved
 * under the old key.
 */
package com.talvovan.mobile.common.constants

object Keys {

    const val META_DATA_KEY_FILE_PROVIDER_AUTH = "FILE_PROVIDER_AUTH"

    const val HAWK_LAST_CRASH = "hawk_last_crash"

    const val HAWK_HISTORY_FILES = "hawk_history_files"

    const val HAWK_STORAGE_PERMISSION_ALLOW = "hawk_storage_permission_allow"

    const val HAWK_NEED_SHOW_SATISFACTION_DIALOG = "hawk_need_show_satisfaction_dialog"

    /**
     * 是否显示满意度弹窗的key
     */
    const val HAWK_CURRENT_SHOW_SATISFACTION_DIALOG_APP_VERSION =
        "hawk_current_show_satisfaction_dialog_app_version"

    /**
     * 是否显示同意体验弹窗的key
     */
    const val HAWK_CURRENT_SHOW_USER_EXPERIENCE_PLAN_DIALOG_APP_VERSION =
        "hawk_current_show_satisfaction_dialog_app_version"

    /**
     * 是否同意参与体验计划
     */
    const val KEY_ACCEPT_EXPERIENCE_PLAN = "acceptExperiencePlan"

    /**
     * 是否显示体验计划弹窗
     */
    const val KEY_SHOULD_SHOW_EXPERIENCE_PLAN_DIALOG = "shouldShowExperiencePlanDialog"

}
