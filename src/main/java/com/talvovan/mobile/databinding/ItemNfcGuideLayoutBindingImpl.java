/*
 * Fills one NFC guide item from an NfcInfo: title, summary, icon, dash visibility and page number.
 * setNfcInfo and invalidateAll each set a bit and request a rebind. executeBindings then snapshots
 * and clears the bits under the lock, reads all five NfcInfo properties and writes all five views
 * together. No LiveData or observable field is watched, so later changes inside an NfcInfo reach
 * the views only when setNfcInfo is called again or the binding is invalidated.
 */
package com.talvovan.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrebex.maxhub.screenshare.mobile.R;

public class ItemNfcGuideLayoutBindingImpl extends ItemNfcGuideLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // item_count_tv is found by id into slot 6, the last of the seven slots. executeBindings
        // never writes to it, and its tag is not cleared below.
        sViewsWithIds.put(R.id.item_count_tv, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemNfcGuideLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemNfcGuideLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.summaryText.setTag(null);
        this.iconImage.setTag(null);
        this.dashLine.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pageNumText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the full-rebind bit. Together with the nfcInfo bit 0 it forms the
                // 0x3 mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false without touching nfcInfo.
        if (2 == variableId) {
            setNfcInfo((com.talvovan.mobile.data.bean.NfcInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNfcInfo(@Nullable com.talvovan.mobile.data.bean.NfcInfo NfcInfo) {
        this.nfcInfo = NfcInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the same lock that the setters use, so a setNfcInfo
        // arriving mid-pass schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvovan.mobile.data.bean.NfcInfo nfcInfo = this.nfcInfo;
        java.lang.Integer nfcInfoTitle = null;
        boolean nfcInfoShowDash = false;
        int nfcInfoRes = 0;
        java.lang.String nfcInfoPageNum = null;
        int nfcInfoSummery = 0;

        // Either bit refreshes everything, since all five views come from the single nfcInfo.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null nfcInfo, the locals keep their defaults: a null title and page
                // number, 0 for the icon and summary ids, and false for dash visibility.
                if (nfcInfo != null) {
                    // read nfcInfo.title
                    nfcInfoTitle = nfcInfo.getTitle();
                    // read nfcInfo.showDash
                    nfcInfoShowDash = nfcInfo.getShowDash();
                    // read nfcInfo.res
                    nfcInfoRes = nfcInfo.getRes();
                    // read nfcInfo.pageNum
                    nfcInfoPageNum = nfcInfo.getPageNum();
                    // read nfcInfo.summery
                    nfcInfoSummery = nfcInfo.getSummery();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // summery is an int passed to the TextView setText overload that takes a string
            // resource id, while the title is an Integer handed to localText.
            this.summaryText.setText(nfcInfoSummery);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.imageResId(this.iconImage, nfcInfoRes);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.visible(this.dashLine, nfcInfoShowDash);
            com.talvovan.mobile.ui.bindingadapter.CommonBindingAdapter.localText(this.titleText, nfcInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageNumText, nfcInfoPageNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nfcInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
